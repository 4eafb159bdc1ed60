/*
 * Shows or inspects cached interstitial ads for one placement. Each show method checks the scene
 * block, picks an ad from AdHelperFactory and reports whether one was found. It then binds the
 * show context, reports the loss event and shows the ad through a ShowCallbackWrapper, running
 * dedupPlacement when a render view comes back. A blocked scene or a missing ad goes straight to
 * the caller's listener with a null ad info and returns null, so the wrapper's error reporting
 * never sees these failures. The peek methods only build an OptAdInfo and show nothing.
 */
package app.ad.control;

import android.app.Activity;

import ads.activity.AdActivityTracker;
import ads.adapter.InterstitialListenerAdapter;
import ads.adapter3.BaseAd;
import ads.adapter3.InterstitialAd2;
import ads.helper.AdManager;
import ads.lifecycle.TrackerHolder;
import ads2.AdUtils;
import adcache.AdHelperFactory;
import adcache.AdListUtils;
import app.ads.report.AdEventReporter;
import app.core.AdEventTracker;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import adsdk.AdAppManager;
import adlist.AdListFactory;

import java.util.ArrayList;

public final class AdShowHelper {

    public final String placementId;

    public AdShowHelper(String str) {
        this.placementId = str;
    }

    /**
     * Uses only an ad of platform i for this placement and also requires its info; otherwise it
     * ends as no ad.
     */
    public final InterstitialListenerAdapter showAdByPriority(Activity activity, String str, OptAdSceneType optAdSceneType, int i, OptAdShowListener optAdShowListener) {
        AdAppManager.getInstance().getClass();
        // A null scene name is checked as the empty string under block type 2; a blocked scene
        // sends no scene-load event.
        if (AdManager.isSceneBlocked(2, str != null ? str : "")) {
            if (optAdShowListener != null) {
                optAdShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
            return null;
        }
        AdHelperFactory factory = AdHelperFactory.getInstance();
        String str2 = this.placementId;
        InterstitialAd2 ad = factory.findByPlatform(i, str2);
        int i2 = ad != null ? 1 : 0;
        AdActivityTracker centralModel = TrackerHolder.tracker;
        // The scene-load event is sent for hits and misses alike, with the found flag and the
        // tracker's paused flag as 1 or 0.
        AdEventTracker.reportSceneLoad(optAdSceneType, str, i2, centralModel.paused ? 1 : 0);
        if (ad != null && ad.adInfo != null) {
            // Binding before show gives reportShow the placement it requires and starts the
            // show-delay clock.
            ad.bindShowContext(str, optAdSceneType, str2);
            AdEventReporter.reportAdLoss(ad.adInfo, str, str2);
            IRenderView show = ad.show(activity, str, optAdSceneType, new ShowCallbackWrapper(ad, str, optAdSceneType, this.placementId, optAdShowListener));
            if (show != null) {
                AdHelperFactory factory2 = AdHelperFactory.getInstance();
                AdListUtils.dedupPlacement(factory2.lock, factory2.placements, factory2.triggers, str2, ad);
            }
            // The render view is returned cast to InterstitialListenerAdapter, or null when show
            // returned none.
            return (InterstitialListenerAdapter) show;
        }
        if (optAdShowListener != null) {
            optAdShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
        }
        return null;
    }

    /**
     * Takes any cached ad for the placement, whatever its platform.
     */
    public final InterstitialListenerAdapter showAd(Activity activity, String str, OptAdSceneType optAdSceneType, OptAdShowListener optAdShowListener) {
        AdAppManager.getInstance().getClass();
        if (AdManager.isSceneBlocked(2, str != null ? str : "")) {
            if (optAdShowListener != null) {
                optAdShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
            return null;
        }
        String str2 = this.placementId;
        InterstitialAd2 ad = AdHelperFactory.getInstance().findAny(str2);
        AdActivityTracker centralModel = TrackerHolder.tracker;
        AdEventTracker.reportSceneLoad(optAdSceneType, str, ad != null ? 1 : 0, centralModel.paused ? 1 : 0);
        if (ad != null) {
            ad.bindShowContext(str, optAdSceneType, str2);
            AdEventReporter.reportAdLoss(ad.adInfo, str, str2);
            IRenderView show = ad.show(activity, str, optAdSceneType, new ShowCallbackWrapper(ad, str, optAdSceneType, this.placementId, optAdShowListener));
            if (show != null) {
                AdHelperFactory factory = AdHelperFactory.getInstance();
                AdListUtils.dedupPlacement(factory.lock, factory.placements, factory.triggers, str2, ad);
            }
            return (InterstitialListenerAdapter) show;
        }
        if (optAdShowListener != null) {
            optAdShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
        }
        return null;
    }

    /**
     * Searches only among ads at the high or mid price levels and returns null when none matches.
     */
    public final OptAdInfo peekAdInfo() {
        AdAppManager.getInstance().getClass();
        AdHelperFactory factory = AdHelperFactory.getInstance();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        BaseAd ad = (InterstitialAd2) AdListUtils.findMatching(factory.lock, factory.cache, this.placementId, list);
        if (ad != null) {
            return ad.toOptAdInfo();
        }
        return null;
    }

    public final InterstitialListenerAdapter showAdAuto(Activity activity, String str, OptAdSceneType optAdSceneType, OptAdShowListener optAdShowListener) {
        InterstitialAd2 ad;
        AdAppManager.getInstance().getClass();
        if (AdManager.isSceneBlocked(2, str != null ? str : "")) {
            if (optAdShowListener != null) {
                optAdShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK.getMsg()));
            }
            return null;
        }
        // When the source check is true, a platform-20 ad is preferred and findAny is the
        // fallback; otherwise only findAny is used.
        if (AdUtils.isApplovinSource()) {
            ad = AdHelperFactory.getInstance().findByPlatform(20, this.placementId);
        } else {
            ad = null;
        }
        if (ad == null) {
            ad = AdHelperFactory.getInstance().findAny(this.placementId);
        }
        AdActivityTracker centralModel = TrackerHolder.tracker;
        AdEventTracker.reportSceneLoad(optAdSceneType, str, ad != null ? 1 : 0, centralModel.paused ? 1 : 0);
        if (ad != null) {
            ad.bindShowContext(str, optAdSceneType, this.placementId);
            AdEventReporter.reportAdLoss(ad.adInfo, str, this.placementId);
            IRenderView show = ad.show(activity, str, optAdSceneType, new ShowCallbackWrapper(ad, str, optAdSceneType, this.placementId, optAdShowListener));
            if (show != null) {
                AdHelperFactory autoSource = AdHelperFactory.getInstance();
                AdListUtils.dedupPlacement(autoSource.lock, autoSource.placements, autoSource.triggers, this.placementId, ad);
            }
            return (InterstitialListenerAdapter) show;
        }
        if (optAdShowListener != null) {
            optAdShowListener.onAdShowFailed(null, new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg()));
        }
        return null;
    }

    /**
     * Makes the same choice as showAdAuto but reads factory.cache directly and falls back to the
     * first loaded ad, with no reporting or showing.
     */
    public final OptAdInfo peekAdInfoAuto() {
        InterstitialAd2 ad;
        AdAppManager.getInstance().getClass();
        if (AdUtils.isApplovinSource()) {
            AdHelperFactory factory = AdHelperFactory.getInstance();
            ad = (InterstitialAd2) AdListUtils.findByPlatform(factory.lock, factory.cache, 20, this.placementId);
        } else {
            ad = null;
        }
        if (ad == null) {
            AdHelperFactory autoSource = AdHelperFactory.getInstance();
            ad = (InterstitialAd2) AdListUtils.firstLoaded(this.placementId, autoSource.lock, autoSource.cache);
        }
        if (ad != null) {
            return ad.toOptAdInfo();
        }
        return null;
    }

}
