package app.ads.event;

/**
 * A status change of the ad SDK, with its message and time.
 */
public final class AdStatusEvent extends AdEvent {

    public int status;

    public String message;

    public long timestamp;

    @Override
    public final int getEventType() {
        return super.eventType;
    }

    @Override
    public final com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = buildParams();
        putIfValid(json, "status", status);
        putIfValid(json, "message", message);
        putIfValid(json, "status_timestamp", timestamp);
        return json;
    }
}
