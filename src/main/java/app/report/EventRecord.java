/*
 * Immutable pairing of a row id, 0 if unsaved, with event text.
 */
package app.report;

public final class EventRecord {
    public final long id;
    public final String event;

    public EventRecord(long id, String event) {
        this.id = id;
        this.event = event;
    }
}
