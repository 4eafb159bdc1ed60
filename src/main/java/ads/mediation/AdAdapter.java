package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import ads.NativeAdContainerView;

import java.util.HashMap;

/**
 * A per-network adapter; its events reach adapterListener through the inherited forwarder.
 */
public abstract class AdAdapter extends AdEventForwarder {

    public AdAdapter(AdEventListener adapterListener) {
        super(adapterListener);
    }

    public abstract boolean loadAd(NativeAdContainerView container);

    public abstract boolean showInterstitial(Activity activity);

    public abstract boolean showBanner(ViewGroup container);

    public abstract void showAd(String placementId, HashMap extra);

    public abstract void onReward(int status, String placementId, HashMap extra);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean canHandleBack(Activity activity) {
        return false;
    }

    public abstract void destroy();
}
