package app.ads.event;

/**
 * The delay in ms from binding an ad instance to showing it.
 */
public final class ShowDelayEvent extends AdInstanceEvent {

    public long delay;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "delay", delay);
        return json;
    }
}
