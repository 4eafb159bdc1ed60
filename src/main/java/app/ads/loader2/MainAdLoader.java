/*
 * Loads rewarded video ads and caches them in an OptCacheContext shared across loaders. startLoad
 * builds a RewardedVideoAd2 wired to an AdLoadStateListener for this loader and the caller's
 * LoadEvents, copies any extra parameters onto it and starts it, or reports onEcpmReported when no
 * Context is set. cacheResult registers finished rewarded ads in the context's cache; getCachedAds
 * snapshots it for this placement and loadCachedAds hands the context's lock and cache to
 * AdListUtils.removeWhere with a type and filter. loaded, loading, context, extras and adList are
 * only read here.
 */
package app.ads.loader2;

import android.content.Context;

import app.news.detail.DelayedAction;
import placement.PlacementConfig;

import adcache.AdListUtils;
import adcache.OptCacheContext;

import ad.loader.LoadListenerAdapter;

import ads.adapter3.BaseAd;
import ads.adapter3.RewardedVideoAd2;
import ads.bidding.AdLoadListener;
import ads.bidding.PlatformFilter;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class MainAdLoader implements AdLoader2 {


    public final String placementId;
    public final PlacementConfig config;
    public final OptCacheContext platformConfig;
    public boolean loaded;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean firstLoaded = new AtomicBoolean(false);
    public final AtomicReference<OptAdError> errorRef = new AtomicReference<>();

    public LoadListenerAdapter adRequest;
    public DelayedAction loadTask;
    public AdLoadListener completion;
    public Context context;
    public HashMap extras;
    public CopyOnWriteArrayList adList;

    public MainAdLoader(String placementId, PlacementConfig config, OptCacheContext platformConfig) {
        this.placementId = placementId;
        this.config = config;
        // A null context falls back to the shared OptCacheContext instance, so later methods
        // dereference it without checks.
        this.platformConfig = platformConfig == null ? OptCacheContext.getInstance() : platformConfig;
    }

    @Override
    public final boolean isReady() {
        return loaded;
    }

    @Override
    public final boolean isLoading() {
        return loading.get();
    }

    @Override
    public final ArrayList getCachedAds() {
        OptCacheContext cfg = platformConfig;
        return AdListUtils.toSnapshots(cfg.lock, cfg.cache, placementId);
    }

    @Override
    public final void setError(int errorCode, String message) {
        errorRef.set(new OptAdError(errorCode, 0, message));
    }

    @Override
    public final int getAdType() {
        PlacementConfig cfg = this.config;
        // 0 stands for the type when no config was given; getPriority likewise falls back to 1.
        return cfg != null ? cfg.type : 0;
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }

    @Override
    public final void runLoadTask() {
        DelayedAction task = loadTask;
        // Does nothing until a loadTask has been assigned.
        if (task != null) task.run();
    }

    @Override
    public final int getPriority() {
        PlacementConfig cfg = config;
        return cfg != null ? cfg.loadCount : 1;
    }

    @Override
    public final List<BaseAd> loadCachedAds(String type, PlatformFilter filter) {
        OptCacheContext cfg = platformConfig;
        // The type argument, not this loader's placementId, selects the entries, so one call can
        // reach ads cached by other loaders sharing the context.
        return AdListUtils.removeWhere(cfg.lock, cfg.cache, type, filter);
    }

    @Override
    public final CopyOnWriteArrayList getAdQueue() {
        // Returns the shared list itself, or null until adList is assigned.
        return adList;
    }

    @Override
    public final void cacheResult(String placementId, BaseAd baseAd) {
        // Null ids and any ad that is not a RewardedVideoAd2 are ignored.
        if (placementId == null || !(baseAd instanceof RewardedVideoAd2)) return;
        OptCacheContext cfg = platformConfig;
        // The returned list of placement ids is not used; unlike ExpressAdLoader, no pending deque
        // is drained here.
        AdListUtils.registerPlacement(
                cfg.lock, cfg.cache, cfg.placements, placementId, (RewardedVideoAd2) baseAd
        );
    }

    @Override
    public final void startLoad(OptAdInfoInner adInfo, double price, LoadEvents callback) {
        Context ctx = context;
        if (ctx != null) {
            BaseAd ad = new RewardedVideoAd2(adInfo, price, new AdLoadStateListener(this, callback));
            HashMap src = this.extras;
            // Extras are attached only when present and non-empty; otherwise extraParams keeps
            // whatever the ad was constructed with.
            if (src != null && !src.isEmpty()) {
                HashMap copy = extras;
                // A new HashMap gives the ad its own map, so later puts or removes on extras do
                // not reach an ad already started.
                ad.extraParams = copy != null ? new HashMap(copy) : null;
            }
            ad.startInit();
        } else {
            // Without a Context no ad is created; the caller learns of it only through
            // onEcpmReported.
            callback.onEcpmReported();
        }
    }
}
