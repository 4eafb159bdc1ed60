package app.ads.event;

/**
 * Sent once per install, the first time the ad SDK reports.
 */
public final class FirstRegisterEvent extends AdEvent {

    @Override
    public final int getEventType() {
        return super.eventType;
    }

    @Override
    public final com.google.gson.JsonObject toJson() {
        return buildParams();
    }
}
