/*
 * Queues analytics events in an EventStore and sends them in batches grouped by batch id.
 * onReportResult stores incoming JSON and, once enough events are stored and five seconds have
 * passed, calls reportIfNeeded. That method takes the isReporting flag, loads a batch through
 * loadBatch and hands it to a BatchReporter. submitBatch runs onBatchSent on the single-thread
 * executor, which deletes or keeps the batch and releases the flag. cachedBatch holds a loaded
 * batch so that a retry resends the same events without reading the store again.
 */
package analytics3;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telrenia.analysis.AnalysisConfig;
import com.telrenia.analysis.BaseEvent;

import analytics.reporter.BatchReporter;
import analytics.reporter.RegisterReporter;
import analytics2.NetworkClient;
import deviceid.ContextUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import prefs.AnalyticsEvents;

import eventstore.EventStore;
import eventstore.StoredEvent;

public final class ReportManager {

    public static final ReportManager instance = new ReportManager();

    public static boolean initialized = false;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();


    public final EventStore eventStore = new EventStore();
    public int failCount = 0;
    /**
     * Guards against overlapping reports: reportIfNeeded sets it with compareAndSet, and it is
     * cleared by reportIfNeeded when nothing is sent, by submitBatch when it cannot submit, or by
     * onBatchSent.
     */
    public final AtomicBoolean isReporting = new AtomicBoolean(false);

    public NetworkRecoveryCallback networkCallback;
    public volatile EventBatch cachedBatch = null;
    public ScheduledFuture<?> scheduledTask;
    public long lastReportTime = 0;

    /**
     * A non-negative count leaves a still-pending task in place; a count of -1 or less cancels
     * that task without interrupting it and schedules a new one. For example, with a task pending,
     * count 3 returns at once while count -1 replaces the task.
     */
    public final void scheduleReport(Context context, int delay, int count) {

        Future<?> currentTask = scheduledTask;
        if (currentTask != null) {
            if (!(currentTask.isDone()) && count > -1) return;
        }
        Runnable command = () -> reportIfNeeded(context, count);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long delay2 = (long) delay;

        Future<?> ft = scheduledTask;
        if (ft != null && !ft.isDone()) {
            ft.cancel(false);
        }
        scheduledTask = executor.schedule(command, delay2, unit);
    }

    public final EventBatch loadBatch() {

        EventBatch batch = null;

        // A non-empty cached batch, kept after a failed send, is returned before the store is
        // read.
        if ((cachedBatch == null ? 0 : cachedBatch.events.size()) > 0) return cachedBatch;

        try {

            List<StoredEvent> events = eventStore.loadEvents();

            if (events != null && !events.isEmpty()) {

                // The first stored event decides the batch, and only events with its id join it:
                // ids [7, 7, 9] give batch 7 with two events. A null first event throws, the
                // exception is caught, and the result is null.
                int batchId = events.get(0).batchId;
                EventBatch eventBatch = new EventBatch(batchId);

                for (StoredEvent event : events) {
                    if (event != null && event.batchId == eventBatch.batchId) {
                        eventBatch.events.add(event);
                    }
                }

                batch = eventBatch;
            }

        } catch (Throwable t) {
            batch = null;
        }

        if ((batch == null || batch.events.size() == 0) == false) {
            cachedBatch = batch;
        }

        return batch;
    }

    public final void submitBatch(final Context context, final EventBatch batch, final boolean fastMode) {

        if ((batch == null || batch.events.size() == 0)) {
            isReporting.set(false);
            return;
        }

        Context appContext = context;

        appContext = ContextUtils.getAppContext(appContext);
        if (appContext == null) {
            isReporting.set(false);
            return;
        }

        final Context finalContext = appContext;

        // The boolean becomes onBatchSent's sent flag: true deletes the events from the store,
        // false keeps the batch cached for the next attempt.
        Runnable command = () -> onBatchSent(finalContext, batch, fastMode);

        try {
            executor.submit(command);
        } catch (Throwable ignore) {
            isReporting.set(false);
        }
    }

    /**
     * After a batch went out: its events leave the store, or a failed batch is kept for the next
     * try. Either way the next report may start.
     */
    private void onBatchSent(Context context, EventBatch batch, boolean sent) {
        if (sent) {
            eventStore.delete(batch.events);
            cachedBatch = null;
            failCount = 0;
        } else {
            cachedBatch = batch;
            failCount++;
        }
        isReporting.set(false);
    }

    public final void reportIfNeeded(Context context, int fastMode) {

        AtomicBoolean atomicBool = isReporting;

        boolean registering = RegisterReporter.registering;
        long registerKey = AnalyticsEvents.getLong("ANA_REGISTER_TIME", 0L);

        // Nothing is sent until ANA_REGISTER_TIME holds a non-zero value.
        if ((registerKey == 0L ? 1 : 0) != 0) {
            return;
        }

        if (!(NetworkClient.isNetworkAvailable(context))) {
            return;
        }

        try {
            if (!atomicBool.compareAndSet(false, true)) {
                return;
            }
            final EventBatch batch = loadBatch();

            if (batch != null) {

                final List<StoredEvent> events = batch.events;
                // fastMode acts as a minimum batch size: -1 or less sends any non-empty batch,
                // while 5 with a batch of 3 sends nothing and releases the flag below.
                if (fastMode <= -1 || events.size() >= fastMode) {
                    if ((events.size() != 0 ? 0 : 1) != 0) {
                    } else {
                        int msgType = batch.batchId;
                        Context finalContext = context;
                        BaseEvent event = new BatchReporter(batch, msgType);
                        // Returns with isReporting still set, so no other report can start until
                        // the flag is cleared.
                        event.report(finalContext);
                        return;
                    }
                }
            }
        } catch (Throwable t) {

            atomicBool.set(false);

            return;
        }

        atomicBool.set(false);
    }

    public final void onReportResult(Context context, JsonElement resultJson, int scheduleDelay, BaseEvent source) {

        boolean success = false;

        try {
            // An array counts as a success only if every element is inserted; elements after a
            // failed one are still inserted.
            if (resultJson instanceof JsonArray) {
                JsonArray arr = ((JsonArray) resultJson);
                success = true;
                for (JsonElement jsonElement : arr) {
                    if (!eventStore.insert(jsonElement)) {
                        success = false;
                    }
                }
            } else {
                success = eventStore.insert(resultJson);
            }
        } catch (Throwable t) {
            success = false;
        }

        try {
            if (source != null)
                source.onCached(context, success);
        } catch (Throwable ignore) {
        }

        // Dropping the cache makes the next loadBatch read the store again, which now holds the
        // new events.
        cachedBatch = null;
        failCount = 0;

        int minCount;
        schedule:
        {
            int storedCount = eventStore.count();
            AnalysisConfig config = AnalysisConfig.INSTANCE;
            // scheduleDelay works as a count threshold with a floor of 2. With a value of 5, four
            // stored events return without reporting, while six events and a last report six
            // seconds ago trigger one.
            if (storedCount >= Math.max(2, scheduleDelay)) {
                long now = System.currentTimeMillis();
                long timePassed = now - lastReportTime;
                if (timePassed >= 5000L) {
                    // The time is recorded before reportIfNeeded runs, so even an attempt that
                    // returns early still delays the next one by five seconds.
                    lastReportTime = now;
                    context = ContextUtils.getAppContext(context);
                    minCount = -2;
                    break schedule;
                }
            }

            return;
        }
        // -2 sends any non-empty batch; the call runs on the calling thread, not on the executor.
        reportIfNeeded(context, minCount);
    }

}
