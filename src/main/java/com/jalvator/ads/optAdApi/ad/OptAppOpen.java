/*
 * Serves one ad placement of type 5, routing its load, readiness, show and teardown calls to
 * shared singletons. The AdInfoLookup built in the constructor supplies the placement id that the
 * cache and loader lookups key on. Readiness and show calls read the cache held by OptCacheContext
 * under its lock. Loads go either through a config refresh or through an AdLoadTask posted with a
 * delay, and both report back through a wrapping listener. The isLoading flag links loadAd to
 * isLoadComplete, while the loader stored in AdCache2.loaders under the placement id is what
 * isLoadComplete, stopAutoLoad and destroy act on; after each successful show the placement's
 * entries are deduplicated against the shown ad.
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
import adcache.OptCacheContext;

import ads.adapter3.RewardedVideoAd2;
import ads.adapter3.BaseAd;

import ads.cache.AdCache2;
import ads.cache.AdInfoLookup;
import ads.cache.AdLoadCallback;
import ads.cache.AdLoadTask;
import ads.cache.ShowListenerWrapper;

import ads2.AdUtils;
import app.util3.TimeUtils;

import app.ads.report.AdEventReporter;
import app.ads4.AdsContextHolder;
import app.core.AdEventTracker;
import app.remoteconfig.AdConfigManager;

import ads.helper.AdManager;
import ads.lifecycle.TrackerHolder;

import adlist.AdListFactory;
import autoload.AdLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class OptAppOpen implements IOptAd {
    /**
     * Holds the placement id used as the key into the shared cache and loader map; it is final, so
     * one instance serves a single placement for its whole life.
     */
    private final AdInfoLookup optAppOpenMgr;

    /**
     * True from the start of loadAd until the wrapping listener receives onAdLoadEnd or
     * cannotConcurrencyLoadByPlacementIsLoading; isLoadComplete reports false while it is set.
     */
    private boolean isLoading = false;

    public OptAppOpen(String showPlacement) {
        this.optAppOpenMgr = new AdInfoLookup(showPlacement);
    }

    @Override
    public OptAdInfo isReady() {
        // Delegates with the scene "default"; the scene-taking overload looks up by placement id
        // alone.
        return isReady("default");
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady() {
        // Answers from the lookup object rather than from the shared cache, so the result can
        // differ from isReady.
        return optAppOpenMgr.getCachedAdInfo();
    }

    @Override
    public OptAdInfo isReadyForGame() {
        return optAppOpenMgr.getAdInfoWithFallback();
    }

    @Override
    public OptAdInfo isHighOrMidPriceReady(String showScene) {
        return optAppOpenMgr.getCachedAdInfo();
    }

    @Override
    public OptAdInfo isReady(String showScene) {
        AdAppManager.getInstance();
        OptCacheContext cacheContext = OptCacheContext.getInstance();
        // Takes the first loaded ad for this placement from the shared cache under the context
        // lock; the result is null when nothing is loaded.
        BaseAd baseAd = (RewardedVideoAd2) AdListUtils.firstLoaded(optAppOpenMgr.placementId, cacheContext.lock, cacheContext.cache);
        return baseAd != null ? baseAd.toOptAdInfo() : null;
    }

    @Override
    public OptAdInfo isReadyForGame(String showScene) {
        return optAppOpenMgr.getAdInfoWithFallback();
    }

    public OptAdInfo isReadyPlatform(int platform) {
        AdAppManager.getInstance();
        OptCacheContext cacheContext = OptCacheContext.getInstance();
        // Works like isReady but only matches the given platform id; it also returns null when the
        // matching ad has no adInfo, so a match without metadata counts as not ready.
        BaseAd baseAd = (RewardedVideoAd2) AdListUtils.findByPlatform(cacheContext.lock, cacheContext.cache, platform, optAppOpenMgr.placementId);
        return baseAd != null && baseAd.adInfo != null ? baseAd.toOptAdInfo() : null;
    }

    @Override
    public void loadAd(boolean forceLoad, final OptAdLoadListener adLoadListener) {
        // Fails fast with ERROR_LOAD_NO_SDK_INIT before isLoading is touched, so a call made
        // before SDK init leaves the flag unchanged.
        if (!OptAdSdk.checkInitialize()) {
            if (adLoadListener != null) {
                adLoadListener.onAdLoadEnd(
                        OptStatus.STATUS_FAILED,
                        null,
                        new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.getCode(), 0,
                                OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.getMsg()));
            }
            return;
        }

        // Set before either branch, so isLoadComplete stays false even while a load is deferred;
        // only the two end callbacks below clear it.
        isLoading = true;
        AdInfoLookup optAppOpenMgr = this.optAppOpenMgr;
        OptAdLoadExListener loadExListener = new OptAdLoadExListener() {//此处异步的

            @Override
            public void onAdLoadEnd(OptStatus status, OptAdInfo optAdInfoInner, OptAdError error) {
                isLoading = false;
                if (adLoadListener != null) {
                    adLoadListener.onAdLoadEnd(status, optAdInfoInner, error);
                }
            }

            @Override
            public void cannotConcurrencyLoadByPlacementIsLoading() {
                isLoading = false;
                if (adLoadListener != null) {
                    adLoadListener.cannotConcurrencyLoadByPlacementIsLoading();
                }
            }


            @Override
            public void onInstanceLoadEnd(OptStatus status, OptAdInfo optAdInfoInner, OptAdError error) {
                // Per-instance results are forwarded only when the caller passed the extended
                // listener type; a null listener fails instanceof, so no separate null check is
                // needed.
                if (adLoadListener instanceof OptAdLoadExListener) {
                    ((OptAdLoadExListener) adLoadListener).onInstanceLoadEnd(status, optAdInfoInner, error);
                }
            }

            @Override
            public void onAdLoadFirst(OptAdInfo optAdInfoInner) {
                if (adLoadListener != null) {
                    adLoadListener.onAdLoadFirst(optAdInfoInner);
                }
            }

        };

        // Deferral needs all four conditions: no forceLoad, hourly control enabled in sdkConfig, a
        // paused tracker, and TimeUtils.isTopOfHour(); otherwise the load starts at once.
        if (!forceLoad && AdAppManager.getInstance().sdkConfig.isLoadHourlyControl()
                && TrackerHolder.tracker.paused && TimeUtils.isTopOfHour()) {
            // hourly load control: defer the load by a random 2 to 20 minutes
            long delayMillis = (new Random().nextInt(19) + 2) * 60000;
            AdLoadTask loadTask = new AdLoadTask(optAppOpenMgr, forceLoad, loadExListener);
            // The task runs later on the background handler with the same wrapping listener, so
            // isLoading stays true until that deferred load ends.
            TimeUtils.backgroundHandler.postDelayed(loadTask, delayMillis);
        } else {
            AdCache2 adCache = AdCache2.getInstance();
            Context context = AdsContextHolder.getInstance().getContext();
            AdAppManager.getInstance();
            // The load is started from the callback handed to the config refresh, which carries
            // the cache, the listener, the placement id and the forceLoad flag.
            AdConfigManager.getInstance().refresh(context,
                    new AdLoadCallback(adCache, loadExListener, optAppOpenMgr.placementId, forceLoad));
        }
    }

    @Override
    public void shouldShow(String scene) {
        // Only reports the ad type, placement and scene; no ad is loaded or shown.
        AdEventReporter.reportAdPlacement(getAdType(), getPlacementId(), scene);
    }

    public IRenderView show(Activity activity, String showScene, OptAdSceneType sceneType, final OptAdShowListener adShowListener) {
        AdAppManager.getInstance();
        // 5 is the value getAdType returns; a null scene is checked as the empty string, so the
        // block check never receives null.
        boolean sceneBlocked = AdManager.isSceneBlocked(5, showScene != null ? showScene : "");
        IRenderView view = null;
        if (sceneBlocked) {
            if (adShowListener != null) {
                adShowListener.onAdShowFailed(null,
                        new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0,
                                OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
        } else {
            OptCacheContext cacheContext = OptCacheContext.getInstance();
            String placementId = optAppOpenMgr.placementId;
            // The background gate below inspects this first loaded ad, while the ad that is
            // actually shown is taken separately from getBestAd.
            BaseAd baseAd = (RewardedVideoAd2) AdListUtils.firstLoaded(placementId, cacheContext.lock, cacheContext.cache);
            if (baseAd != null) {
                OptAdInfoInner adInfo = baseAd.adInfo;
                if (adInfo != null) {
                    int platformId = adInfo.getPlatformId();
                    // platforms 4 and 6 may not show while the app is in the background
                    if ((platformId == 4 || platformId == 6) && !TrackerHolder.tracker.paused) {
                        if (adShowListener != null) {
                            adShowListener.onAdShowFailed(null,
                                    new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getCode(), 0,
                                            OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getMsg()));
                        }
                        // Returns null without calling reportSceneLoad, so this rejection does not
                        // appear in scene-load reports.
                        return view;
                    }
                }
            }
            RewardedVideoAd2 ad = OptCacheContext.getInstance().getBestAd(placementId);
            // Sent whether or not an ad was found: the third argument is 1 when an ad exists, and
            // the fourth is 1 while the tracker is paused.
            AdEventTracker.reportSceneLoad(sceneType, showScene, ad != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            if (ad != null) {
                // Scene context is bound and the loss report is sent before show is called.
                ad.bindShowContext(showScene, sceneType, placementId);
                AdEventReporter.reportAdLoss(ad.adInfo, showScene, placementId);
                view = ad.show(activity, showScene, sceneType,
                        new ShowListenerWrapper(ad, showScene, sceneType, optAppOpenMgr.placementId, adShowListener));
                OptCacheContext shownContext = OptCacheContext.getInstance();
                // Runs right after show returns and uses the shown ad to deduplicate this
                // placement's entries in the shared context.
                AdListUtils.dedupPlacement(shownContext.lock, shownContext.placements, shownContext.handlers, placementId, ad);
            } else if (adShowListener != null) {
                adShowListener.onAdShowFailed(null,
                        new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0,
                                OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
            }
        }
        // Null when the scene was blocked or no ad was found; otherwise it is whatever ad.show
        // returned.
        return view;
    }

    /**
     * Follows the same flow as show, except that when the source check is true, an ad of platform
     * 20 is preferred both in the gate lookup and in the final pick, each falling back to the
     * generic choice when none is cached.
     */
    public IRenderView showForGame(Activity activity, String showScene, OptAdSceneType sceneType, final OptAdShowListener adShowListener) {
        AdAppManager.getInstance();
        boolean sceneBlocked = AdManager.isSceneBlocked(5, showScene != null ? showScene : "");
        IRenderView view = null;
        if (sceneBlocked) {
            if (adShowListener != null) {
                adShowListener.onAdShowFailed(null,
                        new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0,
                                OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
        } else {
            boolean gameAdEnabled = AdUtils.isApplovinSource();
            String placementId = optAppOpenMgr.placementId;
            BaseAd baseAd;
            // in game mode, platform 20 is tried before the best cached ad
            if (gameAdEnabled) {
                OptCacheContext cacheContext = OptCacheContext.getInstance();
                baseAd = (RewardedVideoAd2) AdListUtils.findByPlatform(cacheContext.lock, cacheContext.cache, 20, placementId);
                if (baseAd == null) {
                    OptCacheContext fallbackContext = OptCacheContext.getInstance();
                    baseAd = (RewardedVideoAd2) AdListUtils.firstLoaded(placementId, fallbackContext.lock, fallbackContext.cache);
                }
            } else {
                OptCacheContext cacheContext = OptCacheContext.getInstance();
                baseAd = (RewardedVideoAd2) AdListUtils.firstLoaded(placementId, cacheContext.lock, cacheContext.cache);
            }
            if (baseAd != null) {
                OptAdInfoInner adInfo = baseAd.adInfo;
                if (adInfo != null) {
                    int platformId = adInfo.getPlatformId();
                    // platforms 4 and 6 may not show while the app is in the background
                    if ((platformId == 4 || platformId == 6) && !TrackerHolder.tracker.paused) {
                        if (adShowListener != null) {
                            adShowListener.onAdShowFailed(null,
                                    new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getCode(), 0,
                                            OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getMsg()));
                        }
                        return view;
                    }
                }
            }
            RewardedVideoAd2 ad;
            // The pick mirrors the gate lookup above: getAdByPlatform for platform 20 first, then
            // getBestAd; the source check is read again here rather than reusing gameAdEnabled.
            if (AdUtils.isApplovinSource()) {
                ad = OptCacheContext.getInstance().getAdByPlatform(20, placementId);
                if (ad == null) {
                    ad = OptCacheContext.getInstance().getBestAd(placementId);
                }
            } else {
                ad = OptCacheContext.getInstance().getBestAd(placementId);
            }
            AdEventTracker.reportSceneLoad(sceneType, showScene, ad != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            if (ad != null) {
                ad.bindShowContext(showScene, sceneType, placementId);
                AdEventReporter.reportAdLoss(ad.adInfo, showScene, placementId);
                view = ad.show(activity, showScene, sceneType,
                        new ShowListenerWrapper(ad, showScene, sceneType, optAppOpenMgr.placementId, adShowListener));
                OptCacheContext shownContext = OptCacheContext.getInstance();
                AdListUtils.dedupPlacement(shownContext.lock, shownContext.placements, shownContext.handlers, placementId, ad);
            } else if (adShowListener != null) {
                adShowListener.onAdShowFailed(null,
                        new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0,
                                OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
            }
        }
        return view;
    }

    public void showPlatform(Activity activity, String showScene, OptAdSceneType sceneType, int adPlatform, final OptAdShowListener adShowListener) {
        AdAppManager.getInstance();
        if (AdManager.isSceneBlocked(5, showScene != null ? showScene : "")) {
            if (adShowListener != null) {
                adShowListener.onAdShowFailed(null,
                        new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0,
                                OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
        } else if (adPlatform != 4 && adPlatform != 6 || TrackerHolder.tracker.paused) {
            OptCacheContext cacheContext = OptCacheContext.getInstance();
            String placementId = optAppOpenMgr.placementId;
            // Looks up only the requested platform; unlike show, there is no fallback to the best
            // ad.
            RewardedVideoAd2 ad = cacheContext.getAdByPlatform(adPlatform, placementId);
            AdEventTracker.reportSceneLoad(sceneType, showScene, ad != null ? 1 : 0, TrackerHolder.tracker.paused ? 1 : 0);
            if (ad != null) {
                OptAdInfoInner adInfo = ad.adInfo;
                if (adInfo != null) {
                    ad.bindShowContext(showScene, sceneType, placementId);
                    AdEventReporter.reportAdLoss(adInfo, showScene, placementId);
                    ad.show(activity, showScene, sceneType,
                            new ShowListenerWrapper(ad, showScene, sceneType, optAppOpenMgr.placementId, adShowListener));
                    OptCacheContext shownContext = OptCacheContext.getInstance();
                    AdListUtils.dedupPlacement(shownContext.lock, shownContext.placements, shownContext.handlers, placementId, ad);
                    // Returns right after the show; the caller gets no render view from this
                    // method.
                    return;
                }
            }
            // Reached when no ad for the platform is cached or the ad found has no adInfo; both
            // cases report ERROR_SHOW_ERROR_NO_AD.
            if (adShowListener != null) {
                adShowListener.onAdShowFailed(null,
                        new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0,
                                OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
            }
        } else if (adShowListener != null) {
            adShowListener.onAdShowFailed(null,
                    new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getCode(), 0,
                            OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW.getMsg()));
        }
    }

    @Override
    public boolean isLoadComplete() {
        // A missing loader for the placement, as after stopAutoLoad or destroy removed it, means
        // not complete.
        AdLoader2 adLoader2 = (AdLoader2) AdCache2.getInstance().loaders.get(optAppOpenMgr.placementId);
        if (adLoader2 == null) {
            return false;
        }
        boolean isLoad = adLoader2.isLoadComplete();
        // Both conditions are needed: the loader reports complete and this instance is not in the
        // middle of a load.
        return isLoad && !isLoading;
    }

    @Override
    public void stopAutoLoad() {
        // Removes the loader from the shared map before stopping it, so later isLoadComplete calls
        // return false.
        AdLoader2 adLoader2 = (AdLoader2) AdCache2.getInstance().loaders.remove(optAppOpenMgr.placementId);
        if (adLoader2 != null) {
            adLoader2.stopAutoLoad();
        }
    }

    @Override
    public void destroy() {
        HashMap loaders = AdCache2.getInstance().loaders;
        String placementId = optAppOpenMgr.placementId;
        // The loader is removed first, then its load is cancelled and it is destroyed; after that,
        // the cached ads keyed by this placement are released.
        AdLoader2 adLoader2 = (AdLoader2) loaders.remove(placementId);
        if (adLoader2 != null) {
            adLoader2.cancelLoad();
            adLoader2.destroy();
        }
        AdAppManager.getInstance();
        OptCacheContext cacheContext = OptCacheContext.getInstance();
        // The release step is skipped when the lookup holds no placement id.
        if (placementId != null) {
            AdListUtils.releaseKey(cacheContext.lock, cacheContext.cache, placementId);
        }
    }

    public String getPlacementId() {
        return optAppOpenMgr.placementId;
    }

    @Override
    public int getAdType() {
        // Ad type code for this class; the show methods pass the same 5 to the scene-block check.
        return 5;
    }

    public int getAvailableCacheNum() {
        AdAppManager.getInstance();
        OptCacheContext cacheContext = OptCacheContext.getInstance();
        // Counts the loaded cached ads for this placement under the shared lock.
        return AdListUtils.countLoaded(cacheContext.lock, cacheContext.cache, optAppOpenMgr.placementId);
    }

    public int availableHighOrMidPriceCacheNum() {
        AdAppManager.getInstance();
        OptCacheContext cacheContext = OptCacheContext.getInstance();
        ArrayList priceLevels = AdListFactory.getHighOrMidPriceLevels();
        // Counts only the cached ads for this placement whose price level appears in the list
        // AdListFactory returns for high or mid price.
        return AdListUtils.countMatching(cacheContext.lock, cacheContext.cache, optAppOpenMgr.placementId, priceLevels);
    }
}
