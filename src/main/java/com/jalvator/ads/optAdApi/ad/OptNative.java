/*
 * Wraps one placement id as a native ad unit with type code 3. It loads through a remote config
 * refresh, answers readiness and cache-count queries from the shared ShowAdStore, and renders
 * polled ads into a caller's container. loadAd checks SDK initialisation and wraps the caller's
 * listener so isLoading clears on completion. It then either posts a delayed ConfigLoadTask or
 * refreshes AdConfigManager with a ConfigLoadCallback. Each show variant checks scene blocking,
 * polls an ad and reports the scene load. It then either calls renderNativeAd or reports
 * ERROR_SHOW_ERROR_NO_AD and registers the listener with the store. Loaders live in
 * AdLoaderRegistry keyed by placement id, and isLoadComplete, stopAutoLoad and destroy read or
 * remove them there.
 */
package com.jalvator.ads.optAdApi.ad;

import android.content.Context;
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

import ads.adapter3.BaseAd;
import ads.adapter3.NativeAd2;

import adsdk.AdAppManager;

import app.ads4.AdsContextHolder;

import ads.helper.AdManager;

import ads2.AdUtils;

import app.util3.TimeUtils;

import autoload.AdLoader2;

import ads.load.AdRequest2;
import ads.load.NoOpCallback;
import ads.load.AdLoaderRegistry;
import ads.load.ConfigLoadCallback;
import ads.load.ConfigLoadTask;
import ads.load.ShowTrackingListener;

import adcache.AdListUtils;
import adcache.ShowAdStore;

import app.remoteconfig.AdConfigManager;

import app.ads.loader2.BridgeListener;

import app.ads.report.AdEventReporter;

import ads.lifecycle.TrackerHolder;

import scheduler.TaskScheduler;

