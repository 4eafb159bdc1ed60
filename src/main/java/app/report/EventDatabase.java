/*
 * Stores report events as text rows in an SQLite table named events and returns them as
 * EventRecord objects. The three event methods are synchronized on the instance. Each opens the
 * database through the helper, checks isDatabaseReady, then works on the inherited database field.
 * Failures are caught and logged only when AdUtils.enabled is true, so callers get an empty list
 * or -1 instead of an exception. onCreate creates no table; EventReporter.init issues the CREATE
 * TABLE IF NOT EXISTS.
 */
package app.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import app.core.AdUtils;
import db.DatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class EventDatabase extends DatabaseHelper {
    /**
     * Shared instance, created lazily by EventReporter.init under a lock on the EventDatabase
     * class.
     */
    public static EventDatabase instance;

    public EventDatabase(Context context) {
        super(context);
    }

    /**
     * Deletes the given records inside one transaction, so the deletes commit together or not at
     * all. The transaction is ended in finally only when it was actually begun.
     */
    public final synchronized void deleteEvents(ConcurrentLinkedQueue eventRecords) {
        boolean inTransaction = false;
        try {
            eventRecords.size();
            getWritableDatabase();
            if (isDatabaseReady()) {
                database.beginTransaction();
                inTransaction = true;
                Iterator it = eventRecords.iterator();
                while (it.hasNext()) {
                    EventRecord eventRecord = (EventRecord) it.next();
                    if (eventRecord != null) {
                        long id = eventRecord.id;
                        // Stored rows are removed by id, unsaved ones by their text
                        if (id != 0) {
                            database.delete("events", "_id=?", new String[]{String.valueOf(id)});
                        } else {
                            // An id of 0 deletes every row with matching text, so identical events
                            // saved more than once are all removed.
                            database.delete("events", "event=?", new String[]{eventRecord.event});
                        }
                    }
                }
                // Without this call, endTransaction rolls back every delete made above.
                database.setTransactionSuccessful();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (AdUtils.enabled) {
                Log.e("report", "Exception while clear events: ", e);
            }
        } finally {
            if (inTransaction) {
                database.endTransaction();
            }
        }
    }

    /**
     * Reads every row of the events table into EventRecord objects, skipping rows whose event text
     * is null or empty. Returns an empty list when the database is not ready, the table is empty
     * or the query throws. Rows keep their _id, so deleteEvents can later remove them by id.
     */
    public final synchronized ArrayList loadEvents() {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            getReadableDatabase();
            if (!isDatabaseReady()) {
                return arrayList;
            }
            if (AdUtils.enabled) {
                Log.e("report", "loadEvents start...");
            }
            cursor = database.query("events", null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                if (AdUtils.enabled) {
                    Log.e("report", "cursor.getCount() > 0");
                }
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String string = cursor.getString(cursor.getColumnIndex("event"));
                    if (!TextUtils.isEmpty(string)) {
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        arrayList.add(new EventRecord(id, string));
                    }
                    cursor.moveToNext();
                }
                // Closes the cursor in the non-empty case; the check further down closes it when
                // the table was empty.
                cursor.close();
            }
        } catch (Throwable e) {
            try {
                if (AdUtils.enabled) {
                    Log.e("report", "Exception while loading events: ", e);
                }
            } finally {
                // The cursor is still null if the query itself threw.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            arrayList.size();
            return arrayList;
        }
        // Reached only after a successful query, so the cursor is non-null; it is still open here
        // when the table had no rows.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        arrayList.size();
        return arrayList;
    }

    /**
     * Only keeps the handle; no table is created here.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Any version change drops the events table and every unsent event. The table is not recreated
     * here; it comes back only when EventReporter.init runs its CREATE TABLE IF NOT EXISTS.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS events");
        this.database = db;
    }

    /**
     * Inserts the text as a new row and returns its row id. Returns -1 when the text is null, the
     * database is not ready, or the insert throws or fails.
     */
    public final synchronized long saveEvent(String event) {
        if (event != null) {
            try {
                getWritableDatabase();
                if (isDatabaseReady()) {
                    ContentValues contentValues = new ContentValues(4);
                    contentValues.put("event", event);
                    return database.insert("events", null, contentValues);
                }
            } catch (Throwable e) {
                if (AdUtils.enabled) {
                    Log.e("report", "Exception while saving events: ", e);
                }
            }
        }
        return -1L;
    }
}
