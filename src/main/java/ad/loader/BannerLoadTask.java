/*
 * Does the queued work for two unrelated targets, picked by kind. Kind 0 is queued by
 * PlacementLoader2.load: it validates the app context and the remote placement config, then builds
 * a MainAdLoader session wired to a LoadListenerAdapter and starts it through a validation
 * listener. The loader's loading, loadComplete and request fields are shared with that adapter and
 * with the loader's own methods. Any other kind measures the screen and some views of an
 * InnerBannerMgr and passes the results to a fixed series of mraidbridge script calls, but only
 * when its i field is an instance of the ui class i.
 */
package ad.loader;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import app.news.detail.DelayedAction;
import app.news.detail.TaskRunnable;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.util.InnerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.RunnableScheduledFuture;

import org.json.JSONObject;

import ads.activity.TaskExecutor;
import ads.bidding.AdLoadListener;
import ads.helper.AdValidator;
import adcache.OptCacheContext;
import placement.PlacementConfig;
import app.ads.loader2.MainAdLoader;
import app.ads4.AdsContextHolder;
import app.core.AdUtils;
import app.remoteconfig.AdConfigManager;

public final class BannerLoadTask implements Runnable {

    public final int kind;
    public final Object target;

    public BannerLoadTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskKind = this.kind;
        boolean complete = true;
        Object target = this.target;
        switch (taskKind) {
            case 0:
                PlacementLoader2 placementLoader2 = (PlacementLoader2) target;
                // A retry scheduled by LoadListenerAdapter for an earlier attempt is cancelled and
                // cleared, so it cannot call load again once this attempt has begun.
                RunnableScheduledFuture runnableScheduledFuture = placementLoader2.retryTask;
                if (runnableScheduledFuture != null) {
                    TaskExecutor.cancelTask(runnableScheduledFuture);
                    placementLoader2.retryTask = null;
                }
                Context context = AdsContextHolder.getInstance().getAppContext();
                // PlacementLoader2.load set loading before queuing this task. Each failure exit
                // clears it and sets loadComplete, so the next load call's compareAndSet can
                // succeed. A null context fails with the platform-init code.
                if (context == null) {
                    OptAdError optAdError = new OptAdError(OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.getCode(), 0, "context null");
                    placementLoader2.loadComplete.set(complete);
                    placementLoader2.loading.set(false);
                    OptAdLoadListener optAdLoadListener = placementLoader2.listener;
                    if (optAdLoadListener != null) {
                        optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, optAdError);
                    }
                    placementLoader2.loading.set(false);
                    return;
                }
                PlacementConfig placementConfig = AdConfigManager.getInstance().getNetworkConfigs().get(placementLoader2.placementId);
                // A placement missing from the remote config, or one with a null or empty item
                // list, fails with the no-config code; only the message differs.
                if (placementConfig == null) {
                    OptAdError optAdError2 = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, "no placement data");
                    placementLoader2.loadComplete.set(true);
                    placementLoader2.loading.set(false);
                    OptAdLoadListener optAdLoadListener2 = placementLoader2.listener;
                    if (optAdLoadListener2 != null) {
                        optAdLoadListener2.onAdLoadEnd(OptStatus.STATUS_FAILED, null, optAdError2);
                    }
                    placementLoader2.loading.set(false);
                    return;
                }
                ArrayList adList = placementConfig.items;
                if (adList == null || adList.isEmpty()) {
                    OptAdError optAdError3 = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, "no ad list");
                    placementLoader2.loadComplete.set(true);
                    placementLoader2.loading.set(false);
                    OptAdLoadListener optAdLoadListener3 = placementLoader2.listener;
                    if (optAdLoadListener3 != null) {
                        optAdLoadListener3.onAdLoadEnd(OptStatus.STATUS_FAILED, null, optAdError3);
                    }
                    placementLoader2.loading.set(false);
                    return;
                }
                // loadComplete stays false until the adapter's onAdLoadEnd, and instanceLoaded
                // starts false so only this attempt's instance results pick the next retry delay.
                placementLoader2.loadComplete.set(false);
                placementLoader2.instanceLoaded = false;
                MainAdLoader session = new MainAdLoader(placementLoader2.placementId, placementConfig, OptCacheContext.getInstance());
                // extraParams is copied, but adList receives the loader's own listeners list by
                // reference, not a copy.
                session.extras = new HashMap(placementLoader2.extraParams);
                session.loaded = placementLoader2.autoLoad;
                session.loadTask = new DelayedAction(placementLoader2, 10);
                // The session is stored as the loader's request so that requestBidding, setParams
                // and cancelLoad can reach it; the adapter clears it when the load ends.
                placementLoader2.request = session;
                LoadListenerAdapter loadListenerAdapter = new LoadListenerAdapter(placementLoader2, placementLoader2.listener);
                session.adRequest = loadListenerAdapter;
                session.context = context;
                session.adList = placementLoader2.listeners;
                AdLoadListener adLoadListener = AdValidator.createListener(placementConfig);
                // A null session config or context goes to the adapter as a failure with code 0.
                // The adapter then resets the loader's flags and, with auto-load on, may schedule
                // a retry.
                if (session.config == null || session.context == null) {
                    OptAdError optAdError4 = new OptAdError(0, 0, "params null");
                    LoadListenerAdapter loadListener = session.adRequest;
                    if (loadListener != null) {
                        loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, optAdError4);
                        return;
                    }
                    return;
                }
                if (!session.loading.compareAndSet(false, true)) {
                    return;
                }
                session.firstLoaded.set(false);
                session.errorRef.set(null);
                session.completion = adLoadListener;
                // The listener is bound to the session, then given the ad info list from its
                // config, and only last handed the TaskRunnable of kind 2.
                adLoadListener.onListenerSet(session);
                adLoadListener.onAdsLoaded(AdUtils.toAdInfoList(session.config));
                adLoadListener.runOnReady(new TaskRunnable(session, 2));
                return;
            default:
                InnerBannerMgr innerBannerMgr = (InnerBannerMgr) target;
                if (innerBannerMgr.i instanceof com.tp.adx.sdk.ui.i) {
                    // Sizes become comma-separated numbers: a 1080 by 1920 display gives
                    // "1080,1920", and a view at screen point (0,300) that is 1080 by 170 pixels
                    // gives "0,300,1080,170".
                    DisplayMetrics displayMetrics = innerBannerMgr.h.getResources().getDisplayMetrics();
                    String screenSize = displayMetrics.widthPixels + "," + displayMetrics.heightPixels;
                    // One array is reused for every getLocationOnScreen call, so each position
                    // string is built right after its own call, before the next call overwrites
                    // the array.
                    int[] location = new int[2];
                    // maxSize measures the root view of h, defaultPosition measures h itself, and
                    // currentPosition measures i.
                    View rootView = innerBannerMgr.h.getRootView();
                    rootView.getLocationOnScreen(location);
                    String maxSize = location[0] + "," + location[1] + "," + rootView.getWidth() + "," + rootView.getHeight();
                    innerBannerMgr.h.getLocationOnScreen(location);
                    String defaultPosition = location[0] + "," + location[1] + "," + innerBannerMgr.h.getWidth() + "," + innerBannerMgr.h.getHeight();
                    innerBannerMgr.i.getLocationOnScreen(location);
                    String currentPosition = location[0] + "," + location[1] + "," + innerBannerMgr.i.getWidth() + "," + innerBannerMgr.i.getHeight();
                    com.tp.adx.sdk.ui.i mraidView = (com.tp.adx.sdk.ui.i) innerBannerMgr.i;
                    // Scripts go to b in a fixed order: all supports false, then placement type,
                    // viewability from n, sizes and positions, a size-change notice and state. The
                    // ready notice comes last, after every property is set. JSONObject.quote turns
                    // inline and default into quoted string literals.
                    mraidView.b("mraidbridge.setSupports(false,false,false,false,false)");
                    InnerLog.i("handlePageLoad viewable: " + mraidView.n);
                    boolean viewable = mraidView.n;
                    mraidView.b("mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")");
                    mraidView.b("mraidbridge.setIsViewable(" + viewable + ")");
                    String positionScript = "mraidbridge.setScreenSize(" + screenSize + ");mraidbridge.setMaxSize(" + maxSize + ");mraidbridge.setCurrentPosition(" + currentPosition + ");mraidbridge.setDefaultPosition(" + defaultPosition + ")";
                    mraidView.b(positionScript);
                    mraidView.b("mraidbridge.notifySizeChangeEvent(" + currentPosition + ")");
                    mraidView.b("mraidbridge.setState(" + JSONObject.quote("default") + ")");
                    mraidView.b("mraidbridge.notifyReadyEvent();");
                    return;
                }
                return;
        }
    }
}
