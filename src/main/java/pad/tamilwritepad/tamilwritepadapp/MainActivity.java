package pad.tamilwritepad.tamilwritepadapp;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the saved notes in a grid, opens DisplayNote to add or edit a note, and offers rename and
 * delete through a long-press menu.
 */
public class MainActivity extends AppCompatActivity {

    CoordinatorLayout coordinatorLayout;     // refer to the root layout of the activity to display snack bar
    FloatingActionButton btnadd;    // to go to write the notes
    GridView gridview;              // to display list of notes
    GridviewAdapter gridviewAdapter;
    private Notes5Db notesDb;              // helper for the notes database
    private Cursor notes;           // cursor over the queried notes

    public static final int UPDATE_REQUEST = 1;     // request code used to edit an existing note
    public static final int ADD_REQUEST = 2;        // request code used to add a new note (id 0)


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_main);
        btnadd = (FloatingActionButton) findViewById(R.id.btnAdd);
        notesDb = new Notes5Db(getApplicationContext());
        // This has to run before registerForContextMenu and the click listener below, because
        // gridview is only looked up inside fillData and is null until then.
        fillData();
        registerForContextMenu(gridview);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This assumes each grid cell is a RelativeLayout whose second child holds the
                // title; the note is passed to DisplayNote by its title text, not by its id.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                TextView titleView = (TextView) relativeLayout.getChildAt(1);
                String title = titleView.getText().toString();
                Intent mIntent = new Intent(MainActivity.this, DisplayNote.class);
                mIntent.putExtra("title", title);
                mIntent.putExtra("isEdit", true);
                mIntent.putExtra("requestCode", UPDATE_REQUEST);
                startActivityForResult(mIntent, UPDATE_REQUEST);
            }
        });

        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle dataBundle = new Bundle();
                // The id 0 together with ADD_REQUEST tells DisplayNote to create a note instead of
                // loading one.
                dataBundle.putInt("id", 0);
                Intent intent = new Intent(getApplicationContext(), DisplayNote.class);
                intent.putExtras(dataBundle);
                intent.putExtra("requestCode", ADD_REQUEST);
                startActivityForResult(intent, ADD_REQUEST);
            }
        });

    }

    /**
     * Each call queries the database again and puts a new adapter on the grid, so the grid always
     * shows the current rows, including after a rename or delete. The previous cursor is closed.
     */
    private void fillData() {
        SQLiteDatabase db = notesDb.getReadableDatabase();
        Cursor oldNotes = notes;
            notes = notesDb.getNotes(db);
            gridviewAdapter = new GridviewAdapter(this, notes);
            gridview = (GridView) findViewById(R.id.gridview);
            gridview.setAdapter(gridviewAdapter);
        // the grid has let go of the previous cursor
        if (oldNotes != null)
            oldNotes.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        notes.close();
    }

    // depending on the request code result message will be shown to the user with snack bar
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, shows no message.
        if (requestCode == UPDATE_REQUEST) {
            if (resultCode == RESULT_OK) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Note updated successfully", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        } else if (requestCode == ADD_REQUEST) {
            if (resultCode == RESULT_OK) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Note added successfully", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v.getId() == R.id.gridview) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_list, menu);
        }
    }

    // rename and delete handled here
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The adapter's item id, not the grid position, is what the dialogs receive; the cast to
        // int keeps only the low 32 bits.
        int selId = (int) info.id;
        switch (item.getItemId()) {

            case R.id.edit:
                CustomDialogRename cdr = new CustomDialogRename(MainActivity.this, selId);
                cdr.show();
                // This runs as soon as the dialog opens, before the user confirms; the changed
                // rows show up when the dialog closes and onWindowFocusChanged reloads the grid.
                gridviewAdapter.notifyDataSetChanged();
                return true;
            case R.id.delete:
                CustomDialogDelete cdd = new CustomDialogDelete(MainActivity.this, selId);
                cdd.show();
                gridviewAdapter.notifyDataSetChanged();
                return true;
            default:
                return super.onContextItemSelected(item);
        }

    }

    /**
     * Back does not close the activity directly; CustomDialogExit is shown instead.
     */
    @Override
    public void onBackPressed() {
        CustomDialogExit cde = new CustomDialogExit(MainActivity.this);
        cde.show();
    }

    // reload the notes whenever the window focus changes, e.g. after a dialog closes
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs when focus is lost as well as when it is regained, so the database is queried
        // twice around each dialog.
        fillData();
    }

}
