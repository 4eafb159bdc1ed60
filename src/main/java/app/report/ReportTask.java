/*
 * Runnable that does one of two jobs chosen by type. Type 0 stores a register event and sends it
 * at once; any other type hands a Bundle to a ChannelHolder's callback. target and payload are
 * cast per case, so the caller must pair them with the matching type.
 */
package app.report;

import android.os.Bundle;
import android.text.TextUtils;

import app.core.AdUtils;
import channel.ChannelHolder;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ReportTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public ReportTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                EventReporter eventReporter = (EventReporter) this.target;
                String event = (String) this.payload;
                // Locking the reporter serializes this work with SaveEventTask and UploadTask on
                // the same reporter.
                synchronized (eventReporter) {
                    // Register events are stored and sent right away
                    if (!TextUtils.isEmpty(event) && event.contains("register")) {
                        // The insert result is not kept, so the record carries id 0 whether or not
                        // the row was stored, and deleteEvents later matches it by text.
                        EventDatabase eventDatabase = eventReporter.database;
                        long saveEvent;
                        if (eventDatabase != null) {
                            eventDatabase.saveEvent(event);
                            saveEvent = 0;
                        } else {
                            saveEvent = -1L;
                        }
                        if (saveEvent == -1) {
                            saveEvent = 0;
                        }
                        EventRecord eventRecord = new EventRecord(saveEvent, event);
                        // Sent alone in a one-record queue, which requeueEvents and onUploadFailed
                        // recognise and keep apart from the batch in uploadingEvents; nothing is
                        // sent while offline or before mediaHelper is set.
                        if (eventReporter.mediaHelper != null ? AdUtils.isNetworkAvailable() : false) {
                            try {
                                ConcurrentLinkedQueue<EventRecord> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
                                concurrentLinkedQueue.add(eventRecord);
                                eventReporter.uploadEvents(concurrentLinkedQueue);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            default:
                // Every type other than 0 lands here, so target must be a ChannelHolder and
                // payload a Bundle.
                ChannelHolder channelHolder = (ChannelHolder) this.target;
                channelHolder.callback.onMessageChannelReady((Bundle) this.payload);
        }
    }
}
