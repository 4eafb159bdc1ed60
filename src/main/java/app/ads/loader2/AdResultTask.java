package app.ads.loader2;

import android.content.Context;

import app.news.detail.AdLoadCallback;
import placement.PlacementConfig;

import adcache.AdListUtils;
import adcache.NativeAdStore;

import ad.loader.PlacementLoadListenerV4;

import ads.adapter3.AppOpenAd2;
import ads.adapter3.BaseAd;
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

/**
 * Loader for app-open placements; its ads are cached in a NativeAdStore.
 */
public final class AdResultTask implements AdLoader2 {

    public final String placementId;
    public final PlacementConfig config;
    public final NativeAdStore cacheEntry;
    public boolean loaded;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final AtomicReference<OptAdError> errorRef = new AtomicReference<>();

    public PlacementLoadListenerV4 listener;
    public Runnable onFinish;
    public AdLoadListener completion;
    public Context context;
    public HashMap extras;
    public boolean autoLoad;
    public CopyOnWriteArrayList adList;

    public AdResultTask(String placementId, PlacementConfig config, NativeAdStore cacheEntry) {
        this.placementId = placementId;
        this.config = config;
        // A null store falls back to the shared one, so callers may pass null.
        this.cacheEntry = cacheEntry == null ? NativeAdStore.getInstance() : cacheEntry;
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
        NativeAdStore s = this.cacheEntry;
        return AdListUtils.toSnapshots(s.lock, s.cache, placementId);
    }

    @Override
    public final void setError(int errorCode, String message) {
        // Only the latest error is kept.
        errorRef.set(new OptAdError(errorCode, 0, message));
    }

    @Override
    public final int getAdType() {
        PlacementConfig cfg = this.config;
        return cfg != null ? cfg.type : 0;
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }

    @Override
    public final void runLoadTask() {
        Runnable task = onFinish;
        if (task != null) task.run();
    }

    @Override
    public final int getPriority() {
        PlacementConfig cfg = config;
        return cfg != null ? cfg.loadCount : 1;
    }

    @Override
    public final List<BaseAd> loadCachedAds(String type, PlatformFilter filter) {
        NativeAdStore s = this.cacheEntry;
        return AdListUtils.removeWhere(s.lock, s.cache, type, filter);
    }

    @Override
    public final CopyOnWriteArrayList getAdQueue() {
        return adList;
    }

    @Override
    public final void cacheResult(String placementId, BaseAd baseAd) {
        // Only app-open ads with a placement id are cached; anything else is ignored.
        if (placementId == null || !(baseAd instanceof AppOpenAd2)) return;
        NativeAdStore s = this.cacheEntry;
        AdListUtils.registerPlacement(s.lock, s.cache, s.placements, placementId, baseAd);
    }

    @Override
    public final void startLoad(OptAdInfoInner adInfo, double price, LoadEvents callback) {
        // Without a context no ad is created, and onEcpmReported is the only event the caller
        // gets.
        if (context != null) {
            BaseAd ad = new AppOpenAd2(adInfo, price, new AdLoadCallback(this, callback));
            HashMap src = this.extras;
            // Each ad gets its own copy of extras.
            if (src != null && !src.isEmpty()) {
                ad.extraParams = new HashMap(src);
            }
            ad.startInit();
        } else {
            callback.onEcpmReported();
        }
    }
}
