package app.ads.event;

/**
 * The eCPM reported for a loaded ad instance (eCPM / 1000); dynamicFlag is 1 for a dynamic price.
 */
public final class EcpmEvent extends AdInstanceEvent {

    public int dynamicFlag;

    public double ecpm;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "dynamic", dynamicFlag);
        putIfValid(json, "ecpm", ecpm);
        return json;
    }
}
