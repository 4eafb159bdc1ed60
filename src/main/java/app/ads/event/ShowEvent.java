package app.ads.event;

/**
 * An ad instance was shown: timeStamp is the show time and duration the time since it became ready.
 */
public final class ShowEvent extends AdInstanceEvent {

    public long timeStamp;

    public long duration;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "show_timestamp", timeStamp);
        putIfValid(json, "duration", duration);
        return json;
    }
}
