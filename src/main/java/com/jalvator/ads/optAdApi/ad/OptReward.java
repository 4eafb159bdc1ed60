/*
 * Wraps one rewarded-ad placement, ad type 4, whose loading is driven by an AdLoader2 and whose
 * ready ads sit in the shared NativeAdStore cache, keyed by placement id. Readiness and count
 * queries read that cache under the store's lock through AdListUtils. loadAd either defers through
 * a LoadTask on the background handler, or refreshes remote config with a ConfigLoadCallback that
 * carries a wrapping listener. The three show methods share one path: refuse blocked scenes, take
 * an ad from the store, report the scene and the ad, show it, and on a successful show dedupe the
 * placement's entries. The isLoading flag is set by loadAd, cleared only by the wrapping
 * listener's end or concurrency callbacks, and read by isLoadComplete.
 */
package com.jalvator.ads.optAdApi.ad;

import android.app.Activity;
import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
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

import adcache.AdListUtils;
import adcache.NativeAdStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.ads6.AdCache2;
import app.ads6.AdLoader2;
import app.ads6.LoadTask;
import app.ads6.ShowListenerWrapper;

import adlist.AdListFactory;

import ads.adapter3.AppOpenAd2;

import ads.load.ConfigLoadCallback;
import app.remoteconfig.AdConfigManager;
import ads.lifecycle.TrackerHolder;
import app.util3.TimeUtils;
import app.ads4.AdsContextHolder;
import app.core.AdEventTracker;
import app.ads.report.AdEventReporter;
import ads.helper.AdManager;
import ads2.AdUtils;

public class OptReward implements IOptAd {
    /**
     * Set true when loadAd starts a load and false when the wrapping listener reports the end or a
     * concurrent-load refusal. A load refused because the SDK is not initialized leaves it
     * untouched.
     */
    private boolean isLoading = false;
    /**
     * Supplies the placement id used as the key into NativeAdStore and AdCache2.loaders; it is
     * assigned only in the constructor.
     */
    private AdLoader2 optRewardMgr;

    public OptReward(String placementId) {
        this.optRewardMgr = new AdLoader2(placementId);
    }

    /**
     * Counts cached ads for this placement whose price level is in AdListFactory's high-or-mid
     * list, read under the store's lock.
     */
    public int availableHighOrMidPriceCacheNum() {
        AdLoader2 adLoader2 = this.optRewardMgr;
        AdAppManager.getInstance();
        NativeAdStore store = NativeAdStore.getInstance();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        return AdListUtils.countMatching(store.lock, store.cache, adLoader2.placementId, list);
    }

    @Override
    public void destroy() {
        // Tears down in two steps. First the placement's auto-loader is removed from
        // AdCache2.loaders, so later isLoadComplete and stopAutoLoad calls find none, and it is
        // cancelled, then destroyed. Then the placement's key is released from NativeAdStore.
        AdLoader2 adLoader2 = this.optRewardMgr;
        HashMap loaders = AdCache2.getInstance().loaders;
        String placementId = adLoader2.placementId;
        autoload.AdLoader2 loader = (autoload.AdLoader2) loaders.remove(placementId);
        if (loader != null) {
            loader.cancelLoad();
            loader.destroy();
        }
        AdAppManager.getInstance();
        NativeAdStore store = NativeAdStore.getInstance();
        // A null placement id skips the store release, though the loader map lookup above has
        // already run with it.
        if (placementId != null) {
            AdListUtils.releaseKey(store.lock, store.cache, placementId);
        }
    }

    @Override
    public int getAdType() {
        // Type 4 is also the code passed to the placement report in shouldShow and to the
        // scene-block checks in the show methods.
        return 4;
    }

    /**
     * Counts this placement's loaded ads in NativeAdStore, read under the store's lock.
     */
    public int getAvailableCacheNum() {
        AdLoader2 adLoader2 = this.optRewardMgr;
        AdAppManager.getInstance();
        NativeAdStore store = NativeAdStore.getInstance();
        return AdListUtils.countLoaded(store.lock, store.cache, adLoader2.placementId);
    }

