/*
 * Binds a notes cursor to grid cells. newView inflates an empty cell from gridview_item, and
 * bindView sets its title from the cursor row that CursorAdapter has moved to, so cells can be
 * recycled across rows.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Shows each note of Notes5Db.getNotes as a grid cell with its title; the item id is the note's _id.
 */
public class GridviewAdapter extends CursorAdapter {

    public GridviewAdapter(Context context, Cursor cursor) {
        // Flags 0 registers no content observer, so the grid changes only when a new cursor is
        // swapped in.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow(Notes5Db.COLUMN_NAME_TITLE)));
    }
}
