package startup;

import app.remoteconfig.ConfigCallback;

/**
 * Runs the SDK's config-load callback once the ad config refresh has ended, whatever its result.
 */
public final class FunctionAdapter implements ConfigCallback {

    public final Runnable callback;

    public FunctionAdapter(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        if (callback != null) {
            callback.run();
        }
    }
}
