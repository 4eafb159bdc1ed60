/*
 * Wraps one placement id as an ad unit with type code 7. It starts loads, reports cache counts and
 * readiness, and forwards shows to an AdShowHolder bound to that id. loadAd checks SDK
 * initialisation and wraps the caller's listener so isLoading clears when the load ends. It then
 * either posts a delayed LoadTask to the background handler or schedules a NoConfigLoadCallback on
 * the TaskScheduler. Loaders sit in the shared AdCacheManager entries map and cached ads in the
 * shared AdCachePool, both keyed by placement id, so stopAutoLoad and destroy act on state any
 * instance with the same id also sees.
 */
package com.jalvator.ads.optAdApi.ad;

import android.view.ViewGroup;

import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import adlist.AdListFactory;
import adcache.AdListUtils;

import adsdk.AdAppManager;

import app.ads4.AdsContextHolder;

import cache.AdCachePool;

import app.util3.TimeUtils;

import autoload.AdLoader2;

import ads.adapter3.BaseAd;

import ads.loader.AdShowHolder;
import ads.loader.CacheManagerHolder;
import ads.loader.LoadTask;
import ads.loader.NoConfigLoadCallback;
import ads.loader.AdCacheManager;

import app.ads.report.AdEventReporter;

import ads.lifecycle.TrackerHolder;

import adscene.AdSceneDefaults;

import scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.Random;

public class OptMixBannerNative implements IOptAdRender {

    /**
     * Holds the placement id and performs the shows; every cache and loader lookup in this class
     * is keyed by its placementId.
     */
    private final AdShowHolder optMixBannerNativeMgr;
    /**
     * True from the start of a load until the wrapper listener receives onAdLoadEnd or the
     * concurrent-load refusal, and isLoadComplete reports false meanwhile. It is never set when
     * the SDK is uninitialised, because loadAd returns before that point.
     */
    private boolean isLoading = false;

    public OptMixBannerNative(String placementId) {
        optMixBannerNativeMgr = new AdShowHolder(placementId);
    }

    @Override
    public int getAdType() {
        // This is the same type code that shouldShow passes to the placement report.
        return 7;
    }

