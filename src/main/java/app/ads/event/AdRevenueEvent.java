package app.ads.event;

/**
 * Revenue of one impression (eCPM / 1000) with the currency and precision of the network.
 */
public final class AdRevenueEvent extends AdInstanceEvent {

    public long timestamp;

    public int bidding;

    public double revenue;

    public String realCurrency;

    public int realPrecision;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "show_timestamp", timestamp);
        putIfValid(json, "bidding", bidding);
        putIfValid(json, "revenue", revenue);
        putIfValid(json, "currency", realCurrency);
        putIfValid(json, "precision", realPrecision);
        return json;
    }
}
