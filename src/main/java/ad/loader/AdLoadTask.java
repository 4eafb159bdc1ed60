/*
 * Carries out one queued unit of ad work chosen by an int kind. For a placement load it checks the
 * app context, then the remote placement config and its item list, and ends the load as failed
 * with a specific error when any of them is missing. Otherwise it builds an AdResultTask request,
 * stores it on the loader and starts it through a validation listener. Each of the three failure
 * exits clears the loader's loading flag and sets loadComplete, so a later load can begin.
 */
package ad.loader;

import android.content.Context;

import placement.PlacementConfig;
import app.ads4.AdsContextHolder;
import app.ads.loader2.AdResultTask;
import app.core.AdUtils;
import app.remoteconfig.AdConfigManager;
import app.ui.callbacks.ViewActionRunnable;
import ads.activity.TaskExecutor;
import ads.bidding.AdLoadListener;
import ads.helper.AdValidator;
import adcache.NativeAdStore;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.tp.adx.sdk.ui.InnerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.RunnableScheduledFuture;

/**
 * Runs one of two jobs picked by kind, and the target must match it. Kind 0 starts a load for a
 * PlacementLoaderV4. Any other kind records an impression on the InnerActivity's ad events.
 */
public final class AdLoadTask implements Runnable {
    public final int kind;
    /**
     * Cast in run to PlacementLoaderV4 when kind is 0 and to InnerActivity otherwise; a mismatched
     * pair throws ClassCastException.
     */
    public final Object target;

    public AdLoadTask(Object target, int kind) {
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
                PlacementLoaderV4 basePopup = (PlacementLoaderV4) target;
                // Any timer left from an earlier attempt is cancelled and cleared first, so it
                // cannot fire after this attempt has begun.
                RunnableScheduledFuture retryFuture = basePopup.retryFuture;
                if (retryFuture != null) {
                    TaskExecutor.cancelTask(retryFuture);
                    basePopup.retryFuture = null;
                }
                Context context = AdsContextHolder.getInstance().getAppContext();
                // With no application context nothing can be requested, so the failure carries the
                // platform-init error code.
                if (context == null) {
                    OptAdError optAdError = new OptAdError(OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.getCode(), 0, "context null");
                    basePopup.loadComplete.set(complete);
                    basePopup.loading.set(false);
                    OptAdLoadListener optAdLoadListener = basePopup.listener;
                    if (optAdLoadListener != null) {
                        optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, optAdError);
                    }
                    basePopup.loading.set(false);
                    return;
                }
                PlacementConfig placementConfig = AdConfigManager.getInstance().getNetworkConfigs().get(basePopup.placementId);
                if (placementConfig == null) {
                    OptAdError optAdError2 = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, "no placement data");
                    basePopup.loadComplete.set(true);
                    basePopup.loading.set(false);
                    OptAdLoadListener optAdLoadListener2 = basePopup.listener;
                    if (optAdLoadListener2 != null) {
                        optAdLoadListener2.onAdLoadEnd(OptStatus.STATUS_FAILED, null, optAdError2);
                    }
                    basePopup.loading.set(false);
                    return;
                }
                ArrayList adList = placementConfig.items;
                // A null or empty item list is treated like a missing placement: the error code is
                // the same and only the message differs.
                if (adList == null || adList.isEmpty()) {
                    OptAdError optAdError3 = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, "no ad list");
                    basePopup.loadComplete.set(true);
                    basePopup.loading.set(false);
                    OptAdLoadListener optAdLoadListener3 = basePopup.listener;
                    if (optAdLoadListener3 != null) {
                        optAdLoadListener3.onAdLoadEnd(OptStatus.STATUS_FAILED, null, optAdError3);
                    }
                    basePopup.loading.set(false);
                    return;
                }
                // Past validation the attempt is live: loadComplete goes false, and instanceLoaded
                // is reset so only this attempt can set it.
                basePopup.loadComplete.set(false);
                basePopup.instanceLoaded = false;
                AdResultTask multiPlatformLoader = new AdResultTask(basePopup.placementId, placementConfig, NativeAdStore.getInstance());
                // The request gets a copy of the loader's params map, so later edits to the
                // loader's map do not reach it.
                multiPlatformLoader.extras = new HashMap(basePopup.params);
                multiPlatformLoader.autoLoad = basePopup.autoLoad;
                multiPlatformLoader.onFinish = new ViewActionRunnable(basePopup, 15);
                basePopup.adRequest = multiPlatformLoader;
                PlacementLoadListenerV4 placementLoadListenerV4 = new PlacementLoadListenerV4(basePopup, basePopup.listener);
                multiPlatformLoader.listener = placementLoadListenerV4;
                multiPlatformLoader.context = context;
                AdLoadListener adLoadListener = AdValidator.createListener(placementConfig);
                // This guard checks the request's own fields. A null config or context is reported
                // only to the PlacementLoadListenerV4 wrapper, with code 0, and the loader's flags
                // are left to that listener.
                if (multiPlatformLoader.config == null || multiPlatformLoader.context == null) {
                    OptAdError optAdError4 = new OptAdError(0, 0, "params null");
                    PlacementLoadListenerV4 placementLoadListener = multiPlatformLoader.listener;
                    if (placementLoadListener != null) {
                        placementLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, optAdError4);
                        return;
                    }
                    return;
                }
                // The request's own flag stops it from being started twice; a lost compareAndSet
                // returns with no callback at all.
                if (!multiPlatformLoader.loading.compareAndSet(false, true)) {
                    return;
                }
                multiPlatformLoader.finished.set(false);
                multiPlatformLoader.errorRef.set(null);
                multiPlatformLoader.completion = adLoadListener;
                // The listener is bound to the request first, then given the ad info list built
                // from the request config, and only last handed the StartupTask of kind 1 through
                // runOnReady.
                adLoadListener.onListenerSet(multiPlatformLoader);
                adLoadListener.onAdsLoaded(AdUtils.toAdInfoList(multiPlatformLoader.config));
                adLoadListener.runOnReady(new StartupTask(multiPlatformLoader, 1));
                return;
            default:
                // For any other kind the target is read as an InnerActivity; if its i0 field holds
                // no AdEvents, no impression is recorded.
                AdEvents adEvents = ((InnerActivity) target).i0;
                if (adEvents != null) {
                    adEvents.impressionOccurred();
                    return;
                }
                return;
        }
    }
}
