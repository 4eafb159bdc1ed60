/*
 * Finishes a load request once the remote config answers. Without config it fails the request;
 * otherwise it reuses or creates the placement's loader in AdLoaderCache and starts its auto-load,
 * adding an immediate load under the conditions below.
 */
package app.ad.control;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import java.util.HashMap;

import ad.loader.PlacementLoaderV2;
import autoload.AdLoader2;
import ads.helper.AdManager;
import ads.lifecycle.TrackerHolder;
import app.remoteconfig.ConfigCallback;
import adsdk.AdAppManager;

public final class ConfigLoadCallback implements ConfigCallback {

    public final boolean autoShow;
    public final OptAdLoadListener loadListener;
    public final AdLoaderCache cache;
    public final String placementId;

    public ConfigLoadCallback(OptAdLoadListener optAdLoadListener, String str,
                              AdLoaderCache adLoaderCache, boolean z) {
        this.cache = adLoaderCache;
        this.autoShow = z;
        this.placementId = str;
        this.loadListener = optAdLoadListener;
    }

    @Override
    public final void onResult(boolean z) {
        OptAdLoadListener listener = this.loadListener;
        // The listener is called here without a null check, so a failed config needs a non-null
        // listener.
        if (!z) {
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null,
                    new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0,
                            OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
        } else {
            HashMap map = this.cache.loaders;
            String str = this.placementId;
            // There is one loader per placement: the first successful result creates a
            // PlacementLoaderV2 and stores it, and later results reuse that same object.
            AdLoader2 nil = (AdLoader2) map.get(str);
            if (nil == null) {
                nil = new PlacementLoaderV2(str);
                map.put(str, nil);
            }
            boolean z2 = this.autoShow;
            // startAutoLoad runs on every successful result, before the optional extra load.
            nil.startAutoLoad(z2, listener);
            // The ad is loaded again only when auto-show was requested, an activity is current,
            // loading in the background is allowed and the tracker is not paused.
            if (z2 && AdAppManager.getInstance().currentActivity != null
                    && !AdManager.isDisableAutoLoadInBackground() && !TrackerHolder.tracker.paused) {
                nil.load(true);
            }
        }
    }
}