    public String getPlacementId() {
        return this.optRewardMgr.placementId;
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        // Delegates to AdLoader2.getAd; the scene overload further down returns the same and
        // ignores its scene.
        return this.optRewardMgr.getAd();
    }

    @Override
    public boolean isLoadComplete() {
        // True only when three things hold: an auto-loader is registered for the placement, it
        // reports completion, and no load started by loadAd is still awaiting its end callback.
        // Once destroy or stopAutoLoad has removed the loader, this is always false.
        autoload.AdLoader2 loader = (autoload.AdLoader2) AdCache2.getInstance().loaders.get(this.optRewardMgr.placementId);
        if (loader != null && loader.isLoadComplete()) {
            return !this.isLoading;
        }
        return false;
    }

    @Override
    public OptAdInfo isReady() {
        // The no-argument form is the scene overload called with scene "default".
        return isReady("default");
    }

    @Override
    public OptAdInfo isReadyForGame() {
        return this.optRewardMgr.getAdWithFallback();
    }

    public OptAdInfo isReadyPlatform(int platform) {
        String placementId = this.optRewardMgr.placementId;
        AdAppManager.getInstance();
        NativeAdStore store = NativeAdStore.getInstance();
        // Looks up a cached ad of the given platform code for this placement. Null comes back both
        // when none matches and when the match carries no adInfo.
        AppOpenAd2 pollByPlatform = (AppOpenAd2) AdListUtils.findByPlatform(store.lock, store.cache, platform, placementId);
        return (pollByPlatform == null || pollByPlatform.adInfo == null) ? null : pollByPlatform.toOptAdInfo();
    }

