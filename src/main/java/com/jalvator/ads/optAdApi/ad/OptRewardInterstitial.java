/*
 * Wraps one placement around an AdPlacement, with its auto-loader registered in
 * AdCacheManager.adMap and its ads held in the holder's pool. Counts and destroy read or write
 * that pool under its lock. loadAd either posts an AdLoadRunnable to the background handler after
 * a random delay, or runs an AdLoadFailureTask on the TaskScheduler, reporting through a listener
 * that clears isLoading. The show methods store the ad they peek in the placement's cachedAd
 * field, which destroy clears, and report ERROR_SHOW_ERROR_NO_AD when none is found.
 */
package com.jalvator.ads.optAdApi.ad;

import android.app.Activity;

import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

import java.util.ArrayList;
import java.util.Random;

import app.ads7.AdCacheManager;
import app.ads7.Ads7CacheHolder;
import app.ads7.AdLoadRunnable;
import app.ads7.AdPlacement;
import app.ads7.AdLoadFailureTask;

import cache.AdCachePool;
import adcache.AdListUtils;

import app.ads2.AdShower;

import scheduler.TaskScheduler;

import adlist.AdListFactory;

import autoload.AdLoader2;
import adsdk.AdAppManager;
import app.util3.TimeUtils;
import ads.lifecycle.TrackerHolder;
import app.ads4.AdsContextHolder;
import app.ads.report.AdEventReporter;
import ads2.AdUtils;

/**
 * Rewarded-interstitial handle for one placement, ad type 6. Its cache is the AdCachePool from
 * Ads7CacheHolder, not NativeAdStore.
 */
public class OptRewardInterstitial implements IOptAd {
    /**
     * Raised by loadAd and lowered by the wrapping listener's end or concurrency-refusal callback;
     * isLoadComplete reports false while it is set.
     */
    private boolean isLoading = false;
    /**
     * Supplies the placement id that keys the pool and AdCacheManager.adMap, and the cachedAd slot
     * that the show methods fill.
     */
    private final AdPlacement optRewardInterstitialMgr;

    public OptRewardInterstitial(String placementId) {
        this.optRewardInterstitialMgr = new AdPlacement(placementId);
    }

    /**
     * Counts pooled ads for the placement whose price level is in AdListFactory's high-or-mid
     * list, read under the pool's lock.
     */
    public int availableHighOrMidPriceCacheNum() {
        AdPlacement adPlacement = this.optRewardInterstitialMgr;
        AdCachePool pool = Ads7CacheHolder.getInstance();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        return AdListUtils.countMatching(pool.lock, pool.cache, adPlacement.placementId, list);
    }

    @Override
    public void destroy() {
        // Runs in a fixed order. The auto-loader is removed from adMap, cancelled and destroyed.
        // Then the placement's pooled ads are dropped. Last, cachedAd is cleared, so no peeked ad
        // stays referenced by the placement.
        AdPlacement adPlacement = this.optRewardInterstitialMgr;
        AdCacheManager manager = AdCacheManager.getInstance();
        String placementId = adPlacement.placementId;
        AdLoader2 loader = (AdLoader2) manager.adMap.remove(placementId);
        if (loader != null) {
            loader.cancelLoad();
            loader.destroy();
        }
        AdCachePool pool = Ads7CacheHolder.getInstance();
        String cachePlacementId = adPlacement.placementId;
        // Removal holds the pool's lock, the one every other access to pool.cache takes.
        synchronized (pool.lock) {
            pool.cache.remove(cachePlacementId);
        }
        AdShower currentAd = adPlacement.cachedAd;
        adPlacement.cachedAd = null;
    }

    @Override
    public int getAdType() {
        // Type 6 is also the code passed to the placement report in shouldShow.
        return 6;
    }

    /**
     * Counts loaded ads for the placement in the pool, read under the pool's lock.
     */
    public int getAvailableCacheNum() {
        AdCachePool pool = Ads7CacheHolder.getInstance();
        return AdListUtils.countLoaded(pool.lock, pool.cache, this.optRewardInterstitialMgr.placementId);
    }

