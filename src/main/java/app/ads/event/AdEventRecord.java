package app.ads.event;

/**
 * How long the app stayed away while an ad was shown: the ad's source and the time in ms until the
 * app came back.
 */
public final class AdEventRecord extends AdInstanceEvent {

    public String adSource;

    public long duration = -1;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "ad_source", adSource);
        putIfValid(json, "duration", duration);
        return json;
    }
}
