package app.ads.event;

/**
 * The eCPM a refreshed ad instance reports (eCPM / 1000), with the currency and precision of the network.
 */
public final class EcpmReport extends AdInstanceEvent {

    public double ecpm;

    public String currency;

    public int precision;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "ecpm", ecpm);
        putIfValid(json, "currency", currency);
        putIfValid(json, "precision", precision);
        return json;
    }
}
