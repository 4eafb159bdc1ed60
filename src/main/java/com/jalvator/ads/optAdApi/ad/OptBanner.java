/*
 * Wraps one banner placement: an AdSlot holds the placement id and banner size, and loads go
 * either through a remote config refresh or a randomly delayed background task. Readiness checks,
 * cache counts and teardown look up the shared PlacementCacheGroup cache and the AdLoaderManager
 * loader map by placement id. The isLoading flag is set when loadAd starts and cleared only by the
 * wrapping listener's refusal or load-end callbacks, and isLoadComplete combines it with the
 * loader's own state. Showing is delegated to the AdSlot in three forms, each paired with a query:
 * show, showForGame with isReadyForGame, and showPlatform with isReadyPlatform.
 */
package com.jalvator.ads.optAdApi.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.bean.OptBannerType;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import adsdk.AdAppManager;

import adcache.AdListUtils;
import adcache.PlacementCacheGroup;

import java.util.ArrayList;
import java.util.Random;

import adlist.AdListFactory;

import autoload.AdLoader2;

import ads3.AdLoaderManager;
import ads3.AdSlot;
import ads3.ConfigLoadCallback;
import ads3.LoadTask;

import ads.lifecycle.TrackerHolder;

import ads.adapter3.BannerAd;
import ads.adapter3.BaseAd;

import app.util3.TimeUtils;
import app.ads4.AdsContextHolder;
import app.remoteconfig.AdConfigManager;
import app.ads.report.AdEventReporter;

import adscene.AdSceneDefaults;

public class OptBanner implements IOptAdRender {
    /**
     * Per-instance slot carrying the placement id and banner type that every other method reads;
     * it also renders the ad on show.
     */
    private final AdSlot optBannerMgr;
    private final int adType;
    /**
     * Starts false, becomes true when loadAd begins, and is read by isLoadComplete.
     */
    private boolean isLoading = false;

    public OptBanner(String placementId, OptBannerType bannerType) {
        optBannerMgr = new AdSlot(placementId, bannerType);

        // The type code is fixed at construction: 1 for the 320x50 size and 8 for any other size,
        // the same two codes shouldShow reports.
        if (bannerType == OptBannerType.TYPE_BANNER_320_50) {
            adType = 1;
        } else {
            adType = 8;
        }
    }

    @Override
    public void loadAd(boolean itlImpression, OptAdLoadListener loadListener) {
        // Without an initialized SDK the listener at once gets STATUS_FAILED with
        // ERROR_LOAD_NO_SDK_INIT and null ad info; isLoading is left untouched and nothing is
        // scheduled.
        if (!OptAdSdk.checkInitialize()) {
            if (loadListener != null) {
                OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
            }
            return;
        }
        // Set before either load path starts, so isLoadComplete returns false even while a load
        // waits in the delayed queue.
        isLoading = true;
        // Wraps the caller's listener, which may be null, so the end and refused-concurrency
        // callbacks clear isLoading before forwarding; onAdLoadFirst leaves it set.
        OptAdLoadExListener loadListenerEx = new OptAdLoadExListener() {
            @Override
            public void cannotConcurrencyLoadByPlacementIsLoading() {
                isLoading = false;
                if (loadListener != null) {
                    loadListener.cannotConcurrencyLoadByPlacementIsLoading();
                }
            }

            @Override
            public void onAdLoadFirst(OptAdInfo adInfo) {
                if (loadListener != null) {
                    loadListener.onAdLoadFirst(adInfo);
                }
            }

            @Override
            public void onAdLoadEnd(OptStatus status, OptAdInfo adInfo, OptAdError optAdError) {
                isLoading = false;
                if (loadListener != null) {
                    loadListener.onAdLoadEnd(status, adInfo, optAdError);
                }
            }

            @Override
            public void onInstanceLoadEnd(OptStatus status, OptAdInfo adInfo, OptAdError optAdError) {
                // The per-instance result reaches the caller only if its listener is itself an
                // OptAdLoadExListener; a plain OptAdLoadListener never sees it.
                if (loadListener instanceof OptAdLoadExListener) {
                    ((OptAdLoadExListener) loadListener).onInstanceLoadEnd(status, adInfo, optAdError);
                }
            }
        };
        // Under hourly load control, a non-forced load is deferred by a random 2 to 20 minutes.
        if (!itlImpression && AdAppManager.getInstance().sdkConfig.isLoadHourlyControl()
                && TrackerHolder.tracker.paused && TimeUtils.isTopOfHour()) {
            // nextInt(19) yields 0 to 18, so the delay is 2 to 20 whole minutes; a draw of 5 gives
            // 7 minutes, which is 420000 ms.
            long delay = (new Random().nextInt(19) + 2) * 60000;
            LoadTask loadTask = new LoadTask(optBannerMgr, itlImpression, loadListenerEx);
            // The task holds the slot, the original flag and the wrapped listener, and runs on the
            // background handler once the delay has passed.
            TimeUtils.backgroundHandler.postDelayed(loadTask, delay);
        } else {
            AdLoaderManager loaderManager = AdLoaderManager.getInstance();
            Context context = AdsContextHolder.getInstance().getContext();
            AdAppManager.getInstance();
            // The immediate path refreshes remote ad config and hands it a ConfigLoadCallback
            // carrying the loader manager, wrapped listener, placement id and flag.
            AdConfigManager.getInstance().refresh(context,
                    new ConfigLoadCallback(loaderManager, loadListenerEx, optBannerMgr.placementId, itlImpression));
        }
    }

    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    /**
     * Renders into the given container through the AdSlot, passing scene, scene type and show
     * listener unchanged.
     */
    public IRenderView show(ViewGroup showContainer, String scene, OptAdSceneType sceneType, OptAdRenderShowListener showListener) {
        int defaultScene = AdSceneDefaults.defaultScene;
        return optBannerMgr.show(showContainer, scene, sceneType, showListener);
    }