    @Override
    public void loadAd(boolean immediate, final OptAdLoadListener optAdLoadListener) {
        // Without an initialized SDK, the listener, if any, gets one STATUS_FAILED end with
        // ERROR_LOAD_NO_SDK_INIT and nothing is scheduled.
        if (!OptAdSdk.checkInitialize()) {
            if (optAdLoadListener != null) {
                OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                return;
            }
            return;
        }
        // Raised before either branch below, so isLoadComplete reports false for a deferred load
        // too, until exListener clears it.
        this.isLoading = true;
        AdLoader2 adLoader2 = this.optRewardMgr;
        // Wraps the caller's listener so that the end and concurrency-refusal callbacks first
        // clear isLoading. onAdLoadFirst passes through unchanged, and per-instance results reach
        // the caller only if it implements OptAdLoadExListener.
        OptAdLoadExListener exListener = new OptAdLoadExListener() {
            @Override
            public void cannotConcurrencyLoadByPlacementIsLoading() {
                OptReward.this.isLoading = false;
                OptAdLoadListener listener = optAdLoadListener;
                if (listener != null) {
                    listener.cannotConcurrencyLoadByPlacementIsLoading();
                }
            }

            @Override
            public void onAdLoadEnd(OptStatus optStatus, OptAdInfo optAdInfo, OptAdError optAdError) {
                OptReward.this.isLoading = false;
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
        // Deferral needs all four conditions: a non-immediate request, hourly load control on in
        // the SDK config, the tracker's paused flag, and TimeUtils reporting the top of the hour.
        // Otherwise the load proceeds at once.
        if (!immediate && AdAppManager.getInstance().sdkConfig.isLoadHourlyControl() && TrackerHolder.tracker.paused && TimeUtils.isTopOfHour()) {
            // spread the load over a random delay of 2 to 20 minutes
            long delayMs = (new Random().nextInt(19) + 2) * 60 * 1000;
            // The LoadTask carries the same immediate flag and wrapped listener, so a deferred
            // load reports through exListener like the direct path.
            LoadTask loadTask = new LoadTask(adLoader2, immediate, exListener);
            TimeUtils.backgroundHandler.postDelayed(loadTask, delayMs);
            return;
        }
        AdCache2 registry = AdCache2.getInstance();
        Context context = AdsContextHolder.getInstance().getContext();
        AdAppManager.getInstance();
        // The direct path refreshes remote config, handing it a ConfigLoadCallback built from the
        // wrapped listener, the placement id, the AdCache2 registry, the immediate flag and a
        // constant 1.
        AdConfigManager.getInstance().refresh(context, new ConfigLoadCallback(exListener, adLoader2.placementId, registry, immediate, 1));
    }

    @Override
    public void shouldShow(String scene) {
        // Only reports the placement and scene for ad type 4; it neither checks nor changes the
        // cache.
        AdEventReporter.reportAdPlacement(4, this.optRewardMgr.placementId, scene);
    }

    /**
     * Always returns null. The outcome reaches the caller through the listener as a scene-block
     * failure, a no-ad failure, or the ShowListenerWrapper's callbacks once an ad is shown.
     */
    public IRenderView show(Activity activity, String scene, OptAdSceneType optAdSceneType, OptAdShowListener optAdShowListener) {
        AdLoader2 adLoader2 = this.optRewardMgr;
        AdAppManager.getInstance();
        // A null scene is checked as the empty string. A blocked scene fails with
        // ERROR_SHOW_ERROR_SCENE_BLOCK before any ad is taken or reported.
        if (AdManager.isSceneBlocked(4, scene != null ? scene : "")) {
            if (optAdShowListener != null) {
                OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK;
                optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
            }
        } else {
            AdAppManager.getInstance();
            NativeAdStore store = NativeAdStore.getInstance();
            String placementId = adLoader2.placementId;
            // Takes the next ad for the placement from the store; null means none is available.
            AppOpenAd2 ad = store.pollByPlacement(placementId);
            // The scene load is reported whether or not an ad was found, with 1 or 0 for ad
            // presence and for the tracker's paused flag.
            AdEventTracker.reportSceneLoad(optAdSceneType, scene, ad != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            if (ad != null) {
                // Scene, scene type and placement are bound to the ad before it is shown, and the
                // loss report uses the ad's adInfo.
                ad.bindShowContext(scene, optAdSceneType, placementId);
                AdEventReporter.reportAdLoss(ad.adInfo, scene, placementId);
                // The wrapper forwards show events to the caller's listener. Placement entries are
                // deduped only when show returns true, and a false return sends no failure from
                // here.
                if (ad.show(activity, new ShowListenerWrapper(ad, scene, optAdSceneType, adLoader2.placementId, optAdShowListener))) {
                    NativeAdStore shownStore = NativeAdStore.getInstance();
                    AdListUtils.dedupPlacement(shownStore.lock, shownStore.placements, shownStore.triggers, placementId, ad);
                }
            } else if (optAdShowListener != null) {
                OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
                optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
            }
        }
        return null;
    }

    /**
     * Same flow as show, except for how the ad is chosen when AdUtils.isApplovinSource is true.
     */
    public IRenderView showForGame(Activity activity, String scene, OptAdSceneType optAdSceneType, OptAdShowListener optAdShowListener) {
        AdLoader2 adLoader2 = this.optRewardMgr;
        AdAppManager.getInstance();
        if (AdManager.isSceneBlocked(4, scene != null ? scene : "")) {
            if (optAdShowListener != null) {
                OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK;
                optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
            }
        } else {
            boolean useGamePlatform = AdUtils.isApplovinSource();
            String placementId = adLoader2.placementId;
            AppOpenAd2 ad;
            if (useGamePlatform) {
                // platform 20 is tried first, then any cached ad
                ad = NativeAdStore.getInstance().pollByPlatform(20, placementId);
                // With no platform-20 ad cached, the search falls back to any ad for the
                // placement, so this branch widens the choice rather than narrowing it.
                if (ad == null) {
                    ad = NativeAdStore.getInstance().pollByPlacement(placementId);
                }
            } else {
                ad = NativeAdStore.getInstance().pollByPlacement(placementId);
            }
            AdEventTracker.reportSceneLoad(optAdSceneType, scene, ad != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            if (ad != null) {
                ad.bindShowContext(scene, optAdSceneType, placementId);
                AdEventReporter.reportAdLoss(ad.adInfo, scene, placementId);
                if (ad.show(activity, new ShowListenerWrapper(ad, scene, optAdSceneType, adLoader2.placementId, optAdShowListener))) {
                    NativeAdStore shownStore = NativeAdStore.getInstance();
                    AdListUtils.dedupPlacement(shownStore.lock, shownStore.placements, shownStore.triggers, placementId, ad);
                }
            } else if (optAdShowListener != null) {
                OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
                optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
            }
        }
        return null;
    }

    /**
     * Shows only an ad of the given platform. Unlike show, an ad lacking adInfo is treated as no
     * ad, and the listener gets ERROR_SHOW_ERROR_NO_AD.
     */
    public IRenderView showPlatform(Activity activity, String scene, OptAdSceneType optAdSceneType, int platform, OptAdShowListener optAdShowListener) {
        AdLoader2 adLoader2 = this.optRewardMgr;
        AdAppManager.getInstance();
        if (AdManager.isSceneBlocked(4, scene != null ? scene : "")) {
            if (optAdShowListener != null) {
                OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK;
                optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
            }
        } else {
            NativeAdStore store = NativeAdStore.getInstance();
            String placementId = adLoader2.placementId;
            AppOpenAd2 ad = store.pollByPlatform(platform, placementId);
            AdEventTracker.reportSceneLoad(optAdSceneType, scene, ad != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            if (ad != null) {
                OptAdInfoInner adInfo = ad.adInfo;
                if (adInfo != null) {
                    ad.bindShowContext(scene, optAdSceneType, placementId);
                    AdEventReporter.reportAdLoss(adInfo, scene, placementId);
                    if (ad.show(activity, new ShowListenerWrapper(ad, scene, optAdSceneType, adLoader2.placementId, optAdShowListener))) {
                        NativeAdStore shownStore = NativeAdStore.getInstance();
                        AdListUtils.dedupPlacement(shownStore.lock, shownStore.placements, shownStore.triggers, placementId, ad);
                    }
                    // Returning here stops a shown ad, or one whose show returned false, from also
                    // falling through to the no-ad failure below.
                    return null;
                }
            }
            if (optAdShowListener != null) {
                OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
                optAdShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
            }
        }
        return null;
    }

    @Override
    public void stopAutoLoad() {
        // Removes the loader from AdCache2.loaders as well as stopping it, so a later
        // isLoadComplete returns false and destroy finds no loader to cancel. Cached ads stay in
        // the store.
        autoload.AdLoader2 loader = (autoload.AdLoader2) AdCache2.getInstance().loaders.remove(this.optRewardMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String scene) {
        return this.optRewardMgr.getAd();
    }

    @Override
    public OptAdInfo isReady(String scene) {
        String placementId = this.optRewardMgr.placementId;
        AdAppManager.getInstance();
        NativeAdStore store = NativeAdStore.getInstance();
        Object lock = store.lock;
        HashMap adMap = store.cache;
        // Returns the first loaded ad cached for the placement, found under the store's lock and
        // converted to OptAdInfo. The scene plays no part in the lookup.
        AppOpenAd2 appOpenAd2 = (AppOpenAd2) AdListUtils.firstLoaded(placementId, lock, adMap);
        return appOpenAd2 != null ? appOpenAd2.toOptAdInfo() : null;
    }

    @Override
    public OptAdInfo isReadyForGame(String scene) {
        // Same as the no-argument form; the scene is not used.
        return this.optRewardMgr.getAdWithFallback();
    }
}
