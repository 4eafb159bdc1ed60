package app.remoteconfig;

/**
 * Told once the ad config is known: success when any placement is configured.
 */
public interface ConfigCallback {
    void onResult(boolean success);

    default void onFailure() {
        onResult(false);
    }
}
