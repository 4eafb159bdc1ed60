package request;

import android.content.Context;

import placement.PlacementConfig;

import adcache.AdListUtils;
import adcache.ShowAdStore;

import ad.loader.PlacementLoadListenerV3;

import ads.adapter3.BaseAd;
import ads.adapter3.NativeAd2;
import ads.bidding.AdLoadListener;
import ads.bidding.PlatformFilter;

import app.ads.loader2.AdLoader2;
import app.ads.loader2.LoadEvents;
import app.ads.loader2.NativeLoadListener;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loader for native placements; its ads are cached in a ShowAdStore.
 */
public final class PlacementAdLoader implements AdLoader2 {

    public final String placementId;
    public final PlacementConfig config;
    public final ShowAdStore store;
    public boolean loaded;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final AtomicReference<OptAdError> result = new AtomicReference<>();

    public PlacementLoadListenerV3 listener;
    public Runnable dispatchCallback;
    public AdLoadListener bidListener;
    public Context context;
    public HashMap params;
    public boolean autoReload;

    public PlacementAdLoader(String placementId, PlacementConfig config, ShowAdStore store) {
        this.placementId = placementId;
        this.config = config;
        // A null store falls back to the shared one, so callers may pass null.
        this.store = store == null ? ShowAdStore.getInstance() : store;
    }

    @Override
    public final boolean isReady() {
        return loaded;
    }

    @Override
    public final boolean isLoading() {
        return running.get();
    }

    @Override
    public final ArrayList getCachedAds() {
        ShowAdStore s = this.store;
        return AdListUtils.toSnapshots(s.lock, s.cache, placementId);
    }

    @Override
    public final void setError(int errorCode, String message) {
        // Only the latest error is kept.
        result.set(new OptAdError(errorCode, 0, message));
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
        Runnable task = dispatchCallback;
        if (task != null) task.run();
    }

    @Override
    public final int getPriority() {
        PlacementConfig cfg = config;
        return cfg != null ? cfg.loadCount : 1;
    }

    @Override
    public final List<BaseAd> loadCachedAds(String type, PlatformFilter filter) {
        ShowAdStore s = this.store;
        return AdListUtils.removeWhere(s.lock, s.cache, type, filter);
    }

    @Override
    public final void cacheResult(String placementId, BaseAd baseAd) {
        // Only native ads with a placement id are cached; anything else is ignored.
        if (placementId == null || !(baseAd instanceof NativeAd2)) return;
        ShowAdStore s = this.store;
        // Each placement the ad now stands under hands it to the newest show that found none.
        for (Object pid : AdListUtils.registerPlacement(s.lock, s.cache, s.placements, placementId, baseAd)) {
            Object waiting;
            synchronized (s.lock) {
                waiting = s.listenerQueues.get(pid);
            }
            if (waiting != null) ads.activity.TaskExecutor.execute(new androidx.viewpager2.adapter.PlacementLoadRunnable(waiting, 1));
        }
    }

    @Override
    public final void startLoad(OptAdInfoInner adInfo, double price, LoadEvents callback) {
        // Without a context no ad is created, and onEcpmReported is the only event the caller
        // gets.
        if (context != null) {
            BaseAd ad = new NativeAd2(adInfo, price, new NativeLoadListener(this, callback));
            HashMap src = this.params;
            // Each ad gets its own copy of the params.
            if (src != null && !src.isEmpty()) {
                ad.extraParams = new HashMap(src);
            }
            ad.startInit();
        } else {
            callback.onEcpmReported();
        }
    }
}