    public IRenderView show(ViewGroup showContainer, int groupId, String scene, OptAdSceneType sceneType, OptAdRenderShowListener showListener) {
        return optBannerMgr.show(showContainer, scene, sceneType, showListener);
    }

    @Override
    public void destroy() {
        String placementId = optBannerMgr.placementId;
        // The loader is taken out of the map first, so later isLoadComplete and stopAutoLoad calls
        // no longer find it; it is then cancelled before being destroyed.
        AdLoader2 loader = (AdLoader2) AdLoaderManager.getInstance().loaders.remove(placementId);
        if (loader != null) {
            loader.cancelLoad();
            loader.destroy();
        }
        AdAppManager.getInstance();
        PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
        if (placementId != null) {
            // The per-placement deque is removed while holding the cache group's lock, the same
            // lock object that is handed to the AdListUtils helpers.
            synchronized (cacheGroup.lock) {
                cacheGroup.deques.remove(placementId);
            }
            // A null placement id skips both cache steps, while the loader removal above still
            // runs.
            AdListUtils.releaseKey(cacheGroup.lock, cacheGroup.cache, placementId);
        }
    }

    public String getPlacementId() {
        return optBannerMgr.placementId;
    }

    @Override
    public boolean isLoadComplete() {
        // Complete only when a loader for the placement exists, that loader reports complete, and
        // this instance has no load in progress; a missing loader, for example after destroy or
        // stopAutoLoad, gives false.
        AdLoader2 loader = (AdLoader2) AdLoaderManager.getInstance().loaders.get(optBannerMgr.placementId);
        if (loader != null && loader.isLoadComplete()) {
            return !isLoading;
        }
        return false;
    }

    @Override
    public void shouldShow(String scene) {
        OptBannerType bannerType = optBannerMgr.bannerType;
        String placementId = optBannerMgr.placementId;
        // Reports the placement event with the same codes as the adType field: 1 for 320x50, 8
        // otherwise.
        if (bannerType == OptBannerType.TYPE_BANNER_320_50) {
            AdEventReporter.reportAdPlacement(1, placementId, scene);
        } else {
            AdEventReporter.reportAdPlacement(8, placementId, scene);
        }
    }

    public int getAvailableCacheNum() {
        // Counts the loaded ads cached under this placement id in the shared group cache.
        return AdListUtils.countLoaded(PlacementCacheGroup.getInstance().lock, PlacementCacheGroup.getInstance().cache, optBannerMgr.placementId);
    }