import show.RenderParams;
import app.core.AdEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class OptNative implements IOptAdRender {

    /**
     * Supplies the placement id used as the key into ShowAdStore and AdLoaderRegistry, and serves
     * the game and price readiness checks.
     */
    private final AdRequest2 optNativeMgr;
    /**
     * True from the start of a load until onAdLoadEnd or the concurrent-load refusal arrives, and
     * isLoadComplete stays false meanwhile.
     */
    private boolean isLoading = false;

    public OptNative(String placementId) {
        optNativeMgr = new AdRequest2(placementId);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    public double getNativeRatioBeforeShow() {
        AdAppManager.getInstance();
        ShowAdStore cacheHolder = ShowAdStore.getInstance();
        Object lock = cacheHolder.lock;
        HashMap cacheMap = cacheHolder.cache;
        NativeAd2 nativeAd = (NativeAd2) AdListUtils.firstLoaded(optNativeMgr.placementId, lock, cacheMap);
        return 0.0;
    }

    public String getPlacementId() {
        return optNativeMgr.placementId;
    }

    public int getAvailableCacheNum() {
        // Counts the loaded ads for this placement in ShowAdStore, passing the store's lock to the
        // helper along with the map.
        return AdListUtils.countLoaded(ShowAdStore.getInstance().lock, ShowAdStore.getInstance().cache, optNativeMgr.placementId);
    }

    public int availableHighOrMidPriceCacheNum() {
        AdAppManager.getInstance();
        ShowAdStore cacheHolder = ShowAdStore.getInstance();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        // Works like getAvailableCacheNum but counts only entries at the high or mid price levels
        // from AdListFactory.
        return AdListUtils.countMatching(cacheHolder.lock, cacheHolder.cache, optNativeMgr.placementId, list);
    }

    @Override
    public boolean isLoadComplete() {
        AdLoader2 loader = AdLoaderRegistry.getInstance().loaders.get(optNativeMgr.placementId);
        // Returns false when no loader is registered, for example after stopAutoLoad or destroy
        // removed it, and also while this instance's own load is pending.
        return loader != null && loader.isLoadComplete() && !isLoading;
    }

    @Override
    public void loadAd(boolean isAutoReload, final OptAdLoadListener loadListener) {
        // With an uninitialised SDK the caller gets one STATUS_FAILED end event with null ad info.
        // The method then returns without setting isLoading.
        if (!OptAdSdk.checkInitialize()) {
            if (loadListener != null) {
                loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.getMsg()));
            }
            return;
        }

        isLoading = true;
        // Forwards every callback to the caller when it is non-null. Only the two terminal
        // callbacks clear isLoading.
        OptAdLoadExListener listener = new OptAdLoadExListener() {
            @Override
            public void onInstanceLoadEnd(OptStatus status, OptAdInfo optAdInfo, OptAdError optAdError) {
                // instanceof is false for null, so only extended listeners receive per-instance
                // results.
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
        // The delay is used only for manual loads, with hourly control configured, the tracker
        // paused and the top of the hour reached. Auto-reloads go straight to the config refresh.
        if (!isAutoReload && AdAppManager.getInstance().sdkConfig.isLoadHourlyControl() && TrackerHolder.tracker.paused && TimeUtils.isTopOfHour()) {
            // Under hourly load control the load is postponed by a random 2 to 20 minutes
            long delay = (new Random().nextInt(19) + 2) * 60000;
            // If nextInt returns 0, the delay is 2 * 60000 = 120000 ms; if it returns 18, the
            // delay is 20 * 60000 = 1200000 ms. Both are well inside int range before widening to
            // long.
            ConfigLoadTask delayedLoad = new ConfigLoadTask(optNativeMgr, isAutoReload, listener);
            TimeUtils.backgroundHandler.postDelayed(delayedLoad, delay);
        } else {
            AdLoaderRegistry loaderRegistry = AdLoaderRegistry.getInstance();
            Context context = AdsContextHolder.getInstance().getContext();
            AdAppManager.getInstance();
            // The load is driven by the config refresh callback, which carries the wrapper
            // listener, the placement id, the loader registry and the auto-reload flag.
            AdConfigManager.getInstance().refresh(context, new ConfigLoadCallback(listener, optNativeMgr.placementId, loaderRegistry, isAutoReload, 0));
        }
    }

    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    @Override
    public OptAdInfo isReady(String sceneId) {
        AdAppManager.getInstance();
        ShowAdStore cacheHolder = ShowAdStore.getInstance();
        Object lock = cacheHolder.lock;
        HashMap cacheMap = cacheHolder.cache;
        BaseAd ad = (NativeAd2) AdListUtils.firstLoaded(optNativeMgr.placementId, lock, cacheMap);
        // Converts the first loaded native ad for the placement to OptAdInfo, or returns null when
        // none is cached. The scene id plays no part in the lookup.
        return ad != null ? ad.toOptAdInfo() : null;
    }

    public OptAdInfo isReadyPlatform(int adPlatform) {
        AdAppManager.getInstance();
        ShowAdStore cacheHolder = ShowAdStore.getInstance();
        BaseAd ad = (NativeAd2) AdListUtils.findByPlatform(cacheHolder.lock, cacheHolder.cache, adPlatform, optNativeMgr.placementId);
        // An ad on the requested platform counts only if it has ad info with a non-null ad id;
        // otherwise the method returns null.
        return ad != null && ad.adInfo != null && ad.adInfo.getAdId() != null ? ad.toOptAdInfo() : null;
    }

    @Override
    public OptAdInfo isReadyForGame(String sceneName) {
        // Both game variants delegate to fetchAd on the request object, and both price variants
        // below delegate to peekAd, whatever scene is passed.
        return optNativeMgr.fetchAd();
    }

    @Override
    public OptAdInfo isReadyForGame() {
        return optNativeMgr.fetchAd();
    }


    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        return optNativeMgr.peekAd();
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String sceneId) {
        return optNativeMgr.peekAd();
    }

    @Override
    public void stopAutoLoad() {
        // The loader is removed before it is stopped, so isLoadComplete reports false from now on.
        AdLoader2 loader = AdLoaderRegistry.getInstance().loaders.remove(optNativeMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    @Override
    public void destroy() {
        AdLoaderRegistry loaderRegistry = AdLoaderRegistry.getInstance();
        // Any pending load is cancelled before the loader is destroyed.
        AdLoader2 loader = loaderRegistry.loaders.remove(optNativeMgr.placementId);
        if (loader != null) {
            loader.cancelLoad();
            loader.destroy();
        }
        AdAppManager.getInstance();
        ShowAdStore cacheHolder = ShowAdStore.getInstance();
        String placementId = optNativeMgr.placementId;
        // A null placement id has no store key, so the store is left untouched in that case.
        if (placementId != null) {
            synchronized (cacheHolder.lock) {
                // The placement's listener queue is dropped under the store lock, and the
                // placement's cached entries are then released through AdListUtils.
                cacheHolder.listenerQueues.remove(placementId);
            }
            AdListUtils.releaseKey(cacheHolder.lock, cacheHolder.cache, placementId);
        }
    }

    @Override
    public void shouldShow(String sceneName) {
        // Reports the placement for the scene with type code 3, the same value getAdType returns.
        AdEventReporter.reportAdPlacement(3, optNativeMgr.placementId, sceneName);
    }

    public IRenderView show(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int resId, OptAdRenderShowListener renderShowListener) {
        AdAppManager.getInstance();
        // A null scene name is checked as the empty string. A blocked scene fails with
        // ERROR_SHOW_ERROR_SCENE_BLOCK before any poll, so the cache is not touched.
        boolean blocked = AdManager.isSceneBlocked(3, sceneName != null ? sceneName : "");
        BridgeListener renderView = null;
        if (blocked) {
            if (renderShowListener != null) {
                renderShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
        } else {
            NativeAd2 nativeAd = ShowAdStore.getInstance().pollByPlacement(optNativeMgr.placementId);
            // This is logged whether or not an ad was found. The third argument is 1 on a hit, and
            // the fourth is 1 when the tracker is paused.
            AdEventTracker.reportSceneLoad(sceneType, sceneName, nativeAd != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            if (nativeAd != null) {
                renderView = renderNativeAd(nativeAd, rootContainer, sceneName, sceneType, resId, renderShowListener);
            } else if (renderShowListener != null) {
                renderShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
                // With no cached ad, the listener receives the failure immediately and is also
                // handed to the store under this placement id.
                ShowAdStore.getInstance().addRenderShowListener(optNativeMgr.placementId, renderShowListener);
            }
        }
        return renderView;
    }

    public IRenderView showForGame(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int resId, OptAdRenderShowListener renderShowListener) {
        AdAppManager.getInstance();
        boolean blocked = AdManager.isSceneBlocked(3, sceneName != null ? sceneName : "");
        BridgeListener renderView = null;
        if (blocked) {
            if (renderShowListener != null) {
                renderShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
        } else {
            NativeAd2 nativeAd;
            // The platform preference applies only when isApplovinSource reports true; otherwise
            // the poll is by placement alone, as in show.
            if (AdUtils.isApplovinSource()) {
                // Try platform 20 first, then any cached ad
                nativeAd = ShowAdStore.getInstance().pollByPlatform(20, optNativeMgr.placementId);
                if (nativeAd == null) {
                    nativeAd = ShowAdStore.getInstance().pollByPlacement(optNativeMgr.placementId);
                }
            } else {
                nativeAd = ShowAdStore.getInstance().pollByPlacement(optNativeMgr.placementId);
            }
            AdEventTracker.reportSceneLoad(sceneType, sceneName, nativeAd != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            if (nativeAd != null) {
                renderView = renderNativeAd(nativeAd, rootContainer, sceneName, sceneType, resId, renderShowListener);
            } else if (renderShowListener != null) {
                renderShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
                ShowAdStore.getInstance().addRenderShowListener(optNativeMgr.placementId, renderShowListener);
            }
        }
        return renderView;
    }

    public IRenderView showPlatform(ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int resId, int platform, OptAdRenderShowListener renderShowListener) {
        AdAppManager.getInstance();
        boolean blocked = AdManager.isSceneBlocked(3, sceneName != null ? sceneName : "");
        BridgeListener renderView = null;
        if (blocked) {
            if (renderShowListener != null) {
                renderShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
        } else {
            // Polls only ads of the requested platform, with no fallback to other platforms.
            NativeAd2 nativeAd = ShowAdStore.getInstance().pollByPlatform(platform, optNativeMgr.placementId);
            AdEventTracker.reportSceneLoad(sceneType, sceneName, nativeAd != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            // A polled ad whose ad id is null is handled like a miss: it gets the NO_AD failure
            // and the listener is registered with the store.
            if (nativeAd != null && nativeAd.adInfo.getAdId() != null) {
                renderView = renderNativeAd(nativeAd, rootContainer, sceneName, sceneType, resId, renderShowListener);
            } else if (renderShowListener != null) {
                renderShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
                ShowAdStore.getInstance().addRenderShowListener(optNativeMgr.placementId, renderShowListener);
            }
        }
        return renderView;
    }

    // Renders a cached ad into the container and records the show; returns null if rendering failed
    private BridgeListener renderNativeAd(NativeAd2 nativeAd, ViewGroup rootContainer, String sceneName, OptAdSceneType sceneType, int resId, OptAdRenderShowListener renderShowListener) {
        // Binds the scene, scene type and placement to the ad, then replaces the ad's show
        // listener with a ShowTrackingListener that wraps the caller's listener.
        nativeAd.bindShowContext(sceneName, sceneType, optNativeMgr.placementId);
        String placementId = optNativeMgr.placementId;
        nativeAd.showListener = new ShowTrackingListener(renderShowListener, nativeAd, sceneName, sceneType, placementId);
        // The loss report is sent before rendering, so it goes out even when show returns null.
        AdEventReporter.reportAdLoss(nativeAd.adInfo, sceneName, optNativeMgr.placementId);
        BridgeListener shownView = nativeAd.show(RenderParams.create(rootContainer, resId));
        if (shownView != null) {
            ShowAdStore cacheHolder = ShowAdStore.getInstance();
            // On success, the placement's entries for this ad are deduplicated under the store
            // lock.
            AdListUtils.dedupPlacement(cacheHolder.lock, cacheHolder.placements, cacheHolder.triggers, optNativeMgr.placementId, nativeAd);
            return shownView;
        }
        if (renderShowListener != null) {
            // This failure carries the ad's own info and code -2, unlike the null info on the
            // NO_AD path, and the listener is not registered with the store here.
            renderShowListener.onAdShowFailed(nativeAd.toOptAdInfo(), new OptAdError(-2, 0, "show return false"));
        }
        return null;
    }

    public void setContentUrl(String url) {
        AdLoaderRegistry.getInstance();
        AdsContextHolder.getInstance().getContext();
        TaskScheduler scheduler = TaskScheduler.getInstance();
        scheduler.execute(new NoOpCallback());
    }
}
