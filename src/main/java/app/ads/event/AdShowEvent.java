package app.ads.event;

/**
 * The outcome of a show request: showed is 1 when the ad was shown, else 0.
 */
public final class AdShowEvent extends AdInstanceEvent {

    public long showTime;

    public int showed;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "show_time", showTime);
        putIfValid(json, "showed", showed);
        return json;
    }
}
