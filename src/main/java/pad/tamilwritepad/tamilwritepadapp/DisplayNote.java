/*
 * Lets the user write a note by drawing gestures. Each recognized gesture name is looked up in a
 * map of name-to-text strings and inserted at the cursor. The next two predictions are shown as
 * tappable alternates, and word suggestions are fetched from WordListDb for the prefix typed since
 * the last space. onGesturePerformed, alterLetterClickHandle and sugWordClickHandle share fields
 * that record what the last gesture wrote, so a tap can delete exactly that many chars before
 * replacing them. The gesture library and the map load on background threads in onCreate. On back,
 * the text is saved through Notes5Db, and the result code tells the caller whether anything was
 * saved.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DisplayNote extends AppCompatActivity implements GestureOverlayView.OnGesturePerformedListener, View.OnClickListener {

    EditText my_content;
    CoordinatorLayout coordinatorLayout;
    FloatingActionButton fab1, fab2, btnShare;
    private Animation fab_open, fab_close;
    LinearLayout linearLayoutText;
    /**
     * findWord holds the chars written since the last Space or accepted suggestion and is the
     * prefix passed to WordListDb. special holds a sign gesture's text while it waits for the next
     * letter. specialReference keeps the sign that went out with the last letter, so a tapped
     * alternate can reattach it.
     */
    String word = "", findWord = "", letter = "", alterLetter, alterLetter1, special = "", specialReference = "";
    int length = 0;
    TextView typedAlter, typedAlter1, typedLetter, sugLeft, sugMiddle, sugRight;
    Map<String, String> map;
    Notes5Db notesDb;
    ImageView dragImage;
    /**
     * Flags describing the last gesture. twoLetter is set when its text is two chars, noLetter
     * when its name ends with S and so nothing was written, and specialAlert when a held sign was
     * written with the letter. alterLetterOk and alterLetter1ok tell whether each alternate's name
     * does not end with S. They are volatile because onGesturePerformed sets most of them from a
     * worker thread.
     */
    volatile Boolean isEdit = false, alterLetterOk = false, alterLetter1ok = false, specialAlert = false, twoLetter = false, noLetter = false;
    String editTitle;
    ScrollView scrollView;
    WordListDb wordListDb;

    /**
     * Assigned once by the loader thread in onCreate and null until then, which onGesturePerformed
     * checks before recognizing.
     */
    private volatile GestureLibrary gLib;

    SQLiteDatabase dbNotes;

    /**
     * Tracks whether fab1 and fab2 are open; animateFAB flips it on each tap of btnShare.
     */
    private Boolean isFabOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_note);

        twoLetter = false;

        // The library is published to gLib only after load and setOrientationStyle have run on the
        // local variable, so a non-null gLib is always a loaded library.
        new Thread(new Runnable() {
            public void run() {
                GestureLibrary library = GestureLibraries.fromRawResource(DisplayNote.this, R.raw.gestures);
                library.load();
                library.setOrientationStyle(4);
                gLib = library;
            }
        }).start();


        // Maps gesture names to Tamil letters
        map = new ConcurrentHashMap<String, String>();

        // The map is filled on its own thread while the UI starts. ConcurrentHashMap lets the UI
        // thread read it during the fill, and get returns null for a name not put yet.
        new Thread(new Runnable() {
            public void run() {
                // The A row maps names a through r to one char each. The C, D, E and F rows reuse
                // the same second letters and append one char, so "Cg" gives "Ag"'s char followed
                // by one more.
                map.put("Aa", "\u0b95");
                map.put("Ab", "\u0b99");
                map.put("Ac", "\u0b9a");
                map.put("Ad", "\u0b9e");
                map.put("Ae", "\u0b9f");
                map.put("Af", "\u0ba3");
                map.put("Ag", "\u0ba4");
                map.put("Ah", "\u0ba8");
                map.put("Ai", "\u0baa");
                map.put("Aj", "\u0bae");
                map.put("Ak", "\u0baf");
                map.put("Al", "\u0bb0");
                map.put("Am", "\u0bb2");
                map.put("An", "\u0bb5");
                map.put("Ao", "\u0bb4");
                map.put("Ap", "\u0bb3");
                map.put("Aq", "\u0bb1");
                map.put("Ar", "\u0ba9");

                // Two-letter names starting with E, C, D or F map to the matching A-row value
                // followed by one extra char. onGesturePerformed sets twoLetter for these names, so
                // replacing one of them deletes two chars.
                map.put("Ea", "\u0b95\u0bc1");
                map.put("Eb", "\u0b99\u0bc1");
                map.put("Ec", "\u0b9a\u0bc1");
                map.put("Ed", "\u0b9e\u0bc1");
                map.put("Ee", "\u0b9f\u0bc1");
                map.put("Ef", "\u0ba3\u0bc1");
                map.put("Eg", "\u0ba4\u0bc1");
                map.put("Eh", "\u0ba8\u0bc1");
                map.put("Ei", "\u0baa\u0bc1");
                map.put("Ej", "\u0bae\u0bc1");
                map.put("Ek", "\u0baf\u0bc1");
                map.put("El", "\u0bb0\u0bc1");
                map.put("Em", "\u0bb2\u0bc1");
                map.put("En", "\u0bb5\u0bc1");
                map.put("Eo", "\u0bb4\u0bc1");
                map.put("Ep", "\u0bb3\u0bc1");
                map.put("Eq", "\u0bb1\u0bc1");
                map.put("Er", "\u0ba9\u0bc1");

                // Single-capital names map to one char. "E" has length 1, so it does not set
                // twoLetter even though it starts with E.
                map.put("A", "\u0b85");
                map.put("B", "\u0b86");
                map.put("C", "\u0b87");
                map.put("D", "\u0b88");
                map.put("E", "\u0b89");
                map.put("G", "\u0b8e");
                map.put("H", "\u0b8f");
                map.put("I", "\u0b90");
                map.put("J", "\u0b92");
                map.put("K", "\u0b93");

                // Two-char values like the E row, so onGesturePerformed also flags C-row names as
                // twoLetter.
                map.put("Ca", "\u0b95\u0bbf");
                map.put("Cb", "\u0b99\u0bbf");
                map.put("Cc", "\u0b9a\u0bbf");
                map.put("Ce", "\u0b9f\u0bbf");
                map.put("Cf", "\u0ba3\u0bbf");
                map.put("Cg", "\u0ba4\u0bbf");
                map.put("Ch", "\u0ba8\u0bbf");
                map.put("Ci", "\u0baa\u0bbf");
                map.put("Cj", "\u0bae\u0bbf");
                map.put("Ck", "\u0baf\u0bbf");
                map.put("Cl", "\u0bb0\u0bbf");
                map.put("Cm", "\u0bb2\u0bbf");
                map.put("Cn", "\u0bb5\u0bbf");
                map.put("Co", "\u0bb4\u0bbf");
                map.put("Cp", "\u0bb3\u0bbf");
                map.put("Cq", "\u0bb1\u0bbf");
                map.put("Cr", "\u0ba9\u0bbf");

                map.put("Da", "\u0b95\u0bc0");
                map.put("Db", "\u0b99\u0bc0");
                map.put("Dc", "\u0b9a\u0bc0");
                map.put("De", "\u0b9f\u0bc0");
                map.put("Df", "\u0ba3\u0bc0");
                map.put("Dg", "\u0ba4\u0bc0");
                map.put("Dh", "\u0ba8\u0bc0");
                map.put("Di", "\u0baa\u0bc0");
                map.put("Dj", "\u0bae\u0bc0");
                map.put("Dk", "\u0baf\u0bc0");
                map.put("Dl", "\u0bb0\u0bc0");
                map.put("Dm", "\u0bb2\u0bc0");
                map.put("Dn", "\u0bb5\u0bc0");
                map.put("Do", "\u0bb4\u0bc0");
                map.put("Dp", "\u0bb3\u0bc0");
                map.put("Dq", "\u0bb1\u0bc0");
                map.put("Dr", "\u0ba9\u0bc0");

                map.put("Str", "\u0bbe");
                map.put("SSA", "\u0bb7");
                map.put("SA", "\u0bb8");
                map.put("HA", "\u0bb9");
                map.put("JA", "\u0b9c");

                map.put("Str", "\u0bbe");
                // Of the sign names only DoubleS, IIS and SingleS end with S, so only they are
                // held in special until the next letter. Str, Dot, CurveUp and CurveDown are
                // inserted at once, like letters.
                map.put("DoubleS", "\u0bc7");
                map.put("IIS", "\u0bc8");
                map.put("SingleS", "\u0bc6");
                map.put("Dot", "\u0bcd");
                map.put("CurveUp", "\u0bc0");
                map.put("CurveDown", "\u0bbf");

                map.put("Fa", "\u0b95\u0bc2");
                map.put("Fb", "\u0b99\u0bc2");
                map.put("Fc", "\u0b9a\u0bc2");
                map.put("Fd", "\u0b9e\u0bc2");
                map.put("Fe", "\u0b9f\u0bc2");
                map.put("Ff", "\u0ba3\u0bc2");
                map.put("Fg", "\u0ba4\u0bc2");
                map.put("Fh", "\u0ba8\u0bc2");
                map.put("Fi", "\u0baa\u0bc2");
                map.put("Fj", "\u0bae\u0bc2");
                map.put("Fk", "\u0baf\u0bc2");
                map.put("Fl", "\u0bb0\u0bc2");
                map.put("Fm", "\u0bb2\u0bc2");
                map.put("Fn", "\u0bb5\u0bc2");
                map.put("Fo", "\u0bb4\u0bc2");
                map.put("Fp", "\u0bb3\u0bc2");
                map.put("Fq", "\u0bb1\u0bc2");
                map.put("Fr", "\u0ba9\u0bc2");
            }
        }).start();

        GestureOverlayView gestureOverlay = (GestureOverlayView) findViewById(R.id.gestures);
        scrollView = (ScrollView) findViewById(R.id.scrView);
        btnShare = (FloatingActionButton) findViewById(R.id.btnShare);
        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        linearLayoutText = (LinearLayout) findViewById(R.id.LinearLayoutText);
        my_content = (EditText) findViewById(R.id.my_content);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.display_coordinator);
        dragImage = (ImageView) findViewById(R.id.dragImage);
        wordListDb = new WordListDb(this);

        btnShare.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        // Dragging the handle resizes the text area
        dragImage.setOnTouchListener(new View.OnTouchListener() {
            // Float.MIN_VALUE marks that no move has been seen since the last ACTION_UP. The first
            // ACTION_MOVE only records the position, so resizing starts from the second move.
            float lastY = Float.MIN_VALUE;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        lastY = Float.MIN_VALUE;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (lastY != Float.MIN_VALUE) {
                            // The same delta goes to the text box and the scroll view. For
                            // example, moves at raw Y 300 then 320 add 20 px to both heights,
                            // truncated to int.
                            float dragDistance = event.getRawY() - lastY;
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) my_content.getLayoutParams();
                            params.height = (int) (params.height + dragDistance);
                            LinearLayout.LayoutParams scrParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                            scrParams.height = (int) (scrParams.height + dragDistance);
                            my_content.setLayoutParams(params);
                            scrollView.setLayoutParams(scrParams);
                            linearLayoutText.setBackgroundColor(Color.parseColor("#f27835"));
                        }
                        lastY = event.getRawY();
                        return true;
                }
                // Returning true for ACTION_DOWN as well is what makes the view receive the MOVE
                // and UP events that follow.
                return true;
            }
        });

        typedLetter = (TextView) findViewById(R.id.typedLetter);
        typedAlter = (TextView) findViewById(R.id.typedAlter);
        typedAlter1 = (TextView) findViewById(R.id.typedAlter1);
        sugLeft = (TextView) findViewById(R.id.sugLeft);

        gestureOverlay.setGestureStrokeAngleThreshold(90.0f);
        gestureOverlay.addOnGesturePerformedListener(this);

        sugLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sugWordClickHandle(sugLeft);
            }
        });
        sugMiddle = (TextView) findViewById(R.id.sugMiddle);
        sugMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sugWordClickHandle(sugMiddle);
            }
        });
        sugRight = (TextView) findViewById(R.id.sugRight);
        sugRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sugWordClickHandle(sugRight);
            }
        });
        // alterLetterOk is read when the tap happens, so the value reflects the last gesture's
        // worker thread at that moment.
        typedAlter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterLetterClickHandle(typedAlter, alterLetterOk);
            }
        });

        typedAlter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterLetterClickHandle(typedAlter1, alterLetter1ok);
            }
        });

        notesDb = new Notes5Db(getApplicationContext());

        Intent mIntent = getIntent();
        editTitle = mIntent.getStringExtra("title");
        isEdit = mIntent.getBooleanExtra("isEdit", false);

        Cursor c;

        // In edit mode the saved text, column 1 of the row returned for editTitle, is loaded into
        // the edit box. onBackPressed later updates that same row using editTitle.
        if (isEdit) {
            dbNotes = notesDb.getWritableDatabase();
            c = notesDb.getNote(dbNotes, editTitle);
            dbNotes.close();
            String content = c.getString(1);
            c.close();
            my_content.append(content);
        }
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {

        // gLib is set once the gestures have loaded; a gesture drawn before then is ignored.
        if (gLib == null)
            return;
        // recognize returns predictions sorted best first. The top name is the one written, and
        // the second and third become the alternates shown in typedAlter and typedAlter1.
        ArrayList<Prediction> predictions = gLib.recognize(gesture);
        alterLetter = predictions.get(1).name;
        alterLetter1 = predictions.get(2).name;
        String predictionName = predictions.get(0).name;
        // The flags are derived from the three names on a separate thread. For example, "Eg" has
        // length 2 and starts with E, so twoLetter becomes true. "Ag" leaves it false. "DoubleS"
        // ends with S, so it sets noLetter.
        new Thread(new Runnable() {
            public void run() {
                if (predictionName.length() == 2 && (predictionName.startsWith("E") || predictionName.startsWith("C") || predictionName.startsWith("D") || predictionName.startsWith("F")))
                    twoLetter = true;
                else
                    twoLetter = false;

                if (predictionName.endsWith("S"))
                    noLetter = true;
                else
                    noLetter = false;

                if (alterLetter.endsWith("S"))
                    alterLetterOk = false;
                else
                    alterLetterOk = true;

                if (alterLetter1.endsWith("S"))
                    alterLetter1ok = false;
                else
                    alterLetter1ok = true;
            }
        }).start();

        // Del and Space are commands rather than text, and they are checked before the score test,
        // so they act at any score.
        if (predictionName.equals("Del") || predictionName.equals("Space")) {
            switch (predictionName) {
                case "Del":
                    // Only the single char before the cursor is deleted, so a letter written as
                    // two chars needs two Del gestures, and the suggestion prefix loses its last
                    // char too. At cursor 0 the start index is -1, and the exception thrown is caught.
                    length = my_content.getText().length();

                    if (length > 0) {
                        try {
                            my_content.getText().delete(my_content.getSelectionStart() - 1, my_content.getSelectionStart());
                            if (!findWord.isEmpty())
                                findWord = findWord.substring(0, findWord.length() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        sugToNull();
                        special = "";
                    }
                    break;
                case "Space":
                    sugToNull();
                    // Space ends the current word: it goes into the word list, and the suggestion
                    // prefix starts again empty.
                    my_content.getText().insert(my_content.getSelectionStart(), " ");
                    wordListDb.updateWord(findWord);
                    findWord = "";
                    break;
            }
        } else if (predictions.get(0).score > 1.0) {
            letter = map.get(predictionName);
            // Alternates are shown as map text. A name with no entry, such as Del, gives null and
            // leaves the view empty.
            typedAlter.setText(map.get(alterLetter));
            typedAlter1.setText(map.get(alterLetter1));
            // Example: after an IIS gesture, special holds its text. The next gesture, "Ag",
            // inserts Ag's char followed by that sign, appends both to findWord, and leaves
            // specialReference set so an alternate tap can keep the sign.
            if (!special.isEmpty()) {
                // A pending vowel sign is written after the letter
                my_content.getText().insert(my_content.getSelectionStart(), letter + special);
                typedLetter.setText(letter + special);
                specialAlert = true;
                specialReference = special;
                findWord = findWord + letter + special;
                special = "";
                wordListDb.findWord(findWord, sugMiddle, sugLeft, sugRight);
            } else {
                typedLetter.setText(letter);
                // A sign name arriving with no sign pending is shown in typedLetter but not
                // inserted. It replaces special and waits for the next letter.
                if (!predictionName.endsWith("S")) {
                    try {
                        my_content.getText().insert(my_content.getSelectionStart(), letter);
                        findWord = findWord + letter;
                        wordListDb.findWord(findWord, sugMiddle, sugLeft, sugRight);
                        specialAlert = false;
                        specialReference = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    // Vowel signs are held until the next letter arrives
                    special = letter;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The title is built from the first two space-separated words plus "...". For example,
        // "hello world again" gives "hello world...". A one-word note "hello" throws on index 1,
        // which is caught, giving "hello ...".
        String content = my_content.getText().toString();
        if (!content.isEmpty()) {
            String title1 = "", title2 = "";
            try {
                title1 = content.split(" ")[0];
                title2 = content.split(" ")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            String title = title1 + " " + title2 + "...";
            // An edit overwrites the row found by the title passed in the intent, even though the
            // new title may differ from it.
            if (isEdit) {
                try {
                    notesDb.updateNote(title, content, editTitle);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    notesDb.addNote(title, content);

                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }

            // setResult runs before super.onBackPressed finishes the activity, so the caller
            // receives RESULT_OK after a save and RESULT_CANCELED when the text is empty.
            Intent returnIntent = new Intent(getApplicationContext(), MainActivity.class);
            setResult(RESULT_OK, returnIntent);
        } else {
            Intent returnIntent = new Intent(getApplicationContext(), MainActivity.class);
            setResult(RESULT_CANCELED, returnIntent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // btnShare only opens or closes the two action buttons. fab1 sends the text and fab2
        // copies it.
        int id = v.getId();
        switch (id) {
            case R.id.btnShare:
                animateFAB();
                break;
            case R.id.fab1:
                sendMessage();
                break;
            case R.id.fab2:
                copyText();
                Toast.makeText(this, "Text copied to clipboard", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Applies a tapped alternate to the letter just written. isLetter true means the alternate is
     * a letter and replaces it. False means it is a sign, so the letter is removed and the sign is
     * held for the next letter.
     */
    private void alterLetterClickHandle(TextView view,Boolean isLetter) {
        String modLetter = view.getText().toString();
        // An empty alternate (none shown yet, or cleared by Del or Space) changes nothing
        if (modLetter.isEmpty())
            return;
        if (isLetter) {
            // With no sign attached to the last letter, the number of chars to remove depends on
            // the last gesture. None are removed when it wrote nothing (noLetter), and the held
            // sign is then dropped. Two are removed for a two-char value and one otherwise.
            if (!specialAlert) {
                if (noLetter) {
                    typedLetter.setText(modLetter);
                    my_content.getText().insert(my_content.getSelectionStart(), modLetter);
                    special = "";
                } else if (twoLetter) {
                    typedLetter.setText(modLetter);
                    try {
                        my_content.getText().delete(my_content.getSelectionStart() - 2, my_content.getSelectionStart());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    my_content.getText().insert(my_content.getSelectionStart(), modLetter);
                } else {
                    my_content.getText().delete(my_content.getSelectionStart() - 1, my_content.getSelectionStart());
                    my_content.getText().insert(my_content.getSelectionStart(), modLetter);
                }
            } else {
                // The last write was a letter plus its sign, so two chars are removed. The
                // alternate is written with the same sign reattached, and the sign state is then
                // cleared.
                try {
                    my_content.getText().delete(my_content.getSelectionStart() - 2, my_content.getSelectionStart());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                modLetter = modLetter + specialReference;
                typedLetter.setText(modLetter);
                my_content.getText().insert(my_content.getSelectionStart(), modLetter);
                specialReference = "";
                specialAlert = false;
            }

        } else {
            // The letter, if the last gesture wrote one, is removed but the sign is not written. It
            // waits in special for the next gesture, in place of a held sign.
            if (twoLetter) {
                try {
                    my_content.getText().delete(my_content.getSelectionStart() - 2, my_content.getSelectionStart());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!noLetter)
                my_content.getText().delete(my_content.getSelectionStart() - 1, my_content.getSelectionStart());

            special = modLetter;
        }
    }

    private void sugWordClickHandle(TextView textView) {
        // The click is ignored when the suggestion view is empty.
        if (!textView.getText().equals("")) {
            word = textView.getText().toString() + " ";

            // getSelectionStart and getSelectionEnd give -1 when there is no cursor, so they are
            // clamped to 0 before use.
            int start = Math.max(my_content.getSelectionStart(), 0);
            int end = Math.max(my_content.getSelectionEnd(), 0);

            try {
                // Inserts only the part of the suggestion not typed yet
                my_content.getText().replace(Math.min(start, end), Math.max(start, end), word, findWord.length(), word.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The accepted word ends the current prefix, so the next gesture starts a new
            // suggestion search.
            word = "";
            findWord = "";
        }
    }


    /**
     * Sends the whole note as plain text through ACTION_SEND, limited to one fixed target package
     * rather than a chooser.
     */
    public void sendMessage() {
        String whatsAppMessage = my_content.getText().toString();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, whatsAppMessage);
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        startActivity(sendIntent);

    }

    private void copyText() {
        // Below HONEYCOMB only android.text.ClipboardManager exists and takes the text directly.
        // From HONEYCOMB on, the text goes in as a labelled ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(my_content.getText().toString());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            android.content.ClipData clip =
                    android.content.ClipData.newPlainText("text label",
                            my_content.getText().toString());
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Clears the suggestions, the shown letter and both alternates. With empty alternates,
     * alterLetterClickHandle returns early, so a tap after Del or Space changes nothing.
     */
    private void sugToNull() {
        sugMiddle.setText(null);
        sugLeft.setText(null);
        sugRight.setText(null);
        typedLetter.setText(null);
        typedAlter.setText(null);
        typedAlter1.setText(null);
    }

    /**
     * Clickability follows isFabOpen, so fab1 and fab2 only take taps while they are open. The
     * open and close animations play on both together.
     */
    public void animateFAB() {

        if (isFabOpen) {

            fab1.startAnimation(fab_close);
            fab2.startAnimation(fab_close);
            fab1.setClickable(false);
            fab2.setClickable(false);
            isFabOpen = false;

        } else {

            fab1.startAnimation(fab_open);
            fab2.startAnimation(fab_open);
            fab1.setClickable(true);
            fab2.setClickable(true);
            isFabOpen = true;

        }
    }
}
