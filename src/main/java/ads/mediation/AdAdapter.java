/*
 * Base class for ad-format adapters. Every load and show hook defaults to false or to doing
 * nothing, and only destroy must be implemented. Events go out through the inherited
 * AdEventForwarder methods.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import ads.NativeAdContainerView;

import java.util.HashMap;

public abstract class AdAdapter extends AdEventForwarder {

    /**
     * The listener is passed to AdEventForwarder, which receives every event the adapter reports.
     */
    public AdAdapter(AdEventListener adapterListener) {
        super(adapterListener);
    }

    public boolean loadAd(NativeAdContainerView container) {
        return false;
    }

    public boolean showInterstitial(Activity activity) {
        return false;
    }

    public boolean showBanner(ViewGroup container) {
        return false;
    }

    public void showAd(String placementId, HashMap<String, Object> extra) {
    }

    public void onReward(int status, String placementId, HashMap<String, Object> extra) {
    }

    /**
     * Each format overrides only its own calls; the rest do nothing and return false.
     */
    public boolean canHandleBack(Activity activity) {
        return false;
    }

    /**
     * Subclasses must supply their own teardown here, because the base class holds no resources of
     * its own.
     */
    public abstract void destroy();
}
