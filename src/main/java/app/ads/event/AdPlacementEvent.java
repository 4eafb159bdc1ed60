package app.ads.event;

/**
 * A placement was requested, with the number of its ads already loaded.
 */
public final class AdPlacementEvent extends AdInstanceEvent {

    public int loadedCount;

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = super.toJson();
        putIfValid(json, "loaded_count", loadedCount);
        return json;
    }
}
