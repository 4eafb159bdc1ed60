/*
 * Runnable that starts an ad load for one placement, choosing its path by type. Type 0 reads the
 * placement id from an AdShowHolder target and queues a NoConfigLoadCallback on TaskExecutor,
 * which reports a no-config load failure. Any other type reads it from an AdShowHelper target and
 * asks AdConfigManager to refresh, handing a ConfigLoadCallback the listener, placement id, loader
 * cache and gather flag.
 */
package ads.loader;

import android.content.Context;

import app.ads4.AdsContextHolder;

import app.ad.control.AdLoaderCache;
import app.ad.control.AdShowHelper;
import app.ad.control.ConfigLoadCallback;

import app.remoteconfig.AdConfigManager;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import adsdk.AdAppManager;

import ads.activity.TaskExecutor;

public final class LoadTask implements Runnable {
    public final int type;
    /**
     * Its runtime class must match type (AdShowHolder for 0, AdShowHelper otherwise); a mismatch
     * makes run() throw ClassCastException at the cast.
     */
    public final Object target;
    public final boolean supportGatherItems;
    public final OptAdLoadListener loadListener;

    public LoadTask(Object obj, boolean supportGatherItems, OptAdLoadListener loadListener, int type) {
        this.type = type;
        this.target = obj;
        this.supportGatherItems = supportGatherItems;
        this.loadListener = loadListener;
    }

    @Override
    public final void run() {
        AdLoaderCache loaderCache;
        switch (type) {
            // The manager, placement id and gather flag are passed along, but the callback keeps
            // only the listener, so this path always ends in a load failure.
            case 0:
                AdCacheManager manager = AdCacheManager.getInstance();
                String placementId = ((AdShowHolder) target).placementId;
                boolean checkGather = supportGatherItems;
                OptAdLoadListener listener = loadListener;
                manager.getClass();
                AdsContextHolder.getInstance().getAppContext();
                TaskExecutor.execute(new NoConfigLoadCallback(manager, placementId, listener, checkGather));
                return;
            default:
                loaderCache = AdLoaderCache.getInstance();
                String placementId2 = ((AdShowHelper) target).placementId;
                boolean checkGather2 = supportGatherItems;
                OptAdLoadListener listener2 = loadListener;
                loaderCache.getClass();
                Context appContext2 = AdsContextHolder.getInstance().getAppContext();
                AdAppManager.getInstance().getClass();
                // The app context fetched above is passed to the config refresh, and the loading
                // continues inside ConfigLoadCallback.
                AdConfigManager.getInstance().refresh(appContext2, new ConfigLoadCallback(listener2, placementId2, loaderCache, checkGather2));
                return;
        }
    }
}
