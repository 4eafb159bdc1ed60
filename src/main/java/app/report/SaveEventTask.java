/*
 * Queues one event for batched upload: stores it, adds it to the reporter's pendingEvents, then
 * lets uploadIfNeeded decide whether to send now. Runs under the reporter's lock, like the other
 * report tasks.
 */
package app.report;

import android.text.TextUtils;

public final class SaveEventTask implements Runnable {
    public final EventReporter reporter;
    public final String event;

    public SaveEventTask(EventReporter eventReporter, String event) {
        this.reporter = eventReporter;
        this.event = event;
    }

    @Override
    public final void run() {
        EventReporter eventReporter = this.reporter;
        String event = this.event;
        synchronized (eventReporter) {
            if (!TextUtils.isEmpty(event)) {
                EventDatabase eventDatabase = eventReporter.database;
                // A skipped or failed insert (-1) becomes id 0, so the record is later deleted by
                // its text.
                long saveEvent = eventDatabase != null ? eventDatabase.saveEvent(event) : -1L;
                if (saveEvent == -1) {
                    saveEvent = 0;
                }
                eventReporter.pendingEvents.add(new EventRecord(saveEvent, event));
                eventReporter.uploadIfNeeded();
            }
        }
    }
}
