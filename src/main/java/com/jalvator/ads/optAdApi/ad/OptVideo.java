/*
 * Wraps one placement's AdRequest2 and routes video-ad operations, reported as ad type 10, to
 * shared loader and cache state. loadAd wraps the caller's listener so the isLoading flag clears
 * when a load ends or a concurrent load is refused. It then either queues a NoConfigLoadTask on
 * TaskScheduler or, under hourly control, posts a delayed LoadTask. Counts and readiness checks
 * query the shared AdCachePool from AdSdkHub by placement id, while the placement's AdLoader2
 * lives in AdCache2's map, which destroy and stopAutoLoad remove it from. show and showForGame
 * pick a presenter from the pool and store it on the request.
 */
package com.jalvator.ads.optAdApi.ad;

import android.view.ViewGroup;

import app.ads2.AdPresenter;

import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import java.util.ArrayList;
import java.util.Random;

import app.ads.loader.AdCache2;
import app.ads.loader.AdRequest2;
import app.ads.loader.AdSdkHub;
import app.ads.loader.LoadTask;
import app.ads.loader.NoConfigLoadTask;

import ads.lifecycle.TrackerHolder;
import ads2.AdUtils;
import app.ads.report.AdEventReporter;
import app.ads4.AdsContextHolder;
import app.util3.TimeUtils;
import app.util4.CrimeHelper;
import adsdk.AdAppManager;
import scheduler.TaskScheduler;
import adlist.AdListFactory;
import autoload.AdLoader2;
import cache.AdCachePool;
import adcache.AdListUtils;

public class OptVideo implements IOptAdRender {

    /**
     * Holds the placement id that every method keys on, plus the presenter last chosen by show or
     * showForGame.
     */
    private final AdRequest2 adRequest;
    /**
     * Set true when loadAd gets past the SDK check, and cleared only by the wrapped listener's
     * onAdLoadEnd or cannotConcurrencyLoadByPlacementIsLoading; while it is set, isLoadComplete
     * reports false.
     */
    private boolean isLoading = false;

    public OptVideo(String str) {
        this.adRequest = new AdRequest2(str);
    }

    /**
     * Counts with a fresh list from AdListFactory.getHighOrMidPriceLevels(), unlike getAvailableCacheNum, which
     * passes no list.
     */
    public int availableHighOrMidPriceCacheNum() {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        AdCachePool cachePool = AdSdkHub.getCachePool();
        ArrayList adList = AdListFactory.getHighOrMidPriceLevels();
        return AdListUtils.countMatching(cachePool.lock, cachePool.cache, adRequest2.placementId, adList);
    }

    @Override
    public void destroy() {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        // Removing the loader from AdCache2 means isLoadComplete and stopAutoLoad find no loader
        // for this placement afterward; the removed loader is cancelled before it is destroyed.
        AdLoader2 removedLoader = (AdLoader2) AdCache2.getInstance().cache.remove(adRequest2.placementId);
        if (removedLoader != null) {
            removedLoader.cancelLoad();
            removedLoader.destroy();
        }
        adRequest2.getClass();
        AdCachePool cachePool = AdSdkHub.getCachePool();
        String placementId = adRequest2.placementId;
        // The pool entry is removed while holding the pool's lock.
        synchronized (cachePool.lock) {
            cachePool.cache.remove(placementId);
        }
        // The request's presenter reference is cleared, so the ad last picked by show is no longer
        // held here.
        AdPresenter adPresenter = adRequest2.presenter;
        adRequest2.presenter = null;
    }

    @Override
    public int getAdType() {
        return 10;
    }

    /**
     * Counts loaded pool entries for the placement through AdListUtils.countLoaded, with no
     * price-level filter.
     */
    public int getAvailableCacheNum() {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        AdCachePool cachePool = AdSdkHub.getCachePool();
        return AdListUtils.countLoaded(cachePool.lock, cachePool.cache, adRequest2.placementId);
    }

