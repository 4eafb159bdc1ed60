package eventstore;

/**
 * One analysis event kept until it is sent: its key in the store, the app version it was
 * recorded under (the batch it goes out in) and its JSON.
 */
public final class StoredEvent {
    public final long id;
    public final int batchId;
    public final String json;

    public StoredEvent(long id, int batchId, String json) {
        this.id = id;
        this.batchId = batchId;
        this.json = json;
    }
}
