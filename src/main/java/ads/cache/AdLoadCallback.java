/*
 * Handles the outcome of a remote-config refresh for one placement. On failure it ends the load
 * with a no-config error; on success it reuses or creates the placement's loader in the shared
 * AdCache2 map and starts auto-loading it.
 */
package ads.cache;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import java.util.HashMap;

import autoload.AdLoader2;
import ad.loader.PlacementLoader2;
import adsdk.AdAppManager;
import app.remoteconfig.ConfigCallback;
import ads.helper.AdManager;
import ads.lifecycle.TrackerHolder;

public final class AdLoadCallback
    implements ConfigCallback {
    public final AdCache2 cache;
    public final boolean autoShow;
    public final String placementId;
    public final OptAdLoadListener listener;

    public AdLoadCallback(
            AdCache2 c,
            OptAdLoadListener l,
            String pid,
            boolean show) {
        cache = c;
        autoShow = show;
        placementId = pid;
        listener = l;
    }

    @Override
    public final void onResult(boolean success) {
        OptAdLoadListener cb = this.listener;

        // A failed refresh reports ERROR_LOAD_NO_CONFIG straight to the listener and never touches
        // the loader map.
        if (!success) {
            OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
            cb.onAdLoadEnd(OptStatus.STATUS_FAILED, null,
                    new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
            return;
        }

        HashMap loaders = this.cache.loaders;

        String pid = this.placementId;

        AdLoader2 a2 = (AdLoader2) loaders.get(pid);

        // One loader per placement id: PlacementLoader2 is created on the first success and reused
        // by later callbacks for the same id.
        if (a2 == null) {
            a2 = new PlacementLoader2(pid);
            loaders.put(pid, a2);
        }

        boolean loading = this.autoShow;

        // The autoShow flag and the caller's listener are handed to the loader here.
        a2.startAutoLoad(loading, cb);

        // Only when a config is present, the SDK is initialized and debug mode is off
        if (loading && AdAppManager.getInstance().sdkConfig != null && AdManager.isDisableAutoLoadInBackground()
                && !TrackerHolder.tracker.paused) {
            // Runs only after startAutoLoad, so a load that has just begun is cancelled when
            // autoShow is set, an SDK config exists, background auto-load is disabled and the
            // tracker is not paused.
            a2.cancelLoad();
        }
    }
}
