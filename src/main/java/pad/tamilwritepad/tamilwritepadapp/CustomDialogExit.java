/*
 * Title-less dialog asking whether to leave: OK finishes the activity it was built with, cancel
 * only closes the dialog, and both buttons share one handler that tells them apart by view id.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class CustomDialogExit extends Dialog implements android.view.View.OnClickListener {

    Activity activity;
    public Button yes, no;

    public CustomDialogExit(Activity a) {
        super(a);
        activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_exit);
        no = (Button) findViewById(R.id.btn_cancel);
        yes = (Button) findViewById(R.id.btn_ok);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            activity.finish();
        }
        // Runs for both buttons, so the dialog is dismissed even after OK has called finish.
        dismiss();
    }
}