    public String getPlacementId() {
        return this.optRewardInterstitialMgr.placementId;
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        AdPlacement adPlacement = this.optRewardInterstitialMgr;
        AdCachePool pool = Ads7CacheHolder.getInstance();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        AdShower highOrMidPriceAd = (AdShower) pool.peekHighOrMidPrice(adPlacement.placementId, list);
        return null;
    }

    @Override
    public boolean isLoadComplete() {
        // True only when three things hold: adMap has a loader for the placement, that loader
        // reports completion, and no loadAd call is awaiting its end callback. It is false once
        // destroy or stopAutoLoad has removed the loader.
        AdLoader2 loader = (AdLoader2) AdCacheManager.getInstance().adMap.get(this.optRewardInterstitialMgr.placementId);
        if (loader != null && loader.isLoadComplete()) {
            return !this.isLoading;
        }
        return false;
    }

    @Override
    public OptAdInfo isReady() {
        // Delegates to the scene overload with scene "default".
        return isReady("default");
    }

    @Override
    public OptAdInfo isReadyForGame() {
        // Delegates to AdPlacement.loadAdInfo; the scene overload returns the same.
        return this.optRewardInterstitialMgr.loadAdInfo();
    }

    public OptAdInfo isReadyPlatform(int platform) {
        String placementId = this.optRewardInterstitialMgr.placementId;
        AdShower loadAdWithPlatform = (AdShower) Ads7CacheHolder.getInstance().peekByPlatform(platform, placementId);
        return null;
    }

    @Override
    public void loadAd(boolean immediate, final OptAdLoadListener optAdLoadListener) {
        // With the SDK uninitialized, the listener, if present, gets one STATUS_FAILED end with
        // ERROR_LOAD_NO_SDK_INIT, and isLoading is left unchanged.
        if (!OptAdSdk.checkInitialize()) {
            if (optAdLoadListener != null) {
                OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                return;
            }
            return;
        }
        // Raised before choosing the deferred or direct path, so both count as loading until
        // exListener reports an end.
        this.isLoading = true;
        AdPlacement adPlacement = this.optRewardInterstitialMgr;
        // Clears isLoading on end or concurrency refusal before forwarding. First-load passes
        // straight through, and instance results go only to an OptAdLoadExListener.
        OptAdLoadExListener exListener = new OptAdLoadExListener() {
            @Override
            public void cannotConcurrencyLoadByPlacementIsLoading() {
                OptRewardInterstitial.this.isLoading = false;
                OptAdLoadListener listener = optAdLoadListener;
                if (listener != null) {
                    listener.cannotConcurrencyLoadByPlacementIsLoading();
                }
            }

            @Override
            public void onAdLoadEnd(OptStatus optStatus, OptAdInfo optAdInfo, OptAdError optAdError) {
                OptRewardInterstitial.this.isLoading = false;
                OptAdLoadListener listener = optAdLoadListener;
                if (listener != null) {
                    listener.onAdLoadEnd(optStatus, optAdInfo, optAdError);
                }
            }

            @Override
            public void onAdLoadFirst(OptAdInfo optAdInfo) {
                OptAdLoadListener listener = optAdLoadListener;
                if (listener != null) {
                    listener.onAdLoadFirst(optAdInfo);
                }
            }

            @Override
            public void onInstanceLoadEnd(OptStatus optStatus, OptAdInfo optAdInfo, OptAdError optAdError) {
                OptAdLoadListener listener = optAdLoadListener;
                if (listener instanceof OptAdLoadExListener) {
                    ((OptAdLoadExListener) listener).onInstanceLoadEnd(optStatus, optAdInfo, optAdError);
                }
            }
        };
        // A load is deferred only for a non-immediate call with hourly load control on, the
        // tracker paused, and TimeUtils at the top of the hour.
        if (!immediate && AdAppManager.getInstance().sdkConfig.isLoadHourlyControl() && TrackerHolder.tracker.paused && TimeUtils.isTopOfHour()) {
            // spread the load over a random delay of 2 to 20 minutes
            long delayMs = (new Random().nextInt(19) + 2) * 60 * 1000;
            // The runnable carries the placement, the immediate flag and the wrapped listener, so
            // a deferred load reports the same way as a direct one.
            AdLoadRunnable adLoadRunnable = new AdLoadRunnable(adPlacement, immediate, exListener);
            TimeUtils.backgroundHandler.postDelayed(adLoadRunnable, delayMs);
            return;
        }
        AdCacheManager manager = AdCacheManager.getInstance();
        AdsContextHolder.getInstance().getContext();
        // The direct path hands the manager, placement id, wrapped listener and immediate flag to
        // an AdLoadFailureTask, which the TaskScheduler executes.
        TaskScheduler.getInstance().execute(new AdLoadFailureTask(manager, adPlacement.placementId, exListener, immediate));
    }

