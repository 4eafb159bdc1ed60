package ads.mediation;

import android.app.Activity;

import java.util.HashMap;

/**
 * A per-network interstitial adapter; its events reach the listener through the inherited forwarder.
 */
public abstract class InterstitialAdapter extends AdEventForwarder {

    public InterstitialAdapter(AdEventListener listener) {
        super(listener);
    }

    public abstract void load(String adId, HashMap<String, Object> extra);

    public abstract boolean show(Activity activity, HashMap<String, Object> extra);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean canHandleBack(Activity activity) {
        return false;
    }

    public abstract void destroy();
}
