package app.ads.event;

/**
 * An ad instance lost its auction, with the reason given.
 */
public final class AdLossEvent extends AdInstanceEvent {

    public String reason;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "reason", reason);
        return json;
    }
}
