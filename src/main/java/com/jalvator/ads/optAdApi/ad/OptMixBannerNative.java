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

import adsdk.AdAppManager;

import app.ads4.AdsContextHolder;

import cache.AdCachePool;

import loadcontrol.HourlyLoadControl;

import autoload.AdLoader2;

import mixad.MixBannerNativeAd;

import ads.loader.AdShowHolder;
import mixbanner.MixBannerCache;
import mixbanner.MixBannerDelayedLoad;
import mixbanner.MixBannerLoadTask;
import mixbanner.MixBannerLoaderRegistry;

import app.ads.report.AdEventReporter;

import runtime.SdkRuntime;

import adscene.AdSceneDefaults;

import scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.Random;

/**
 * Entry point for one mixed banner/native placement. Loader and cache state come from shared
 * registries keyed by placement id, so two instances with the same id share them.
 */
public class OptMixBannerNative implements IOptAdRender {

    private final AdShowHolder optMixBannerNativeMgr;
    private boolean isLoading = false;

    public OptMixBannerNative(String placementId) {
        optMixBannerNativeMgr = new AdShowHolder(placementId);
    }

    @Override
    public int getAdType() {
        // Ad type code 7, the same code passed to the should-show report in shouldShow.
        return 7;
    }

    @Override
    public void loadAd(boolean isAutoReload, final OptAdLoadListener loadListener) {
        // Without SDK init the listener gets one failed onAdLoadEnd, and isLoading is left
        // unchanged.
        if (!OptAdSdk.checkInitialize()) {
            if (loadListener != null) {
                loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.getMsg()));
            }
            return;
        }

        // This is set before any work is scheduled. Only onAdLoadEnd or the concurrency callback
        // clears it, so isLoadComplete stays false until one of them arrives.
        isLoading = true;
        // Wraps the caller's listener so completion resets isLoading. Every forward is
        // null-checked, and onInstanceLoadEnd reaches the caller only if it implements the
        // extended interface.
        OptAdLoadExListener listener = new OptAdLoadExListener() {
            @Override
            public void onInstanceLoadEnd(OptStatus status, OptAdInfo optAdInfo, OptAdError optAdError) {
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
        // Auto reloads bypass hourly control. A manual load is postponed only when the config
        // switch, the runtime flag and the current control period all agree.
        if (!isAutoReload && AdAppManager.getInstance().sdkConfig.isLoadHourlyControl() && SdkRuntime.instance.hourlyControlActive && HourlyLoadControl.isInControlPeriod()) {
            // Under hourly load control the load is postponed by a random 2 to 20 minutes
            long delay = (new Random().nextInt(19) + 2) * 60000;
            // nextInt(19) yields 0 to 18, so the delay is 120000 to 1200000 ms. isLoading stays
            // true for the whole wait.
            MixBannerDelayedLoad delayedLoad = new MixBannerDelayedLoad(optMixBannerNativeMgr, isAutoReload, listener, 0);
            HourlyLoadControl.handler.postDelayed(delayedLoad, delay);
        } else {
            MixBannerLoaderRegistry loaderRegistry = MixBannerLoaderRegistry.getInstance();
            AdsContextHolder.getInstance().getContext();
            // The immediate path runs the load on the task scheduler, not on the caller's thread.
            TaskScheduler.getInstance().execute(new MixBannerLoadTask(loaderRegistry, optMixBannerNativeMgr.placementId, listener, isAutoReload));
        }
    }

    public String getPlacementId() {
        return optMixBannerNativeMgr.placementId;
    }

    public int getAvailableCacheNum() {
        return MixBannerCache.getPool().getAvailableCount(optMixBannerNativeMgr.placementId);
    }

    public int availableHighOrMidPriceCacheNum() {
        AdCachePool cachePool = MixBannerCache.getPool();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        return cachePool.countHighOrMidPrice(optMixBannerNativeMgr.placementId, list);
    }

    @Override
    public boolean isLoadComplete() {
        // Complete requires a registered loader for this placement that reports complete, and no
        // load started through this instance still pending.
        AdLoader2 loader = (AdLoader2) MixBannerLoaderRegistry.getInstance().loaderMap.get(optMixBannerNativeMgr.placementId);
        return loader != null && loader.isLoadComplete() && !isLoading;
    }


    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    @Override
    public OptAdInfo isReady(String sceneId) {
        MixBannerNativeAd ad = (MixBannerNativeAd) MixBannerCache.getPool().findReadyAd(optMixBannerNativeMgr.placementId);
        return null;
    }

    @Override
    public OptAdInfo isReadyForGame() {
        return optMixBannerNativeMgr.isReadyForGame();
    }

    @Override
    public OptAdInfo isReadyForGame(String sceneName) {
        return optMixBannerNativeMgr.isReadyForGame();
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        AdCachePool cachePool = MixBannerCache.getPool();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        MixBannerNativeAd ad = (MixBannerNativeAd) cachePool.findHighOrMidPriceAd(optMixBannerNativeMgr.placementId, list);
        return null;
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String sceneId) {
        AdCachePool cachePool = MixBannerCache.getPool();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        MixBannerNativeAd ad = (MixBannerNativeAd) cachePool.findHighOrMidPriceAd(optMixBannerNativeMgr.placementId, list);
        return null;
    }

    @Override
    public void stopAutoLoad() {
        // With the loader removed from the registry, isLoadComplete returns false until a loader
        // is registered again for this placement.
        AdLoader2 loader = (AdLoader2) MixBannerLoaderRegistry.getInstance().loaderMap.remove(optMixBannerNativeMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    @Override
    public void destroy() {
        MixBannerLoaderRegistry loaderRegistry = MixBannerLoaderRegistry.getInstance();
        // The loader is removed from the registry first, then released and destroyed. If none is
        // registered, no loader teardown happens.
        AdLoader2 loader = (AdLoader2) loaderRegistry.loaderMap.remove(optMixBannerNativeMgr.placementId);
        if (loader != null) {
            loader.cancelLoad();
            loader.destroy();
        }
        AdCachePool cachePool = MixBannerCache.getPool();
        String placementId = optMixBannerNativeMgr.placementId;
        // The placement's cache entry is removed while holding the pool's own monitor.
        synchronized (cachePool) {
            cachePool.adMap.remove(placementId);
        }
        // The held ad is cleared too, so after destroy no cached ad is reachable from this
        // instance.
        optMixBannerNativeMgr.cachedAd = null;
    }

    @Override
    public void shouldShow(String sceneName) {
        AdEventReporter.reportAdPlacement(7, optMixBannerNativeMgr.placementId, sceneName);
    }

    public IRenderView show(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int resId, OptAdRenderShowListener renderShowListener) {
        // This overload uses AdSceneDefaults.defaultPlatform in place of an explicit platform.
        return optMixBannerNativeMgr.show(AdSceneDefaults.defaultPlatform, sceneName, sceneType, resId, renderShowListener);
    }

    public IRenderView showForGame(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int resId, OptAdRenderShowListener renderShowListener) {
        return optMixBannerNativeMgr.showForGame(AdSceneDefaults.defaultPlatform, sceneName, sceneType, resId, renderShowListener);
    }

    public IRenderView show(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int platform, int resId, OptAdRenderShowListener renderShowListener) {
        return optMixBannerNativeMgr.show(platform, sceneName, sceneType, resId, renderShowListener);
    }

    public IRenderView showForGame(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int platform, int resId, OptAdRenderShowListener renderShowListener) {
        return optMixBannerNativeMgr.showForGame(platform, sceneName, sceneType, resId, renderShowListener);
    }


}
