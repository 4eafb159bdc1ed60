package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import java.util.ArrayList;

/**
 * SQLite helper of the report event store. Opening the database keeps its handle in database, so
 * subclasses and their callers work on that field once isDatabaseReady says it is open.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "report_events.db", null, 1);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        database = super.getWritableDatabase();
        return database;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        database = super.getReadableDatabase();
        return database;
    }

    public boolean isDatabaseReady() {
        return database != null && database.isOpen();
    }

    /** Runs a query of KEY,VALUE rows and returns them as pairs, in row order. */
    public ArrayList<Pair<String, String>> query(String sql) {
        ArrayList<Pair<String, String>> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                rows.add(new Pair<>(cursor.getString(0), cursor.getString(1)));
            }
        }
        return rows;
    }
}
