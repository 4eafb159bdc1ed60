package app.ads.event;

/**
 * An ad instance filled (or failed to), with its load time in ms.
 */
public final class AdFillEvent extends AdInstanceEvent {

    public long loadTime;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "load_time", loadTime);
        return json;
    }
}