    @Override
    public void stopAutoLoad() {
        // Removing the loader from the map before stopping it also makes isLoadComplete return
        // false until another loader is registered for the placement.
        AdLoader2 loader = (AdLoader2) AdLoaderManager.getInstance().loaders.remove(optBannerMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        return optBannerMgr.getLoadedInfo();
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String scene) {
        return optBannerMgr.getLoadedInfo();
    }

    @Override
    public OptAdInfo isReadyForGame() {
        // Pairs with showForGame: both use the AdSlot's preferred path, getLoadedInfoPreferred to
        // query and showPreferred to render.
        return optBannerMgr.getLoadedInfoPreferred();
    }

    @Override
    public OptAdInfo isReadyForGame(String scene) {
        return optBannerMgr.getLoadedInfoPreferred();
    }

    public IRenderView showForGame(ViewGroup showContainer, String scene, OptAdSceneType sceneType, OptAdRenderShowListener showListener) {
        int defaultScene = AdSceneDefaults.defaultScene;
        return optBannerMgr.showPreferred(showContainer, scene, sceneType, showListener);
    }

    public IRenderView showForGame(ViewGroup showContainer, int groupId, String scene, OptAdSceneType sceneType, OptAdRenderShowListener showListener) {
        return optBannerMgr.showPreferred(showContainer, scene, sceneType, showListener);
    }

    public int availableHighOrMidPriceCacheNum() {
        AdAppManager.getInstance();
        PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
        // Counts only the cached ads for this placement that match the high-or-mid-price list from
        // AdListFactory.
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        return AdListUtils.countMatching(cacheGroup.lock, cacheGroup.cache, optBannerMgr.placementId, list);
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public OptAdInfo isReady(String scene) {
        OptBannerType bannerType = optBannerMgr.bannerType;
        OptBannerType defaultType = OptBannerType.TYPE_BANNER_320_50;
        AdAppManager.getInstance();
        PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
        // Takes the first loaded ad cached for this placement and casts it to BannerAd.
        BaseAd ad = (BannerAd) AdListUtils.firstLoaded(optBannerMgr.placementId, cacheGroup.lock, cacheGroup.cache);
        if (ad != null) {
            OptAdInfoInner adInfoInner = ad.adInfo;
            if (adInfoInner != null) {
                // A fresh OptAdInfo is filled from the ad's inner info; null comes back when no ad
                // is cached or the ad carries no inner info.
                OptAdInfo info = new OptAdInfo();
                info.setValueFromInner(adInfoInner);
                return info;
            }
        }
        return null;
    }

    /**
     * The adType parameter is a platform code passed to findByPlatform and shadows the field of
     * the same name, so getAdType's 1 or 8 plays no part here.
     */
    public OptAdInfo isReadyPlatform(int adType) {
        OptBannerType bannerType = optBannerMgr.bannerType;
        OptBannerType defaultType = OptBannerType.TYPE_BANNER_320_50;
        AdAppManager.getInstance();
        PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
        // Looks up a cached ad for this placement from the given platform; the result is built the
        // same way as in isReady(String).
        BaseAd ad = (BannerAd) AdListUtils.findByPlatform(cacheGroup.lock, cacheGroup.cache, adType, optBannerMgr.placementId);
        if (ad != null) {
            OptAdInfoInner adInfoInner = ad.adInfo;
            if (adInfoInner != null) {
                OptAdInfo info = new OptAdInfo();
                info.setValueFromInner(adInfoInner);
                return info;
            }
        }
        return null;
    }

    public IRenderView showPlatform(ViewGroup showContainer, String scene, OptAdSceneType adSceneType, int adType, OptAdRenderShowListener showListener) {
        int defaultScene = AdSceneDefaults.defaultScene;
        // Pairs with isReadyPlatform: the platform code goes to the AdSlot's showAtIndex together
        // with the container, scene, scene type and listener.
        return optBannerMgr.showAtIndex(showContainer, scene, adSceneType, adType, showListener);
    }

    public IRenderView showPlatform(ViewGroup showContainer, int groupId, String scene, OptAdSceneType adSceneType, int adType, OptAdRenderShowListener showListener) {
        return optBannerMgr.showAtIndex(showContainer, scene, adSceneType, adType, showListener);
    }
}
