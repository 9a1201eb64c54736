/*
 * Title-less confirmation dialog over an activity, built with the id of the note it may delete.
 * Both buttons share one click handler: OK deletes that row through Notes5Db, and either button
 * then dismisses the dialog. The buttons are looked up in onCreate, so yes and no stay null until
 * the dialog is first shown.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class CustomDialogDelete extends Dialog implements android.view.View.OnClickListener {

    Activity activity;
    public Button yes, no;
    int selId;
    Notes5Db notesDb;

    /**
     * OK deletes the note with this id.
     */
    public CustomDialogDelete(Activity a, int id) {
        super(a);
        activity = a;
        selId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_delete);
        no = (Button) findViewById(R.id.btn_cancel);
        yes = (Button) findViewById(R.id.btn_ok);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            notesDb = new Notes5Db(activity.getApplicationContext());
            notesDb.deleteNote(selId);
        }
        dismiss();
    }
}