    @Override
    public void loadAd(boolean isAutoReload, final OptAdLoadListener loadListener) {
        // Without initialisation the caller gets a single STATUS_FAILED end event with null ad
        // info, and nothing is scheduled.
        if (!OptAdSdk.checkInitialize()) {
            if (loadListener != null) {
                loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.getMsg()));
            }
            return;
        }

        isLoading = true;
        // The wrapper forwards each callback to the caller's listener when it is non-null, and
        // clears isLoading on the two terminal callbacks.
        OptAdLoadExListener listener = new OptAdLoadExListener() {
            @Override
            public void onInstanceLoadEnd(OptStatus status, OptAdInfo optAdInfo, OptAdError optAdError) {
                // instanceof is false for null, so a null or plain OptAdLoadListener never
                // receives per-instance results.
                if (loadListener instanceof OptAdLoadExListener) {
                    ((OptAdLoadExListener) loadListener).onInstanceLoadEnd(status, optAdInfo, optAdError);
                }
            }

            @Override
            public void onAdLoadFirst(OptAdInfo optAdInfo) {
                if (loadListener != null) {
                    loadListener.onAdLoadFirst(optAdInfo);
                }
            }

            @Override
            public void onAdLoadEnd(OptStatus status, OptAdInfo optAdInfo, OptAdError optAdError) {
                isLoading = false;
                if (loadListener != null) {
                    loadListener.onAdLoadEnd(status, optAdInfo, optAdError);
                }
            }

            @Override
            public void cannotConcurrencyLoadByPlacementIsLoading() {
                isLoading = false;
                if (loadListener != null) {
                    loadListener.cannotConcurrencyLoadByPlacementIsLoading();
                }
            }
        };
        // The delay applies only to manual loads, and only when hourly control is configured, the
        // tracker is paused and TimeUtils reports the top of the hour. Auto-reloads always take
        // the immediate branch.
        if (!isAutoReload && AdAppManager.getInstance().sdkConfig.isLoadHourlyControl() && TrackerHolder.tracker.paused && TimeUtils.isTopOfHour()) {
            // Under hourly load control the load is postponed by a random 2 to 20 minutes
            long delay = (new Random().nextInt(19) + 2) * 60000;
            // If nextInt returns 5, the delay is (5 + 2) * 60000 = 420000 ms. The product is
            // computed in int, and even the largest value, 20 * 60000 = 1200000, fits before
            // widening to long.
            LoadTask delayedLoad = new LoadTask(optMixBannerNativeMgr, isAutoReload, listener, 0);
            TimeUtils.backgroundHandler.postDelayed(delayedLoad, delay);
        } else {
            AdCacheManager loaderRegistry = AdCacheManager.getInstance();
            AdsContextHolder.getInstance().getContext();
            // The load runs on the TaskScheduler and is handed the shared loader registry, the
            // placement id, the wrapper listener and the auto-reload flag.
            TaskScheduler.getInstance().execute(new NoConfigLoadCallback(loaderRegistry, optMixBannerNativeMgr.placementId, listener, isAutoReload)::run);
        }
    }

    public String getPlacementId() {
        return optMixBannerNativeMgr.placementId;
    }

    public int getAvailableCacheNum() {
        AdCachePool pool = CacheManagerHolder.getCachePool();
        // Counts the ads for this placement in the shared pool, passing the pool's lock to the
        // helper along with the map.
        return AdListUtils.countLoaded(pool.lock, pool.cache, optMixBannerNativeMgr.placementId);
    }

    public int availableHighOrMidPriceCacheNum() {
        AdCachePool cachePool = CacheManagerHolder.getCachePool();
        // Works like getAvailableCacheNum but counts only entries at the high or mid price levels
        // from AdListFactory.
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        return AdListUtils.countMatching(cachePool.lock, cachePool.cache, optMixBannerNativeMgr.placementId, list);
    }

    @Override
    public boolean isLoadComplete() {
        AdLoader2 loader = (AdLoader2) AdCacheManager.getInstance().entries.get(optMixBannerNativeMgr.placementId);
        // Needs a registered loader that reports complete and no load from this instance still
        // pending. Once stopAutoLoad or destroy has removed the loader, this returns false.
        return loader != null && loader.isLoadComplete() && !isLoading;
    }


    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    @Override
    public OptAdInfo isReady(String sceneId) {
        BaseAd ad = (BaseAd) CacheManagerHolder.getCachePool().peekAd(optMixBannerNativeMgr.placementId);
        return null;
    }

    @Override
    public OptAdInfo isReadyForGame() {
        // Both game variants delegate to the holder, whatever scene name is passed.
        return optMixBannerNativeMgr.getAdInfo();
    }

    @Override
    public OptAdInfo isReadyForGame(String sceneName) {
        return optMixBannerNativeMgr.getAdInfo();
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        AdCachePool cachePool = CacheManagerHolder.getCachePool();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        BaseAd ad = (BaseAd) cachePool.peekHighOrMidPrice(optMixBannerNativeMgr.placementId, list);
        return null;
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String sceneId) {
        AdCachePool cachePool = CacheManagerHolder.getCachePool();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        BaseAd ad = (BaseAd) cachePool.peekHighOrMidPrice(optMixBannerNativeMgr.placementId, list);
        return null;
    }

    @Override
    public void stopAutoLoad() {
        // The loader is removed from the registry before it is stopped, so isLoadComplete reports
        // false from then on.
        AdLoader2 loader = (AdLoader2) AdCacheManager.getInstance().entries.remove(optMixBannerNativeMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    @Override
    public void destroy() {
        AdCacheManager loaderRegistry = AdCacheManager.getInstance();
        // Any in-flight load is cancelled before the loader is destroyed. Then the placement's
        // cached ads and the holder's loaded ad are dropped.
        AdLoader2 loader = (AdLoader2) loaderRegistry.entries.remove(optMixBannerNativeMgr.placementId);
        if (loader != null) {
            loader.cancelLoad();
            loader.destroy();
        }
        AdCachePool cachePool = CacheManagerHolder.getCachePool();
        String placementId = optMixBannerNativeMgr.placementId;
        // The placement's cache entry is removed while holding the pool's lock.
        synchronized (cachePool.lock) {
            cachePool.cache.remove(placementId);
        }
        optMixBannerNativeMgr.loadedAd = null;
    }

    @Override
    public void shouldShow(String sceneName) {
        // Reports the placement for the scene with type code 7, the same value getAdType returns.
        AdEventReporter.reportAdPlacement(7, optMixBannerNativeMgr.placementId, sceneName);
    }

    public IRenderView show(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int resId, OptAdRenderShowListener renderShowListener) {
        // Uses AdSceneDefaults.defaultPlatform. showForGame differs only in calling showWithCache
        // on the holder.
        return optMixBannerNativeMgr.show(AdSceneDefaults.defaultPlatform, sceneName, sceneType, resId, renderShowListener);
    }

    public IRenderView showForGame(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int resId, OptAdRenderShowListener renderShowListener) {
        return optMixBannerNativeMgr.showWithCache(AdSceneDefaults.defaultPlatform, sceneName, sceneType, resId, renderShowListener);
    }

    /**
     * These overloads pass the explicit platform through in place of the default.
     */
    public IRenderView show(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int platform, int resId, OptAdRenderShowListener renderShowListener) {
        return optMixBannerNativeMgr.show(platform, sceneName, sceneType, resId, renderShowListener);
    }

    public IRenderView showForGame(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int platform, int resId, OptAdRenderShowListener renderShowListener) {
        return optMixBannerNativeMgr.showWithCache(platform, sceneName, sceneType, resId, renderShowListener);
    }


}
