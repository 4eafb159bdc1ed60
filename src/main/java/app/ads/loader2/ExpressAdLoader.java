/*
 * Loads banner ads and stores finished ones in a PlacementCacheGroup shared across loaders.
 * startLoad creates a BannerAd wired to an AdStateBridge for this loader and the caller's
 * LoadEvents, or reports onEcpmReported at once when no Context is set. cacheResult registers a
 * finished BannerAd under the group's lock, then schedules a DequeDrainTask for the pending deque
 * of every placement id the registration returns. getCachedAds snapshots the same cache for this
 * placement. ready, loading, context and dispatchTask are only read here, so the answers of
 * isReady, isLoading, startLoad and runLoadTask depend on whoever sets those fields.
 */
package app.ads.loader2;

import android.content.Context;

import app.ui.callbacks.DispatchRunnable;
import placement.PlacementConfig;
import ads.activity.TaskExecutor;
import app.ads.listener.AdStateBridge;

import adcache.PlacementCacheGroup;
import adcache.AdListUtils;
import adcache.DequeDrainTask;

import ad.loader.PlacementLoadListener;

import ads.adapter3.BaseAd;
import ads.adapter3.BannerAd;
import ads.bidding.AdLoadListener;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loader for banner placements backed by a PlacementCacheGroup; loadCachedAds and getAdQueue keep the
 * interface defaults.
 */
public final class ExpressAdLoader implements AdLoader2 {


    public final String placementId;
    public final PlacementConfig config;
    public final PlacementCacheGroup helperFactory;
    public boolean ready;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean firstLoaded = new AtomicBoolean(false);
    public final AtomicReference<OptAdError> errorRef = new AtomicReference<>();

    public PlacementLoadListener adHelperListener;
    public DispatchRunnable dispatchTask;
    public AdLoadListener completion;
    public Context context;
    public boolean autoLoad;

    public ExpressAdLoader(String placementId, PlacementConfig config, PlacementCacheGroup helperFactory) {
        this.placementId = placementId;
        this.config = config;
        // A null group falls back to the shared PlacementCacheGroup instance, so later methods
        // dereference helperFactory without checks.
        this.helperFactory = helperFactory == null ? PlacementCacheGroup.getInstance() : helperFactory;
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    @Override
    public final boolean isLoading() {
        return loading.get();
    }

    @Override
    public final ArrayList getCachedAds() {
        PlacementCacheGroup h = this.helperFactory;
        return AdListUtils.toSnapshots(h.lock, h.cache, placementId);
    }

    @Override
    public final void setError(int errorCode, String message) {
        errorRef.set(new OptAdError(errorCode, 0, message));
    }

    @Override
    public final int getAdType() {
        PlacementConfig cfg = this.config;
        // 0 stands for the type when no config was given.
        return cfg != null ? cfg.type : 0;
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }

    @Override
    public final void runLoadTask() {
        DispatchRunnable task = dispatchTask;
        // Does nothing until a dispatchTask has been assigned.
        if (task != null) task.run();
    }

    @Override
    public final int getPriority() {
        PlacementConfig cfg = config;
        // Priority is the configured loadCount, or 1 without a config.
        return cfg != null ? cfg.loadCount : 1;
    }

    @Override
    public final void cacheResult(String placementId, BaseAd baseAd) {
        // Null ids and any ad that is not a BannerAd are ignored, so other ad kinds never enter
        // this cache.
        if (placementId == null || !(baseAd instanceof BannerAd)) return;
        PlacementCacheGroup factory = helperFactory;
        BannerAd bannerAd = (BannerAd) baseAd;
        ArrayList placementIds = AdListUtils.registerPlacement(factory.lock, factory.cache, factory.placements, placementId, bannerAd);

        // drain the pending queue of every placement that the registration made ready
        for (String pid : (ArrayList<String>) placementIds) {
            DequeDrainTask task;
            LinkedBlockingDeque queue;
            // The deque is looked up under the group's lock, but draining runs later on
            // TaskExecutor, outside the lock.
            synchronized (factory.lock) {
                queue = (LinkedBlockingDeque) factory.deques.get(pid);
            }
            // Placements with no deque registered are skipped.
            if (queue != null) {
                task = new DequeDrainTask(queue);
                TaskExecutor.execute(task);
            }
        }
    }

    @Override
    public final void startLoad(OptAdInfoInner adInfo, double price, LoadEvents callback) {
        Context ctx = context;
        if (ctx != null) {
            AdStateBridge listener = new AdStateBridge(this, callback);
            BannerAd ad = new BannerAd(adInfo, price, listener);
            ad.startInit();
        } else {
            // Without a Context no ad is created; the caller learns of it only through
            // onEcpmReported.
            callback.onEcpmReported();
        }
    }


}