    @Override
    public void shouldShow(String scene) {
        // Reports placement and scene for ad type 6 only; the pool is not touched.
        AdEventReporter.reportAdPlacement(6, this.optRewardInterstitialMgr.placementId, scene);
    }

    /**
     * Peeks the placement's next pooled ad into cachedAd. With none found, the listener, if any,
     * gets ERROR_SHOW_ERROR_NO_AD.
     */
    public void show(Activity activity, String scene, OptAdSceneType optAdSceneType, OptAdShowListener optAdShowListener) {
        AdPlacement adPlacement = this.optRewardInterstitialMgr;
        if ((adPlacement.cachedAd = (AdShower) Ads7CacheHolder.getInstance().peekAd(adPlacement.placementId)) != null) {
            throw null;
        }
        if (optAdShowListener != null) {
            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
        }
    }

    public void showForGame(Activity activity, String scene, OptAdSceneType optAdSceneType, OptAdShowListener optAdShowListener) {
        AdPlacement adPlacement = this.optRewardInterstitialMgr;
        boolean useGamePlatform = AdUtils.isApplovinSource();
        String placementId = adPlacement.placementId;
        if (useGamePlatform) {
            // platform 20 is tried first, then any cached ad
            if ((adPlacement.cachedAd = (AdShower) Ads7CacheHolder.getInstance().peekByPlatform(20, placementId)) == null) {
                // Falls back to any pooled ad for the placement when no platform-20 ad exists.
                adPlacement.cachedAd = (AdShower) Ads7CacheHolder.getInstance().peekAd(placementId);
            }
        } else {
            adPlacement.cachedAd = (AdShower) Ads7CacheHolder.getInstance().peekAd(placementId);
        }
        if (adPlacement.cachedAd != null) {
            throw null;
        }
        if (optAdShowListener != null) {
            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
        }
    }

    /**
     * Peeks only ads of the given platform code. When none exists, cachedAd becomes null and the
     * listener, if any, gets ERROR_SHOW_ERROR_NO_AD.
     */
    public void showPlatform(Activity activity, String scene, OptAdSceneType optAdSceneType, int platform, OptAdShowListener optAdShowListener) {
        AdPlacement adPlacement = this.optRewardInterstitialMgr;
        if ((adPlacement.cachedAd = (AdShower) Ads7CacheHolder.getInstance().peekByPlatform(platform, adPlacement.placementId)) != null) {
            throw null;
        }
        if (optAdShowListener != null) {
            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
        }
    }

    @Override
    public void stopAutoLoad() {
        // Removes the loader from adMap before stopping it, so isLoadComplete becomes false and a
        // later destroy finds no loader. Pooled ads are kept.
        AdLoader2 loader = (AdLoader2) AdCacheManager.getInstance().adMap.remove(this.optRewardInterstitialMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    @Override
    public OptAdInfo isReady(String scene) {
        String placementId = this.optRewardInterstitialMgr.placementId;
        AdShower cachedAd = (AdShower) Ads7CacheHolder.getInstance().peekAd(placementId);
        return null;
    }

    @Override
    public OptAdInfo isReadyForGame(String scene) {
        // Same as the no-argument form; the scene is ignored.
        return this.optRewardInterstitialMgr.loadAdInfo();
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String scene) {
        AdPlacement adPlacement = this.optRewardInterstitialMgr;
        AdCachePool pool = Ads7CacheHolder.getInstance();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        AdShower highOrMidPriceAd = (AdShower) pool.peekHighOrMidPrice(adPlacement.placementId, list);
        return null;
    }
}
