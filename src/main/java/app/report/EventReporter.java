/*
 * Buffers report events, persists them through EventDatabase and posts them in batches to the ad
 * event URL. Records wait in pendingEvents. uploadIfNeeded copies up to batchSize of them into
 * uploadingEvents, and the isUploading flag keeps a single batch in flight. uploadEvents then
 * posts that batch asynchronously with a BridgeListener. requeueEvents deletes a finished batch
 * from storage and memory, releases the flag and tries the next batch, while onUploadFailed mainly
 * releases the flag. init must run first for anything to be stored, and no upload starts while
 * mediaHelper is null.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ads4.AdsContextHolder;
import app.ads.loader2.BridgeListener;
import app.core.AdUtils;
import app.core.HttpUtils;
import app.core.SignedRequestBuilder;
import app.news.detail.TaskRunnable;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventReporter {
    public final int maxQueueSize;
    /**
     * Events waiting to be sent; each keeps its row id so it can be deleted after upload.
     */
    public final ConcurrentLinkedQueue pendingEvents;
    /**
     * The batch being posted. requeueEvents empties it; after a failed post it keeps its records,
     * so the next attempt resends them and fills only the remaining room.
     */
    public final ConcurrentLinkedQueue uploadingEvents;
    public EventDatabase database;
    /**
     * True while a batch is in flight; compareAndSet(false, true) lets just one caller start an
     * upload.
     */
    public final AtomicBoolean isUploading = new AtomicBoolean(false);
    public int batchSize = 5;
    /**
     * Time of the last upload attempt; starting at 0 makes the two-minute condition pass on the
     * first call.
     */
    public long lastUploadTime = 0;
    /**
     * Only tested for null: uploads and network checks are skipped while it is unset.
     */
    public com.google.gson.Gson mediaHelper;

    public EventReporter() {
        this.maxQueueSize = 3000;
        this.pendingEvents = new ConcurrentLinkedQueue();
        this.uploadingEvents = new ConcurrentLinkedQueue();
    }

    /**
     * Removes sent records from storage; does nothing when the queue is null or empty or init has
     * not set the database, and swallows any error.
     */
    public final void deleteEventsFromDb(ConcurrentLinkedQueue eventRecords) {
        if (eventRecords != null && !eventRecords.isEmpty()) {
            try {
                EventDatabase eventDatabase = this.database;
                if (eventDatabase != null) {
                    eventDatabase.deleteEvents(eventRecords);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Finishes an upload. A one-record queue that is not uploadingEvents and holds a register
     * event matches the queue ReportTask builds for an immediate send. In that case only that row
     * is deleted and the regular batch is left alone. Any other queue is treated as the current
     * batch: its rows are deleted, uploadingEvents is emptied, isUploading is released and the
     * next batch is tried.
     */
    public final void requeueEvents(ConcurrentLinkedQueue eventRecords) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.uploadingEvents;
        if (eventRecords != null && eventRecords.size() == 1 && !eventRecords.equals(concurrentLinkedQueue)) {
            Iterator it = eventRecords.iterator();
            if (it.hasNext()) {
                EventRecord eventRecord = (EventRecord) it.next();
                if (eventRecord != null && eventRecord.event.contains("register")) {
                    deleteEventsFromDb(eventRecords);
                    uploadIfNeeded();
                    return;
                }
            }
        }
        // The argument is not used here; the rows deleted are those of uploadingEvents.
        deleteEventsFromDb(concurrentLinkedQueue);
        concurrentLinkedQueue.clear();
        this.isUploading.set(false);
        uploadIfNeeded();
    }

    /**
     * Starts a batch upload when the condition below holds. Example: with batchSize 5 and 3
     * records left in uploadingEvents from a failed try, room is 2, so two more pending records
     * are copied and all five are sent. When the post starts, the sent records leave pendingEvents
     * and isUploading stays true until requeueEvents or onUploadFailed resets it.
     */
    public final void uploadIfNeeded() {
        AtomicBoolean atomicBoolean = this.isUploading;
        ConcurrentLinkedQueue concurrentLinkedQueue = this.pendingEvents;
        int size = concurrentLinkedQueue.size();
        int batch = this.batchSize;
        // Uploads once a batch is full or two minutes have passed, and only when online
        if ((size >= batch || System.currentTimeMillis() - this.lastUploadTime >= 120000) && (this.mediaHelper != null ? AdUtils.isNetworkAvailable() : false)) {
            try {
                if (!concurrentLinkedQueue.isEmpty()) {
                    if (atomicBoolean.compareAndSet(false, true)) {
                        ConcurrentLinkedQueue concurrentLinkedQueue2 = this.uploadingEvents;
                        int room = batch - concurrentLinkedQueue2.size();
                        if (room > 0) {
                            Iterator it = concurrentLinkedQueue.iterator();
                            int count = 0;
                            while (true) {
                                int next = count + 1;
                                // count is tested before it advances, so the loop copies exactly
                                // room records or stops when pending runs out.
                                if (count >= room || !it.hasNext()) {
                                    break;
                                }
                                concurrentLinkedQueue2.add((EventRecord) it.next());
                                count = next;
                            }
                        }
                        // Set on every attempt that gets this far, so the two-minute timer
                        // restarts even if the post cannot start.
                        this.lastUploadTime = System.currentTimeMillis();
                        if (!concurrentLinkedQueue2.isEmpty()) {
                            if (uploadEvents(concurrentLinkedQueue2)) {
                                // EventRecord has no equals override, so removeAll drops exactly
                                // these objects and not other records with the same text.
                                concurrentLinkedQueue.removeAll(concurrentLinkedQueue2);
                                String message = "uploadEvents #### remove reportEvents, left events: " + concurrentLinkedQueue.size();
                                if (AdUtils.enabled) {
                                    Log.e("report", message);
                                    return;
                                }
                                return;
                            }
                        }
                        // Reached when the batch was empty or uploadEvents returned false, letting
                        // a later call retry.
                        atomicBoolean.set(false);
                    }
                }
            } catch (Exception e) {
                // Releases the flag so an exception does not block every later upload.
                atomicBoolean.set(false);
                e.getMessage();
            }
        }
    }

    /**
     * Creates the shared EventDatabase once per process under a class lock, makes sure the events
     * table exists and keeps the handle. Every call then schedules a TaskRunnable for this
     * reporter on ReportExecutor. Errors while opening the database or creating the table are
     * swallowed, and the handle is kept anyway.
     */
    public final void init(Context context) {
        // This check is unsynchronized, so two first calls may both reach the lock; the instance
        // check inside still yields a single EventDatabase.
        if (this.database == null) {
            EventDatabase eventDatabase;
            synchronized (EventDatabase.class) {
                if (EventDatabase.instance == null) {
                    EventDatabase.instance = new EventDatabase(context);
                }
                eventDatabase = EventDatabase.instance;
            }
            try {
                eventDatabase.getWritableDatabase();
                eventDatabase.database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT,event)");
            } catch (Exception ignored) {
            }
            this.database = eventDatabase;
        }
        ReportExecutor.executor.execute(new TaskRunnable(this, 1));
    }

    /**
     * A single register event sent on its own goes back into pendingEvents to travel with a later
     * batch, and isUploading is not touched. Otherwise only isUploading is released.
     * uploadingEvents keeps its records, which were already removed from pendingEvents, so the
     * next upload resends them.
     */
    public final void onUploadFailed(ConcurrentLinkedQueue eventRecords, Exception exception) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.uploadingEvents;
        if (eventRecords != null && eventRecords.size() == 1 && !eventRecords.equals(concurrentLinkedQueue)) {
            Iterator it = eventRecords.iterator();
            if (it.hasNext()) {
                EventRecord eventRecord = (EventRecord) it.next();
                if (eventRecord != null && eventRecord.event.contains("register")) {
                    this.pendingEvents.addAll(eventRecords);
                    return;
                }
            }
        }
        this.isUploading.set(false);
        Objects.toString(exception);
    }

    /**
     * Parses each non-empty event text as a JSON object and collects them into one array.
     * buildRequest turns the array into a body, which is posted to AdsContextHolder's adEventUrl
     * with a BridgeListener tied to this queue. Returns true once the post is handed off with a
     * non-null body, not when the server answers. Returns false when mediaHelper is null or any
     * step throws, for example on event text that is not a JSON object.
     */
    public final boolean uploadEvents(ConcurrentLinkedQueue eventRecords) {
        com.google.gson.Gson mediaHelper = this.mediaHelper;
        if (mediaHelper != null) {
            JsonArray jsonArray = new JsonArray();
            try {
                Iterator it = eventRecords.iterator();
                while (it.hasNext()) {
                    EventRecord eventRecord = (EventRecord) it.next();
                    if (eventRecord != null) {
                        String event = eventRecord.event;
                        if (!TextUtils.isEmpty(event)) {
                            jsonArray.add(JsonParser.parseString(event).getAsJsonObject());
                        }
                    }
                }
                String buildRequest = new SignedRequestBuilder().buildRequest(jsonArray);
                HttpUtils.postJson(buildRequest, AdsContextHolder.getInstance().adEventUrl, new BridgeListener(this, eventRecords));
                if (buildRequest != null) {
                    "body is:".concat(buildRequest);
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
