/*
 * Loads interstitial ads and caches them in an AdHelperFactory shared across loaders. startLoad
 * builds an InterstitialAd2 whose listener is a BridgeListener for this loader and the caller's
 * LoadEvents; that listener writes errorRef on failure, flips firstLoaded on the first load and
 * notifies loadListener, so these public fields are shared state between the two classes. Extra
 * parameters are copied onto each ad before startInit, and without a Context only onEcpmReported
 * is sent. cacheResult registers finished interstitials; getCachedAds snapshots them for this
 * placement and loadCachedAds passes the factory's lock and cache to AdListUtils.removeWhere.
 */
package app.ads.loader2;

import android.content.Context;

import app.ui.callbacks.ActionRunnable;
import placement.PlacementConfig;

import adcache.AdHelperFactory;
import adcache.AdListUtils;

import ad.loader.PlacementLoadListenerV2;

import ads.adapter3.BaseAd;
import ads.adapter3.InterstitialAd2;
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
 * Loader for interstitial placements; its ads are cached in an AdHelperFactory.
 */
public final class NativeAdLoader implements AdLoader2 {


    public final String placementId;
    public final PlacementConfig config;
    public final AdHelperFactory helperFactory;
    public boolean loaded;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean firstLoaded = new AtomicBoolean(false);
    /**
     * Last error, written by setError and by BridgeListener.onAdFailed2 before it notifies
     * loadListener.
     */
    public final AtomicReference<OptAdError> errorRef = new AtomicReference<>();

    public PlacementLoadListenerV2 loadListener;
    public ActionRunnable loadTask;
    public AdLoadListener completion;
    public Context context;
    public HashMap extras;
    public CopyOnWriteArrayList adList;
    public boolean autoLoad;

    public NativeAdLoader(String placementId, PlacementConfig config, AdHelperFactory helperFactory) {
        this.placementId = placementId;
        this.config = config;
        // A null factory falls back to the shared AdHelperFactory instance, so later methods
        // dereference it without checks.
        this.helperFactory = helperFactory == null ? AdHelperFactory.getInstance() : helperFactory;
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
        AdHelperFactory h = this.helperFactory;
        return AdListUtils.toSnapshots(h.lock, h.cache, placementId);
    }

    @Override
    public final void setError(int errorCode, String message) {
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
        ActionRunnable task = loadTask;
        // Does nothing until a loadTask has been assigned.
        if (task != null) task.run();
    }

    @Override
    public final int getPriority() {
        PlacementConfig cfg = config;
        // Priority is the configured loadCount, or 1 without a config; getAdType falls back to 0
        // the same way.
        return cfg != null ? cfg.loadCount : 1;
    }

    @Override
    public final List<BaseAd> loadCachedAds(String type, PlatformFilter filter) {
        AdHelperFactory h = this.helperFactory;
        // The type argument, not this loader's placementId, selects the entries passed to
        // removeWhere.
        return AdListUtils.removeWhere(h.lock, h.cache, type, filter);
    }

    @Override
    public final CopyOnWriteArrayList getAdQueue() {
        // Returns the shared list itself, or null until adList is assigned.
        return adList;
    }

    @Override
    public final void cacheResult(String placementId, BaseAd baseAd) {
        // Null ids and any ad that is not an InterstitialAd2 are ignored; the list returned by
        // registerPlacement is not used.
        if (placementId == null || !(baseAd instanceof InterstitialAd2)) return;
        InterstitialAd2 interstitialAd = (InterstitialAd2) baseAd;
        AdHelperFactory h = this.helperFactory;
        AdListUtils.registerPlacement(h.lock, h.cache, h.placements, placementId, interstitialAd);
    }

    @Override
    public final void startLoad(OptAdInfoInner adInfo, double price, LoadEvents callback) {
        Context ctx = context;
        if (ctx != null) {
            // Passing this loader lets the listener update errorRef and firstLoaded and reach
            // loadListener as events arrive.
            BaseAd ad = new InterstitialAd2(adInfo, price, new BridgeListener(this, callback));
            HashMap src = this.extras;
            if (src != null && !src.isEmpty()) {
                HashMap copy = extras;
                // Copying gives the ad its own map, so later changes to extras do not reach an ad
                // already started.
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
