/*
 * SQLite store of notes in one table of autoincrement id, title and content. Each write opens the
 * writable database and closes it when done. Reads hand back cursors the caller must close, taken
 * from a database the caller passes in or, for getNoteTitle, from the helper's own readable one.
 * Notes are reached either by id or by title, so with duplicate titles updateNote rewrites every
 * match while getNote sees only the first.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
We make a database called Notes5.db
Each note has a title, shown in the grid, and its content
 */

public class Notes5Db extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "notes";

    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_TITLE = "noteTitle";
    public static final String COLUMN_NAME_CONTENT = "noteContent";
    public static final String DATABASE_NAME = "Notes5.db";
    /**
     * Raising this makes the next open run onUpgrade, which drops the table and every note in it.
     */
    public static final int DATABASE_VERSION = 1;

    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NAME_TITLE + " TEXT," +
                    COLUMN_NAME_CONTENT + " TEXT" +
                    ")";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_NAME;


    public Notes5Db(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    // all notes, for the grid; the adapter takes the item ids from _id
    public Cursor getNotes(SQLiteDatabase db) {
        // Ordered by _id, oldest first; selecting all columns keeps _id, which CursorAdapter
        // requires.
        return db.query(TABLE_NAME, null, null, null, null, null, COLUMN_NAME_ID);
    }

    // the note with this id, already on its row
    public Cursor getNoteTitle(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_NAME_ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        // On no match moveToFirst returns false and leaves the cursor before the first row, so
        // reading a column then throws.
        cursor.moveToFirst();
        return cursor;
    }

    // the note with this title, already on its row, so it can be read once the database is closed;
    // column 1 holds the content
    public Cursor getNote(SQLiteDatabase db, String title) {
        String[] projection = {COLUMN_NAME_TITLE, COLUMN_NAME_CONTENT};
        // SQLite's default = comparison is exact and case-sensitive.
        Cursor cursor = db.query(TABLE_NAME, projection, COLUMN_NAME_TITLE + " = ?",
                new String[]{title}, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    public void addNote(String title, String content) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_TITLE, title);
        cv.put(COLUMN_NAME_CONTENT, content);
        db.insert(TABLE_NAME, null, cv);
        // close shuts the helper's cached connection; the next getWritableDatabase or
        // getReadableDatabase opens a new one.
        db.close();
    }

    // rewrites the note that was saved under oldTitle
    public void updateNote(String title, String content, String oldTitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_TITLE, title);
        cv.put(COLUMN_NAME_CONTENT, content);
        // If no row has oldTitle, nothing is written and no row is added.
        db.update(TABLE_NAME, cv, COLUMN_NAME_TITLE + " = ?", new String[]{oldTitle});
        db.close();
    }

    public void updateTitle(int id, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_TITLE, title);
        // Only the title changes and the content stays; an id with no row updates nothing.
        db.update(TABLE_NAME, cv, COLUMN_NAME_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void deleteNote(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }
}
