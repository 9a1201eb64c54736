/*
 * Tests the note editor through its touch surface. Each test opens a fresh MainActivity, follows
 * its add button into DisplayNote, then replays strokes from the app's gesture library onto the
 * overlay and taps the letter, alternate and suggestion views. After each step it asserts on the
 * editor text and those views. Part of DisplayNote's work runs on the main looper and on worker
 * threads, so every input is followed by settle before anything is read; the drawing and tapping
 * helpers do that themselves.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DisplayNote opened by MainActivity's add button, written on with the gestures of the app's own
 * R.raw.gestures, drawn on the overlay as touches a few pixels off the stored strokes, as a hand
 * would. What a gesture's alternates are follows from that data: for example "Aj" (ம) has the
 * alternates "Ci" (பி) and "DoubleS" (ே).
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayNoteTest {

    private DisplayNote note;
    private EditText content;
    private GestureLibrary gestures;

    @Before
    public void openFromAddButton() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAdd).performClick();
        // Robolectric records but never starts the activity, so DisplayNote is built from the
        // intent the add button sent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        note = Robolectric.buildActivity(DisplayNote.class, intent).setup().get();
        // Lets DisplayNote's loading threads finish, so the first stroke meets a loaded library.
        settle();
        content = (EditText) note.findViewById(R.id.my_content);
        gestures = GestureLibraries.fromRawResource(note, R.raw.gestures);
        gestures.load();
    }

    // DisplayNote loads its gestures and fills its letter flags on threads of its own
    private void settle() throws InterruptedException {
        // Advances the paused main looper by two seconds of fake time, running the posted and
        // delayed UI work that falls due by then.
        shadowOf(note.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Java names unnamed threads Thread-N, which catches DisplayNote's workers; each join
            // waits at most five seconds, and a thread still running after that is left alone.
            if (thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
    }

    /**
     * Points come as x,y pairs; each pair is stamped 16 ms after the last, since i steps by 2 and
     * time grows by 8 per unit of i.
     */
    private void drawStroke(float[] points) throws InterruptedException {
        GestureOverlayView overlay = (GestureOverlayView) note.findViewById(R.id.gestures);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Jitters x only: i is even, so i % 3 runs 0, 2, 1 for i = 0, 2, 4 and x shifts by -3,
            // +3, 0 px, then repeats.
            float x = points[i] + 3 * (i % 3 - 1);
            overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 8 * i, action, x, points[i + 1], 0));
            // The last pair also gets an UP at the same point and time, which ends the gesture for
            // the overlay.
            if (i == points.length - 2) {
                overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 8 * i, MotionEvent.ACTION_UP, x, points[i + 1], 0));
            }
        }
        settle();
    }

    private void draw(String... names) throws InterruptedException {
        for (String name : names) {
            // Each name is drawn from the first stroke of the first gesture saved under it.
            drawStroke(gestures.getGestures(name).get(0).getStrokes().get(0).points);
        }
    }

    private String text(int id) {
        return ((TextView) note.findViewById(id)).getText().toString();
    }

    private void tap(int id) throws InterruptedException {
        note.findViewById(id).performClick();
        settle();
    }

    @Test
    public void gestureWritesLetterShowsAlternatesAndHoldsSign() throws InterruptedException {
        draw("Aj");
        assertEquals("ம", content.getText().toString());
        assertEquals("ம", text(R.id.typedLetter));
        assertEquals("பி", text(R.id.typedAlter));    // Ci
        assertEquals("ே", text(R.id.typedAlter1));    // DoubleS

        // IIS yields a sign that is held rather than written: the editor keeps ம while typedLetter
        // shows ை, and the next letter, Am, is written with it as ம + லை.
        draw("IIS");
        assertEquals("ம", content.getText().toString());
        assertEquals("ை", text(R.id.typedLetter));
        draw("Am");
        assertEquals("மலை", content.getText().toString());
        assertEquals("லை", text(R.id.typedLetter));
    }

    @Test
    public void delRemovesOneCharSpaceEndsWordAndWeakMatchWritesNothing() throws InterruptedException {
        // Del drops only the last char: Ea wrote two chars and one of them is left, giving அக.
        draw("A", "Ea", "Del");
        assertEquals("அக", content.getText().toString());
        assertEquals("", text(R.id.typedLetter));

        draw("Space");
        assertEquals("அக ", content.getText().toString());
        assertEquals("", text(R.id.sugMiddle));

        // a back-and-forth scribble matches no gesture with a score above 1.0
        float[] scribble = new float[82];
        for (int i = 0; i <= 40; i++) {
            // x climbs 50, 100, 150, 200, 250 over i = 0 to 4 and falls back to 50 at i = 8,
            // making five sweeps in 41 points, while y rises just 1 px per point, from 150 to 190.
            scribble[2 * i] = 50 + ((i / 4) % 2 == 0 ? i % 4 : 4 - i % 4) * 50;
            scribble[2 * i + 1] = 150 + i;
        }
        drawStroke(scribble);
        assertEquals("அக ", content.getText().toString());
    }

    @Test
    public void alternateReplacesTwoCharLetter() throws InterruptedException {
        tap(R.id.typedAlter);                         // empty before any gesture: nothing changes
        draw("A", "Ci");
        assertEquals("அபி", content.getText().toString());
        tap(R.id.typedAlter);                         // Aj
        // Both chars Ci wrote are replaced, giving அம rather than அபம.
        assertEquals("அம", content.getText().toString());
    }

    @Test
    public void alternateReplacesOnlyWhatTheLastGestureWrote() throws InterruptedException {
        draw("A", "C");                               // இ: one char, though its name starts with C
        tap(R.id.typedAlter);                         // Ai
        // Only the one char C wrote is replaced, so அ stays in front of ப.
        assertEquals("அப", content.getText().toString());

        draw("IIS", "Am");                            // a held sign written after the letter
        assertEquals("அபலை", content.getText().toString());
        tap(R.id.typedAlter);                         // Ag: the sign follows the new letter
        assertEquals("அபதை", content.getText().toString());

        draw("IIS");                                  // a held sign, then a letter alternate
        tap(R.id.typedAlter);                         // Co
        // The held sign's letter alternate is appended after அபதை, and the held ை is not added to
        // it.
        assertEquals("அபதைழி", content.getText().toString());
    }

    @Test
    public void signAlternateTakesLetterOutAndIsHeldForNextLetter() throws InterruptedException {
        draw("A", "Cq");
        tap(R.id.typedAlter);                         // DoubleS
        // Cq's alternate is a sign, so the letter Cq wrote is removed instead of replaced.
        assertEquals("அ", content.getText().toString());
        draw("Ah");
        assertEquals("அநே", content.getText().toString());
    }

    @Test
    public void suggestionsCompleteTheWord() throws InterruptedException {
        tap(R.id.sugMiddle);
        assertEquals("", content.getText().toString());

        draw("Aj");
        // Three seed words starting with ம fill the middle, left and right views.
        assertEquals("மாலை", text(R.id.sugMiddle));
        assertEquals("மழை", text(R.id.sugLeft));
        assertEquals("மரம்", text(R.id.sugRight));
        tap(R.id.sugLeft);
        // The chosen word replaces the prefix ம and is followed by a space.
        assertEquals("மழை ", content.getText().toString());

        draw("Aj", "Al", "Del", "Ao");                // மர, Del, then ழ: the prefix is மழ
        assertEquals("மழை", text(R.id.sugMiddle));
        tap(R.id.sugMiddle);
        // The prefix is read from the editor, so the removal by Del counts; choosing மழை replaces
        // மழ after the earlier word.
        assertEquals("மழை மழை ", content.getText().toString());
    }

    @Test
    public void spaceAddsTheWrittenWordToTheSuggestions() throws InterruptedException {
        draw("K");
        // K's letter starts no seed word, so nothing is suggested yet.
        assertEquals("", text(R.id.sugMiddle));
        draw("Ae", "Space", "K");
        // Space saved the word written by K then Ae, ஓட, to the word list, so K alone now brings
        // it up.
        assertEquals("ஓட", text(R.id.sugMiddle));
    }

    @Test
    public void draggingTheHandleResizesTheTextArea() {
        View handle = note.findViewById(R.id.dragImage);
        View scroll = note.findViewById(R.id.scrView);
        int contentHeight = content.getLayoutParams().height;
        int scrollHeight = scroll.getLayoutParams().height;
        long time = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 400, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        // The first MOVE at y=400 sets the start; moving to 430 grows both the editor and its
        // scroll view by the 30 px dragged.
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 10, 430, 0));
        assertEquals(contentHeight + 30, content.getLayoutParams().height);
        assertEquals(scrollHeight + 30, scroll.getLayoutParams().height);
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 10, 430, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_DOWN, 10, 500, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, 500, 0));
        // A fresh drag from 500 up to 450 shrinks the editor by 50 from its height after the first
        // drag: +30 - 50 = -20 overall.
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_MOVE, 10, 450, 0));
        assertEquals(contentHeight - 20, content.getLayoutParams().height);
    }

    @Test
    public void shareMenuSendsAndCopiesTheText() {
        View fab1 = note.findViewById(R.id.fab1);
        View fab2 = note.findViewById(R.id.fab2);
        // Hidden at first; the share button makes both buttons clickable, and pressing it again
        // makes them unclickable.
        assertEquals(View.INVISIBLE, fab1.getVisibility());
        note.findViewById(R.id.btnShare).performClick();
        assertTrue(fab1.isClickable());
        assertTrue(fab2.isClickable());

        content.append("வணக்கம் தமிழ்");
        fab1.performClick();
        // Robolectric only records the share intent, which carries the editor text to one named
        // package.
        Intent sent = shadowOf(note).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("வணக்கம் தமிழ்", sent.getStringExtra(Intent.EXTRA_TEXT));

        fab2.performClick();
        ClipboardManager clipboard = (ClipboardManager) note.getSystemService(Context.CLIPBOARD_SERVICE);
        // fab2 puts the same text on the clipboard and confirms it with a toast.
        assertEquals("வணக்கம் தமிழ்", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());

        note.findViewById(R.id.btnShare).performClick();
        assertFalse(fab1.isClickable());
        assertFalse(fab2.isClickable());
    }
}
