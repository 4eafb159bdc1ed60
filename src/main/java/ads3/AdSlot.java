/*
 * Shows cached banner ads for one placement and reads info about them, all through the shared
 * PlacementCacheGroup singleton. Each show method runs the same sequence: a scene-block check,
 * picking an ad from the cache, a scene-load report, binding the show context, wrapping the
 * caller's listener in a ShowListenerProxy, a loss report, the show itself, and on success a
 * dedupPlacement pass over the cache group's collections. The three show methods differ only in
 * how they pick the ad. The two info methods search the cache directly through AdListUtils under
 * the cache group's lock and never show anything.
 */
package ads3;

import ads.banner.BannerRenderView;

import android.view.ViewGroup;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.bean.OptBannerType;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

import adcache.AdListUtils;
import adcache.PlacementCacheGroup;

import ads.adapter3.BannerAd;
import ads.adapter3.BaseAd;

import ads.helper.AdManager;

import ads.lifecycle.TrackerHolder;

import ads2.AdUtils;

import app.ads.report.AdEventReporter;

import app.core.AdEventTracker;

import adsdk.AdAppManager;

import adlist.AdListFactory;

import java.util.ArrayList;

/**
 * Banner 广告位：按 placementId 从 {@link PlacementCacheGroup} 的共享缓存中取广告并 show，
 * 或查询已加载广告的信息。AdSlot 自身不持有广告缓存状态。
 */
public final class AdSlot {

    /** 广告位 ID。 */
    public final String placementId;

    /**
     * Banner 样式：为 {@link OptBannerType#TYPE_BANNER_320_50} 时以 1 调用场景屏蔽检查，否则以 8。
     */
    public final OptBannerType bannerType;

    /**
     * Both values are stored as given with no null check; bannerType is only compared against
     * TYPE_BANNER_320_50, so a null type takes the 8 branch.
     */
    public AdSlot(String placementId, OptBannerType bannerType) {
        this.placementId = placementId;
        this.bannerType = bannerType;
    }

    /**
     * 按索引从缓存取广告并 show；取不到时回调 ERROR_SHOW_ERROR_NO_AD。
     */
    public BannerRenderView showAtIndex(ViewGroup container, String scene, OptAdSceneType sceneType, int index, OptAdRenderShowListener listener) {
        AdAppManager.getInstance().getClass();
        // A null scene is checked as the empty string. A blocked scene fails with
        // ERROR_SHOW_ERROR_SCENE_BLOCK before the cache is read and before any scene-load report
        // is sent.
        if (AdManager.isSceneBlocked(this.bannerType == OptBannerType.TYPE_BANNER_320_50 ? 1 : 8, scene != null ? scene : "")) {
            if (listener != null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK;
                listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
            }
            return null;
        }
        BannerAd ad = PlacementCacheGroup.getInstance().getAdByIndex(index, placementId);
        // Readiness is 1 whenever an ad object was found, so an ad with null adInfo is reported
        // ready here and still fails just below as no ad.
        int isReady = ad == null ? 0 : 1;
        // The tracker's paused flag is reported as 1 or 0 alongside readiness.
        AdEventTracker.reportSceneLoad(sceneType, scene, isReady, TrackerHolder.tracker.paused ? 1 : 0);
        if (ad == null || ad.adInfo == null) {
            if (listener != null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
                listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
                // The reload request sits inside the listener check, so with a null listener an
                // empty cache returns null and starts no load.
                PlacementCacheGroup.getInstance().requestLoad(this.placementId, listener);
            }
            return null;
        }

        // Binding happens before the proxy is attached and before show, so the ad already carries
        // the scene, scene type and placement when it starts showing.
        ad.bindShowContext(scene, sceneType, this.placementId);

        String placementId = this.placementId;
        // The proxy replaces any listener the ad already had. Arguments are positional: the scene
        // goes into the proxy's placementId field and this slot's placementId into its extra
        // field, and those are the values the proxy later reports.
        ad.showListener = new ShowListenerProxy(listener, ad, scene, sceneType, placementId);
        // The loss report goes out before show and whatever show's outcome.
        AdEventReporter.reportAdLoss(ad.adInfo, scene, this.placementId);

        BannerRenderView view = ad.show(container);
        // Only a non-null view counts as success. dedupPlacement gets the cache group's lock,
        // placements and triggers together with this ad, and runs only after a successful show, so
        // a failed show leaves those collections untouched.
        if (view != null) {
            PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
            String pid = this.placementId;
            AdListUtils.dedupPlacement(cacheGroup.lock, cacheGroup.placements, cacheGroup.triggers, pid, ad);
            return view;
        }
        if (listener != null) {
            // Here the listener receives the ad's own info with the fixed code -2, whereas the
            // blocked and no-ad failures pass null info.
            listener.onAdShowFailed(ad.toOptAdInfo(), new OptAdError(-2, 0, "show return false"));
        }
        return null;
    }

