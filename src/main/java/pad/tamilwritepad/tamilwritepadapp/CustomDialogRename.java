/*
 * Shows a title-less dialog for renaming one note: it loads the note's current title from Notes5Db
 * into an edit box, and OK writes the edited text back under the same id before closing.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class CustomDialogRename extends Dialog implements android.view.View.OnClickListener {

    Activity activity;
    public Dialog d;
    public Button yes, no;
    int selId;
    Notes5Db notesDb;
    EditText edtTitle;
    Cursor note;

    /**
     * id is the note's id, used for both lookup and update.
     */
    public CustomDialogRename(Activity a, int id) {
        super(a);
        activity = a;
        selId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_rename);
        notesDb = new Notes5Db(activity.getApplicationContext());
       // The title is copied into word before the cursor is closed, since the cursor is not read
       // again.
       note = notesDb.getNoteTitle(selId);
        String word = note.getString(note.getColumnIndexOrThrow("noteTitle"));
        note.close();
        edtTitle = (EditText) findViewById(R.id.edtTittle);
        edtTitle.setText(word);
        no = (Button) findViewById(R.id.btn_cancel);
        yes = (Button) findViewById(R.id.btn_ok);
        // Both buttons share onClick, which tells them apart by view id.
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                notesDb = new Notes5Db(activity.getApplicationContext());
                // The text is stored exactly as typed, with no trimming or empty check.
                notesDb.updateTitle(selId,edtTitle.getText().toString() );
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
        // Every click path reaches this dismiss, so OK closes the dialog only after the update
        // call returns.
        dismiss();
    }
}
