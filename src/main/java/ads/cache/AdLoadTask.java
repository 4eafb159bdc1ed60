/*
 * Runs the first step of a placement load: takes the placement id from an AdInfoLookup, asks
 * AdConfigManager to refresh with the application context, and leaves all loading to the callback.
 */
package ads.cache;

import android.content.Context;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import app.ads4.AdsContextHolder;
import adsdk.AdAppManager;
import app.remoteconfig.AdConfigManager;

/** Refreshes the ad config and then loads a single placement. */
public final class AdLoadTask implements Runnable {
    public final AdInfoLookup request;
    public final boolean showAfterLoad;
    public final OptAdLoadListener listener;

    public AdLoadTask(
            AdInfoLookup r,
            boolean show,
            OptAdLoadListener l) {
        request = r;
        showAfterLoad = show;
        listener = l;
    }

    @Override
    public final void run() {
        AdCache2 c = AdCache2.getInstance();
        String pid = request.placementId;

        Context ctx =
                AdsContextHolder.getInstance().getAppContext();

        AdAppManager.getInstance();

        // Nothing loads until the refresh reports back; a failed refresh reaches the listener as a
        // no-config error.
        AdConfigManager.getInstance().refresh(ctx,
            new AdLoadCallback(c, listener, pid, showAfterLoad));
    }
}
