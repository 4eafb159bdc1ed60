/*
 * Holds the stored events that share one batch id; ReportManager.loadBatch fills it and caches it.
 */
package analytics3;

import java.util.ArrayList;

import eventstore.StoredEvent;

public final class EventBatch {

    public final int batchId;
    public final ArrayList<StoredEvent> events;

    public EventBatch(int batchId) {
        this.batchId = batchId;
        events = new ArrayList<>(5);
    }
}
