/*
 * Wraps one interstitial placement with an AdShowHelper that holds the placement id and does the
 * showing, while loading, readiness, counts and teardown use the AdLoaderCache loader map and the
 * AdHelperFactory cache keyed by that id. loadAd sets isLoading and either posts a randomly
 * delayed LoadTask or refreshes remote config with a ConfigLoadCallback. The wrapping listener
 * clears the flag on load end or concurrency refusal, and isLoadComplete reads it together with
 * the loader's state. The ad type is fixed at 2 for both getAdType and the placement report.
 */
package com.jalvator.ads.optAdApi.ad;

import android.app.Activity;
import android.content.Context;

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

import adsdk.AdAppManager;

import adcache.AdHelperFactory;
import adcache.AdListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import adlist.AdListFactory;

import autoload.AdLoader2;

import app.ad.control.AdLoaderCache;
import app.ad.control.AdShowHelper;
import app.ad.control.ConfigLoadCallback;

import ads.lifecycle.TrackerHolder;
import ads.loader.LoadTask;

import ads.adapter3.BaseAd;
import ads.adapter3.InterstitialAd2;

import app.util3.TimeUtils;
import app.util4.CrimeHelper;
import app.ads4.AdsContextHolder;
import app.remoteconfig.AdConfigManager;
import app.ads.report.AdEventReporter;

public class OptInterstitial implements IOptAd {
    /**
     * Carries the placement id used by every lookup and renders the ad in the show, showForGame
     * and showPlatform paths.
     */
    private final AdShowHelper optInterstitialMgr;
    /**
     * Set when loadAd starts; cleared only by the wrapping listener's end or refusal callbacks.
     */
    private boolean isLoading = false;

    public OptInterstitial(String placementId) {
        optInterstitialMgr = new AdShowHelper(placementId);
    }