    public String getPlacementId() {
        return this.adRequest.placementId;
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        AdCachePool cachePool = AdSdkHub.getCachePool();
        ArrayList adList = AdListFactory.getHighOrMidPriceLevels();
        AdPresenter adPresenter = (AdPresenter) cachePool.peekHighOrMidPrice(adRequest2.placementId, adList);
        return null;
    }

    @Override
    public boolean isLoadComplete() {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        AdLoader2 loader = (AdLoader2) AdCache2.getInstance().cache.get(adRequest2.placementId);
        // A missing loader counts as not complete. Example: a complete loader while a loadAd call
        // still awaits its end callback leaves isLoading true, so the result is false; only a
        // complete loader with isLoading false yields true.
        boolean loadComplete = loader != null ? loader.isLoadComplete() : false;
        return loadComplete ? !this.isLoading : loadComplete;
    }

    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    @Override
    public OptAdInfo isReadyForGame() {
        // Reads the info straight from the request instead of peeking the pool as isReady does.
        return this.adRequest.getAdInfo();
    }

    @Override
    public void loadAd(boolean force, final OptAdLoadListener adLoadListener) {
        // Without SDK initialization the call returns before isLoading is set. It reports
        // STATUS_FAILED with ERROR_LOAD_NO_SDK_INIT only when a listener was given.
        if (!OptAdSdk.checkInitialize()) {
            if (adLoadListener != null) {
                OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                adLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null,
                        new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
                return;
            }
            return;
        }
        this.isLoading = true;
        AdRequest2 adRequest2 = this.adRequest;
        // The wrapper clears isLoading on the two terminal callbacks before forwarding them.
        // onAdLoadFirst passes through without touching the flag, and per-instance results are
        // forwarded only when the caller's listener is itself an OptAdLoadExListener.
        OptAdLoadExListener optAdLoadExListener = new OptAdLoadExListener() {
            @Override
            public void cannotConcurrencyLoadByPlacementIsLoading() {
                OptVideo.this.isLoading = false;
                OptAdLoadListener optAdLoadListener = adLoadListener;
                if (optAdLoadListener != null) {
                    optAdLoadListener.cannotConcurrencyLoadByPlacementIsLoading();
                }
            }

            @Override
            public void onAdLoadEnd(OptStatus optStatus, OptAdInfo optAdInfo, OptAdError optAdError) {
                OptVideo.this.isLoading = false;
                OptAdLoadListener optAdLoadListener = adLoadListener;
                if (optAdLoadListener != null) {
                    optAdLoadListener.onAdLoadEnd(optStatus, optAdInfo, optAdError);
                }
            }

            @Override
            public void onAdLoadFirst(OptAdInfo optAdInfo) {
                OptAdLoadListener optAdLoadListener = adLoadListener;
                if (optAdLoadListener != null) {
                    optAdLoadListener.onAdLoadFirst(optAdInfo);
                }
            }

            @Override
            public void onInstanceLoadEnd(OptStatus optStatus, OptAdInfo optAdInfo, OptAdError optAdError) {
                if (adLoadListener instanceof OptAdLoadExListener) {
                    ((OptAdLoadExListener) adLoadListener).onInstanceLoadEnd(optStatus, optAdInfo, optAdError);
                }
            }
        };
        adRequest2.getClass();
        // The load runs at once unless all four hold: not forced, hourly load control is enabled
        // in the SDK config, the tracker is paused, and TimeUtils.isTopOfHour() is true. Example:
        // a non-forced call with control on and the tracker paused at the top of the hour takes
        // the delayed branch.
        if (force || !AdAppManager.getInstance().sdkConfig.isLoadHourlyControl() || !TrackerHolder.tracker.paused || !TimeUtils.isTopOfHour()) {
            AdCache2 adCache = AdCache2.getInstance();
            adCache.getClass();
            AdsContextHolder.getInstance().getAppContext();
            // The task carries the AdCache2 instance, the wrapped listener and the force flag.
            TaskScheduler.getInstance().execute(new NoConfigLoadTask(adCache, adRequest2.placementId, optAdLoadExListener, force));
            return;
        }
        // Hourly load control: defer the load by 2 to 20 minutes, or 20 seconds when isDebugBuild() is set
        long delay = 60000 * (new Random().nextInt(19) + 2);
        if (CrimeHelper.isDebugBuild()) {
            delay = 20000;
        }
        // The delayed LoadTask takes the request itself rather than AdCache2 and runs on
        // TimeUtils' background handler; isLoading stays true until its listener fires.
        TimeUtils.backgroundHandler.postDelayed(new LoadTask(adRequest2, force, optAdLoadExListener), delay);
    }