    /**
     * 从缓存中取一个广告并 show，不存在则回调 ERROR_SHOW_ERROR_NO_AD。
     */
    public BannerRenderView show(ViewGroup container, String scene, OptAdSceneType sceneType, OptAdRenderShowListener listener) {
        AdAppManager.getInstance().getClass();
        if (AdManager.isSceneBlocked(this.bannerType == OptBannerType.TYPE_BANNER_320_50 ? 1 : 8, scene != null ? scene : "")) {
            if (listener != null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK;
                listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
            }
            return null;
        }
        // The flow matches showAtIndex except that the first cached ad is taken. Only a null ad
        // counts as missing, so an ad with null adInfo still goes on to bindShowContext and show.
        BannerAd ad = PlacementCacheGroup.getInstance().getFirstAd(placementId);
        int isReady = ad == null ? 0 : 1;
        AdEventTracker.reportSceneLoad(sceneType, scene, isReady, TrackerHolder.tracker.paused ? 1 : 0);
        if (ad == null) {
            if (listener != null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
                listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
                PlacementCacheGroup.getInstance().requestLoad(this.placementId, listener);
            }
            return null;
        }

        ad.bindShowContext(scene, sceneType, this.placementId);

        String placementId = this.placementId;
        ad.showListener = new ShowListenerProxy(listener, ad, scene, sceneType, placementId);
        AdEventReporter.reportAdLoss(ad.adInfo, scene, this.placementId);

        BannerRenderView view = ad.show(container);
        if (view != null) {
            PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
            String pid = this.placementId;
            AdListUtils.dedupPlacement(cacheGroup.lock, cacheGroup.placements, cacheGroup.triggers, pid, ad);
            return view;
        }
        if (listener != null) {
            listener.onAdShowFailed(ad.toOptAdInfo(), new OptAdError(-2, 0, "show return false"));
        }
        return null;
    }

    /**
     * 返回当前可用广告的信息；无可用则返回 null。
     * <p>
     * <b>不 show</b>，仅拷贝出一份 OptAdInfo 给调用方使用。
     */
    public OptAdInfo getLoadedInfo() {
        OptBannerType bannerType = OptBannerType.TYPE_BANNER_320_50;
        AdAppManager.getInstance().getClass();
        PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
        ArrayList filter = AdListFactory.getHighOrMidPriceLevels();
        // Searches cacheGroup.cache under cacheGroup.lock for an ad of this placement that passes
        // the high-or-mid price-level filter; cached ads outside those levels are not returned
        // here.
        BannerAd ad = (BannerAd) AdListUtils.findMatching(cacheGroup.lock, cacheGroup.cache, placementId, filter);
        if (ad != null && ad.adInfo != null) {
            OptAdInfoInner inner = ad.adInfo;
            // Each call builds a new OptAdInfo filled from the matched ad's inner info. Null is
            // returned when nothing matches or when the match has no adInfo.
            OptAdInfo info = new OptAdInfo();
            info.setValueFromInner(inner);
            return info;
        }
        return null;
    }

