package pad.tamilwritepad.tamilwritepadapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.TextView;

import java.util.ArrayList;

/*
We make a database called WordList.db
Here one column words stores the words used for suggestions
 */

public class WordListDb extends SQLiteOpenHelper {

   public static final String TABLE_NAME = "wordList";

    private Context ctx;

    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_WORDS = "words";
    public static final String DATABASE_NAME = "WordList.db";
    /**
     * Raising this number drops the table and reseeds it from WordList, so words added through
     * updateWord are lost.
     */
    public static final int DATABASE_VERSION = 16;

    /**
     * UNIQUE makes a duplicate insert fail; SQLiteDatabase.insert then returns -1 instead of
     * throwing, so repeated words are skipped.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NAME_WORDS + " TEXT NOT NULL UNIQUE" +
                    ")";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_NAME;


    public WordListDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // to create a new database for wordList.db if there is no database

        try {
            db.execSQL(SQL_CREATE_ENTRIES);
            try {
                WordList wordList = new WordList();
                insertAll(db, wordList.arrayList);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // upgrade policy is to simply discard the data and start over
        try {
            db.execSQL(SQL_DELETE_ENTRIES);   // to delete the table
            clearDatabase(db, TABLE_NAME);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This is outside the try so the table is recreated and reseeded even if the drop or clear
        // step throws.
        onCreate(db);
    }

    // Clear all data in the database, deletes all data from a table
    public void clearDatabase(SQLiteDatabase db, String TABLE_NAME) {
        // Table names cannot be bound as ? parameters, so the name is joined into the SQL text.
        String clearDBQuery = "DELETE FROM " + TABLE_NAME;
        db.execSQL(clearDBQuery);
    }


    public void insertAll(SQLiteDatabase db, ArrayList<String> arrayList) {
        //Insert a whole list of insertable data.

        db.beginTransaction();
        try {
            // One ContentValues is reused; each put replaces the only key, so every insert carries
            // just the current word.
            ContentValues initialValues = new ContentValues();

            // All rows commit together in one transaction; if the loop throws, endTransaction in
            // finally rolls everything back.
            for (int i = 0; i < arrayList.size(); ++i) {
                initialValues.put(COLUMN_NAME_WORDS, arrayList.get(i));
                db.insert(TABLE_NAME, null, initialValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * This only inserts: a word that is already stored is rejected by UNIQUE and nothing changes.
     */
    public void updateWord(String mWord) {
        // insert the given word into the word list
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(WordListDb.COLUMN_NAME_WORDS, mWord);
        db.insert(TABLE_NAME, null, cv);
        db.close();
    }


    public void findWord(String mWord, TextView sugMiddle, TextView sugLeft, TextView sugRight) {
        // From WordList.db to get three words for each query given

        String selection = WordListDb.COLUMN_NAME_WORDS + " LIKE ?";
        // This is a prefix match, so a % or _ typed in mWord also acts as a wildcard. LIKE ignores
        // case only for ASCII letters.
        String[] selectionArgs = {mWord + "%"};
        ArrayList<String> receivedWords = new ArrayList<>();
        String[] projection = {
                WordListDb.COLUMN_NAME_WORDS
        };


        // How you want the results sorted in the resulting Cursor
        String sortOrder =
                WordListDb.COLUMN_NAME_WORDS + " DESC";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.query(
                    WordListDb.TABLE_NAME,   // The table to query
                    projection,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    sortOrder,              // The sort order
                    "3"                     // at most three rows
            );
            while (cursor.moveToNext()) {
                String word = cursor.getString(cursor.getColumnIndexOrThrow(WordListDb.COLUMN_NAME_WORDS));
                receivedWords.add(word);
            }

            if (receivedWords.isEmpty()) {
                sugMiddle.setText(null);
                sugLeft.setText(null);
                sugRight.setText(null);
            } else {
                sugMiddle.setText(receivedWords.get(0));
                // Left and right are cleared first so that, with one or two matches, text from an
                // earlier query does not stay; a missing index then throws and is caught below.
                sugLeft.setText(null);
                sugRight.setText(null);
                try {

            /* sugLeft and sugRight will be number of words to the middle
            we keep seperate, because if there is only one word, we keep only middle word not the left and right(set as null/"")
            2 words- one word to the middle and other to left
            Threee words we will have one word to the middle one to left and another to right
           */
                      sugLeft.setText(receivedWords.get(1));
                      sugRight.setText(receivedWords.get(2));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            cursor.close();
            db.close();


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