    @Override
    public void shouldShow(String str) {
        // Reports the placement with ad type 10 and the caller's scene string, without checking
        // readiness.
        AdEventReporter.reportAdPlacement(10, this.adRequest.placementId, str);
    }

    public IRenderView show(ViewGroup viewGroup, String str, OptAdSceneType optAdSceneType, OptAdShowListener optAdShowListener) {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        AdCachePool cachePool = AdSdkHub.getCachePool();
        // Overwrites presenter with the pool's best ad, even when that is null.
        AdPresenter adPresenter = (AdPresenter) cachePool.peekAd(adRequest2.placementId);
        adRequest2.presenter = adPresenter;
        if (adPresenter != null) {
            adPresenter.getClass();
            throw null;
        }
        // When the pool has no ad, failure is reported as ERROR_SHOW_ERROR_NO_AD with null ad
        // info, and no render view is returned.
        if (optAdShowListener != null) {
            OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            optAdShowListener.onAdShowFailed(null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
        }
        return null;
    }

    public IRenderView showForGame(ViewGroup viewGroup, String str, OptAdSceneType optAdSceneType, OptAdShowListener optAdShowListener) {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        boolean applovinSource = AdUtils.isApplovinSource();
        String placementId = adRequest2.placementId;
        // For this source the pool is asked for peekByPlatform(20, placementId) first. The best ad is used
        // only when that returns null.
        if (applovinSource) {
            AdPresenter adPresenter = (AdPresenter) AdSdkHub.getCachePool().peekByPlatform(20, placementId);
            adRequest2.presenter = adPresenter;
            if (adPresenter == null) {
                adRequest2.presenter = (AdPresenter) AdSdkHub.getCachePool().peekAd(placementId);
            }
        } else {
            adRequest2.presenter = (AdPresenter) AdSdkHub.getCachePool().peekAd(placementId);
        }
        if (adRequest2.presenter != null) {
            adRequest2.presenter.getClass();
            throw null;
        }
        // Same no-ad failure path as show.
        if (optAdShowListener != null) {
            OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            optAdShowListener.onAdShowFailed(null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
        }
        return null;
    }

    @Override
    public void stopAutoLoad() {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        // Unlike destroy, the removed loader only has auto-load stopped; it is neither cancelled
        // nor destroyed, and the placement's AdCachePool entries stay in place.
        AdLoader2 removedLoader = (AdLoader2) AdCache2.getInstance().cache.remove(adRequest2.placementId);
        if (removedLoader != null) {
            removedLoader.stopAutoLoad();
        }
    }

    @Override
    public OptAdInfo isReady(String str) {
        AdRequest2 adRequest2 = this.adRequest;
        String placementId = adRequest2.placementId;
        AdCachePool cachePool = AdSdkHub.getCachePool();
        // Peeks the pool's best ad for the placement; the scene string is not used.
        AdPresenter adPresenter = (AdPresenter) cachePool.peekAd(adRequest2.placementId);
        return null;
    }

    @Override
    public OptAdInfo isReadyForGame(String str) {
        // The scene string is ignored, so this matches isReadyForGame().
        return this.adRequest.getAdInfo();
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String str) {
        AdRequest2 adRequest2 = this.adRequest;
        adRequest2.getClass();
        AdCachePool cachePool = AdSdkHub.getCachePool();
        ArrayList adList = AdListFactory.getHighOrMidPriceLevels();
        // Uses the same freshly built high-or-mid price list as availableHighOrMidPriceCacheNum;
        // the scene string is ignored.
        AdPresenter adPresenter = (AdPresenter) cachePool.peekHighOrMidPrice(adRequest2.placementId, adList);
        return null;
    }
}