    /**
     * {@link AdUtils#isApplovinSource()} 为真时先按索引 20 取广告，取不到再取缓存中的第一个；
     * 否则直接取第一个。都没有则回调 ERROR_SHOW_ERROR_NO_AD。
     */
    public BannerRenderView showPreferred(ViewGroup container, String scene, OptAdSceneType sceneType, OptAdRenderShowListener listener) {
        AdAppManager.getInstance().getClass();
        if (AdManager.isSceneBlocked(this.bannerType == OptBannerType.TYPE_BANNER_320_50 ? 1 : 8, scene != null ? scene : "")) {
            if (listener != null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_SCENE_BLOCK;
                listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
            }
            return null;
        }
        BannerAd ad;
        // When isApplovinSource is true, 20 is passed as the index to getAdByIndex. If that
        // returns null, getFirstAd's pick is shown instead, so a placement with other cached ads
        // still shows one.
        if (AdUtils.isApplovinSource()) {
            ad = PlacementCacheGroup.getInstance().getAdByIndex(20, this.placementId);
            if (ad == null) {
                ad = PlacementCacheGroup.getInstance().getFirstAd(placementId);
            }
        } else {
            ad = PlacementCacheGroup.getInstance().getFirstAd(placementId);
        }

        int isReady = ad == null ? 0 : 1;
        AdEventTracker.reportSceneLoad(sceneType, scene, isReady, TrackerHolder.tracker.paused ? 1 : 0);
        if (ad == null) {
            if (listener != null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
                listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
                PlacementCacheGroup.getInstance().requestLoad(this.placementId, listener);
            }
            return null;
        }

        ad.bindShowContext(scene, sceneType, this.placementId);

        String placementId = this.placementId;
        ad.showListener = new ShowListenerProxy(listener, ad, scene, sceneType, placementId);
        AdEventReporter.reportAdLoss(ad.adInfo, scene, this.placementId);

        BannerRenderView view = ad.show(container);
        if (view != null) {
            PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
            String pid = this.placementId;
            AdListUtils.dedupPlacement(cacheGroup.lock, cacheGroup.placements, cacheGroup.triggers, pid, ad);
            return view;
        }
        if (listener != null) {
            listener.onAdShowFailed(ad.toOptAdInfo(), new OptAdError(-2, 0, "show return false"));
        }
        return null;
    }

    /**
     * 按与 {@link #showPreferred} 相同的优先顺序查询广告信息，不 show；都没有返回 null。
     */
    public OptAdInfo getLoadedInfoPreferred() {
        OptBannerType bannerType = OptBannerType.TYPE_BANNER_320_50;
        AdAppManager.getInstance().getClass();
        // The source check is read once, so the lookups below stay on one branch for the whole
        // call.
        boolean isApplovin = AdUtils.isApplovinSource();

        BaseAd ad;
        if (isApplovin) {
            PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
            // Unlike in showPreferred, the 20 here goes to findByPlatform, and both lookups run on
            // cacheGroup.cache under cacheGroup.lock rather than through the PlacementCacheGroup
            // getters.
            ad = (BannerAd) AdListUtils.findByPlatform(cacheGroup.lock, cacheGroup.cache, 20, placementId);
            if (ad == null) {
                PlacementCacheGroup cacheGroup2 = PlacementCacheGroup.getInstance();
                ad = (BannerAd) AdListUtils.firstLoaded(placementId, cacheGroup2.lock, cacheGroup2.cache);
            }
        } else {
            PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
            ad = (BannerAd) AdListUtils.firstLoaded(placementId, cacheGroup.lock, cacheGroup.cache);
        }

        // The conversion matches getLoadedInfo: a fresh OptAdInfo when the found ad has adInfo,
        // otherwise null.
        if (ad != null && ad.adInfo != null) {
            OptAdInfo info = new OptAdInfo();
            info.setValueFromInner(ad.adInfo);
            return info;
        }
        return null;
    }
}
