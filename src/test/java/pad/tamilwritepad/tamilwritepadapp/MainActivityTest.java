/*
 * Exercises the notes list as a user would: launched from the manifest's launcher intent, notes
 * added through DisplayNote, renamed or deleted from a long-press menu, and back pressed for the
 * exit dialog. Robolectric starts no activity itself, so helpers build DisplayNote from the
 * recorded intent and hand its result back. refocus then fakes the window regaining focus, which
 * is when the grid reloads from the database. The main looper is idled after each step, so posted
 * work has run before an assertion.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Every test here assumes MainActivity is what the manifest launches.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        main = controller.get();
        idle();
    }

    private void idle() {
        shadowOf(main.getMainLooper()).idle();
    }

    private GridView grid() {
        return (GridView) main.findViewById(R.id.gridview);
    }

    private String cellTitle(int position) {
        // The title is the cell's child at index 1, and getChildAt covers only cells laid out on
        // screen.
        return ((TextView) ((ViewGroup) grid().getChildAt(position)).getChildAt(1)).getText().toString();
    }

    // as Android does when DisplayNote or a dialog closes and the main window has focus again
    private void refocus() {
        controller.windowFocusChanged(true);
        idle();
    }

    private String snackbar() {
        TextView text = (TextView) main.findViewById(android.support.design.R.id.snackbar_text);
        // Null when no snackbar was ever shown, so a test can assert that nothing was announced.
        return text == null ? null : text.getText().toString();
    }

    /** Opens DisplayNote with the intent that MainActivity started, and returns its result to MainActivity. */
    private DisplayNote openStarted() {
        // Removes the recorded start it returns, so each call gets the next one.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DisplayNote.class, intent).setup().get();
    }

    private void back(DisplayNote note) {
        note.onBackPressed();
        ShadowActivity shadow = shadowOf(note);
        // receiveResult pairs the note's own intent with the pending request to recover its
        // request code, then delivers whatever result onBackPressed set.
        shadowOf(main).receiveResult(note.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
        refocus();
    }

    private void addNote(String text) {
        main.findViewById(R.id.btnAdd).performClick();
        DisplayNote note = openStarted();
        ((EditText) note.findViewById(R.id.my_content)).append(text);
        back(note);
    }

    private Dialog longPressAndChoose(int position, int menuItemId) {
        grid().getChildAt(position).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            // Items are matched by label, since the list adapter exposes labels rather than menu
            // ids; any id other than edit selects the delete label.
            if (main.getString(menuItemId == R.id.edit ? R.string.rename : R.string.delete)
                    .equals(menu.getListView().getAdapter().getItem(i).toString())) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        idle();
        // Choosing an item shows a new dialog, so the latest dialog is the rename or delete one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchShowsEmptyGridAndAddButton() {
        // Robolectric gives each test empty app storage, so no notes exist yet.
        assertEquals(0, grid().getCount());
        assertTrue(main.findViewById(R.id.btnAdd).isShown());
    }

    @Test
    public void reloadAndDestroyCloseTheGridCursors() {
        Cursor first = ((CursorAdapter) grid().getAdapter()).getCursor();
        refocus();
        assertTrue(first.isClosed());
        Cursor second = ((CursorAdapter) grid().getAdapter()).getCursor();
        assertFalse(second.isClosed());
        controller.pause().stop().destroy();
        assertTrue(second.isClosed());
    }

    @Test
    public void addNoteSavesTitleOfFirstTwoWords() {
        main.findViewById(R.id.btnAdd).performClick();
        // peek leaves the intent queued; addNote clicks again, and its openStarted takes this
        // first one.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(MainActivity.ADD_REQUEST, intent.getIntExtra("requestCode", 0));

        addNote("வணக்கம் தமிழ் நண்பர்களே");

        assertEquals("Note added successfully", snackbar());
        assertEquals(1, grid().getCount());
        // The title is the first two words plus ..., and the third word is dropped.
        assertEquals("வணக்கம் தமிழ்...", cellTitle(0));
    }

    @Test
    public void backOnEmptyPageSavesNothing() {
        main.findViewById(R.id.btnAdd).performClick();
        DisplayNote note = openStarted();
        back(note);

        // An empty page ends with RESULT_CANCELED, so MainActivity stores nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(note).getResultCode());
        assertNull(snackbar());
        assertEquals(0, grid().getCount());
    }

    @Test
    public void oneWordNoteGetsTitleWithSpace() {
        addNote("கடல்");
        // With one word the title still has a space before the dots.
        assertEquals("கடல் ...", cellTitle(0));
    }

    @Test
    public void tappedCellOpensNoteForEditAndBackUpdatesIt() {
        addNote("one two three");

        // The id passed is the adapter's id for the cell, the note's _id, as a real tap would
        // pass.
        grid().performItemClick(grid().getChildAt(0), 0, grid().getItemIdAtPosition(0));
        DisplayNote note = openStarted();
        EditText content = (EditText) note.findViewById(R.id.my_content);
        assertEquals("one two three", content.getText().toString());
        content.getText().insert(0, "zero ");
        back(note);

        assertEquals("Note updated successfully", snackbar());
        assertEquals(1, grid().getCount());
        // The title is recomputed from the new first two words, zero and one.
        assertEquals("zero one...", cellTitle(0));
        grid().performItemClick(grid().getChildAt(0), 0, grid().getItemIdAtPosition(0));
        assertEquals("zero one two three",
                ((EditText) openStarted().findViewById(R.id.my_content)).getText().toString());
    }

    @Test
    public void renameSavesTypedTitleAndCancelKeepsIt() {
        addNote("first note");
        addNote("second note");

        CustomDialogRename rename = (CustomDialogRename) longPressAndChoose(1, R.id.edit);
        // The rename field starts with the stored title, dots included.
        assertEquals("second note...", rename.edtTitle.getText().toString());
        rename.no.performClick();
        assertFalse(rename.isShowing());
        // Cells reflect the database only after refocus reloads the grid.
        refocus();
        assertEquals("second note...", cellTitle(1));

        rename = (CustomDialogRename) longPressAndChoose(1, R.id.edit);
        rename.edtTitle.setText("Shopping");
        rename.yes.performClick();
        assertFalse(rename.isShowing());
        refocus();
        assertEquals("first note...", cellTitle(0));
        // A typed title is stored as it is, without added dots, and the other note keeps its
        // title.
        assertEquals("Shopping", cellTitle(1));
    }

    @Test
    public void deleteRemovesNoteAndCancelKeepsIt() {
        addNote("first note");
        addNote("second note");

        // Position 0 is the oldest note, since getNotes orders by _id.
        CustomDialogDelete delete = (CustomDialogDelete) longPressAndChoose(0, R.id.delete);
        delete.no.performClick();
        assertFalse(delete.isShowing());
        refocus();
        assertEquals(2, grid().getCount());

        delete = (CustomDialogDelete) longPressAndChoose(0, R.id.delete);
        delete.yes.performClick();
        assertFalse(delete.isShowing());
        refocus();
        assertEquals(1, grid().getCount());
        assertEquals("second note...", cellTitle(0));
        Notes5Db notesDb = new Notes5Db(main);
        // Counts the rows in the table itself, not just in the grid.
        assertEquals(1, notesDb.getNotes(notesDb.getReadableDatabase()).getCount());
    }

    @Test
    public void backShowsExitDialogWhoseOkClosesTheApp() {
        // Back on the main screen opens the exit dialog rather than closing, and only its OK
        // finishes the activity.
        main.onBackPressed();
        CustomDialogExit exit = (CustomDialogExit) ShadowDialog.getLatestDialog();
        exit.no.performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exit = (CustomDialogExit) ShadowDialog.getLatestDialog();
        exit.yes.performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }
}