    @Override
    public void loadAd(boolean itlImpression, OptAdLoadListener loadListener) {
        // With no initialized SDK the caller gets STATUS_FAILED with ERROR_LOAD_NO_SDK_INIT at
        // once; isLoading keeps its value and no load is queued.
        if (!OptAdSdk.checkInitialize()) {
            if (loadListener != null) {
                OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
            }
            return;
        }
        // Set before either load path starts, so isLoadComplete also stays false during the delay.
        isLoading = true;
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
                // Forwarded only when the caller's listener is itself an OptAdLoadExListener.
                if (loadListener instanceof OptAdLoadExListener) {
                    ((OptAdLoadExListener) loadListener).onInstanceLoadEnd(status, adInfo, optAdError);
                }
            }
        };
        // Under hourly load control, a non-forced load is deferred by a random 2 to 20 minutes (20 seconds in debug).
        if (!itlImpression && AdAppManager.getInstance().sdkConfig.isLoadHourlyControl()
                && TrackerHolder.tracker.paused && TimeUtils.isTopOfHour()) {
            // nextInt(19) + 2 gives 2 to 20 minutes; a draw of 0 yields 120000 ms in a release
            // build.
            long delay = (new Random().nextInt(19) + 2) * 60000;
            long actualDelay = CrimeHelper.isDebugBuild() ? 20000L : delay;
            // This LoadTask takes the show helper rather than an AdSlot, plus the wrapped
            // listener, the flag and a trailing 1.
            LoadTask loadTask = new LoadTask(optInterstitialMgr, itlImpression, loadListenerEx, 1);
            TimeUtils.backgroundHandler.postDelayed(loadTask, actualDelay);
        } else {
            AdLoaderCache loaderCache = AdLoaderCache.getInstance();
            Context context = AdsContextHolder.getInstance().getContext();
            AdAppManager.getInstance();
            AdConfigManager.getInstance().refresh(context,
                    new ConfigLoadCallback(loadListenerEx, optInterstitialMgr.placementId, loaderCache, itlImpression));
        }
    }

    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    public IRenderView show(Activity activity, String scene, OptAdSceneType sceneType, OptAdShowListener showListener) {
        return optInterstitialMgr.showAd(activity, scene, sceneType, showListener);
    }

    /**
     * Forwards to the four-argument show with the same activity, scene, scene type and listener.
     */
    public IRenderView show(Activity activity, String scene, OptAdSceneType sceneType, boolean playWhenCoverScreen, OptAdShowListener showListener) {
        return show(activity, scene, sceneType, showListener);
    }

    @Override
    public void destroy() {
        HashMap loaders = AdLoaderCache.getInstance().loaders;
        String placementId = optInterstitialMgr.placementId;
        // The loader leaves the map before it is cancelled and destroyed, so isLoadComplete
        // afterwards returns false.
        AdLoader2 loader = (AdLoader2) loaders.remove(placementId);
        if (loader != null) {
            loader.cancelLoad();
            loader.destroy();
        }
        AdAppManager.getInstance();
        AdHelperFactory helper = AdHelperFactory.getInstance();
        // Only the cache key is released here, using the factory's lock and cache; a null
        // placement id skips it.
        if (placementId != null) {
            AdListUtils.releaseKey(helper.lock, helper.cache, placementId);
        }
    }

    public String getPlacementId() {
        return optInterstitialMgr.placementId;
    }

    @Override
    public boolean isLoadComplete() {
        AdLoader2 loader = (AdLoader2) AdLoaderCache.getInstance().loaders.get(optInterstitialMgr.placementId);
        // True only if a loader exists for the placement and reports complete, and no loadAd from
        // this instance is still pending.
        if (loader != null && loader.isLoadComplete()) {
            return !isLoading;
        }
        return false;
    }

    @Override
    public void shouldShow(String scene) {
        // Code 2 matches getAdType.
        AdEventReporter.reportAdPlacement(2, optInterstitialMgr.placementId, scene);
    }

    public int getAvailableCacheNum() {
        AdAppManager.getInstance();
        AdHelperFactory helper = AdHelperFactory.getInstance();
        // Counts loaded ads cached under this placement in the AdHelperFactory cache.
        return AdListUtils.countLoaded(helper.lock, helper.cache, optInterstitialMgr.placementId);
    }

    @Override
    public void stopAutoLoad() {
        // As in destroy, the loader is removed from the map, so isLoadComplete returns false
        // afterwards.
        AdLoader2 loader = (AdLoader2) AdLoaderCache.getInstance().loaders.remove(optInterstitialMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        return optInterstitialMgr.peekAdInfo();
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String scene) {
        return optInterstitialMgr.peekAdInfo();
    }

    @Override
    public OptAdInfo isReadyForGame() {
        // Pairs with showForGame, which renders through showAdAuto; peekAdInfoAuto is the matching
        // query.
        return optInterstitialMgr.peekAdInfoAuto();
    }

    @Override
    public OptAdInfo isReadyForGame(String scene) {
        return optInterstitialMgr.peekAdInfoAuto();
    }

    public IRenderView showForGame(Activity activity, String scene, OptAdSceneType sceneType, OptAdShowListener showListener) {
        return optInterstitialMgr.showAdAuto(activity, scene, sceneType, showListener);
    }

    public IRenderView showForGame(Activity activity, String scene, OptAdSceneType sceneType, boolean playWhenCoverScreen, OptAdShowListener showListener) {
        return showForGame(activity, scene, sceneType, showListener);
    }

    public int availableHighOrMidPriceCacheNum() {
        AdAppManager.getInstance();
        AdHelperFactory helper = AdHelperFactory.getInstance();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        // Counts cached ads for this placement that match AdListFactory's high-or-mid-price list.
        return AdListUtils.countMatching(helper.lock, helper.cache, optInterstitialMgr.placementId, list);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public OptAdInfo isReady(String scene) {
        String placementId = optInterstitialMgr.placementId;
        AdAppManager.getInstance();
        AdHelperFactory helper = AdHelperFactory.getInstance();
        // The first loaded ad for the placement, cast to InterstitialAd2, is converted with
        // toOptAdInfo; with nothing cached the result is null.
        BaseAd ad = (InterstitialAd2) AdListUtils.firstLoaded(placementId, helper.lock, helper.cache);
        return ad != null ? ad.toOptAdInfo() : null;
    }

    /**
     * adType here is a platform code passed to findByPlatform, not the fixed 2 returned by
     * getAdType.
     */
    public OptAdInfo isReadyPlatform(int adType) {
        String placementId = optInterstitialMgr.placementId;
        AdAppManager.getInstance();
        AdHelperFactory helper = AdHelperFactory.getInstance();
        BaseAd ad = (InterstitialAd2) AdListUtils.findByPlatform(helper.lock, helper.cache, adType, placementId);
        // Null when no ad from that platform is cached or the ad has no adInfo; otherwise the
        // converted info.
        return ad != null && ad.adInfo != null ? ad.toOptAdInfo() : null;
    }

    public IRenderView showPlatform(Activity activity, String scene, OptAdSceneType adSceneType, int adType, OptAdShowListener showListener) {
        // Pairs with isReadyPlatform: the platform code picks the ad through the helper's
        // showAdByPriority.
        return optInterstitialMgr.showAdByPriority(activity, scene, adSceneType, adType, showListener);
    }

    public IRenderView showPlatform(Activity activity, String scene, OptAdSceneType adSceneType, boolean playWhenCoverScreen, int adType, OptAdShowListener showListener) {
        return showPlatform(activity, scene, adSceneType, adType, showListener);
    }
}
