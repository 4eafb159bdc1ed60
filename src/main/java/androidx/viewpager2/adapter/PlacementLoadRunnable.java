/*
 * One Runnable type picks a task by the mode fixed at construction and runs it against the held
 * target. Mode 0 ends a FragmentStateAdapter's grace period and collects its fragments. Mode 1
 * takes the oldest soft-referenced render listener from a deque and signals it ready. Mode 2
 * refreshes a ChildDetailActivity's ad visibility. Any other mode treats the target as a
 * PlacementLoader and checks the app context, the placement config and its ad list, reporting
 * failure at the first missing piece. It then builds an ExpressAdLoader wired back to the loader
 * and hands it to a validator listener.
 */
package androidx.viewpager2.adapter;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import ad.loader.PlacementLoadListener;
import ad.loader.PlacementLoader;

import adcache.PlacementCacheGroup;

import ads.bidding.AdLoadListener;

import ads.helper.AdValidator;

import ads.activity.TaskExecutor;

import app.ads.loader2.ExpressAdLoader;

import app.ads4.AdsContextHolder;

import app.core.AdUtils;

import placement.PlacementConfig;

import app.remoteconfig.AdConfigManager;

import app.task.LoadCallbackRunnable;

import app.ui.callbacks.DispatchRunnable;

import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class PlacementLoadRunnable implements Runnable {
    /**
     * Picks the branch in run; any value other than 0, 1 or 2 selects the placement load.
     */
    public final int n;
    /**
     * The type run expects here depends on n, and a mismatch fails with ClassCastException when
     * run casts it.
     */
    public final Object u;

    /**
     * Fixes the mode at 2, so run refreshes the given activity's ad visibility; the layout
     * argument is not stored.
     */
    public PlacementLoadRunnable(ConstraintLayout obj, ChildDetailActivity target) {
        super();
        this.n = 2;
        this.u = target;
    }
    @Override
    public final void run() {
        switch (this.n) {
            // Runs once the grace period is over: the adapter's flag is cleared, then its
            // fragments are collected.
            case 0:
                ((FragmentStateAdapter) this.u).mIsInGracePeriod = false;
                ((FragmentStateAdapter) this.u).gcFragments();
                return;
            case 1:
                // pollFirst gives null on an empty deque, and the soft reference may already be
                // cleared, so both are checked; each run signals at most one listener, oldest
                // first.
                SoftReference softReference = (SoftReference) ((LinkedBlockingDeque) this.u).pollFirst();
                if (softReference != null) {
                    OptAdRenderShowListener adRenderShowListener = (OptAdRenderShowListener) softReference.get();
                    if (adRenderShowListener != null) {
                        adRenderShowListener.onAdDelayReady();
                    }
                }
                return;
            case 2:
                int i = com.telrenia.android.localnews.ui.home.en.ChildDetailActivity.ZERO;
                ChildDetailActivity target = (ChildDetailActivity) this.u;
                target.updateAdVisibility();
                return;
        }
        // Reached only for modes other than 0, 1 and 2, for example a runnable built with mode 3.
        OptStatus optStatus = null;
        PlacementLoader placementLoader = (PlacementLoader) this.u;
        // A pending retry is cancelled and cleared before this load begins.
        if (placementLoader.retryFuture != null) {
            TaskExecutor.cancelTask(placementLoader.retryFuture);
            placementLoader.retryFuture = null;
        }
        // Each failure path below marks the load complete and not loading before it reports, which
        // leaves the loader idle; a null listener is skipped.
        Context context = AdsContextHolder.getInstance().getAppContext();
        if (context == null) {
            optStatus = OptStatus.STATUS_FAILED;
            OptAdError optAdError = new OptAdError(OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.getCode(), 0, "context null");
            placementLoader.loadComplete.set(true);
            placementLoader.loading.set(false);
            if (placementLoader.listener != null) {
                placementLoader.listener.onAdLoadEnd(optStatus, null, optAdError);
            }
            placementLoader.loading.set(false);
            return;
        }
        // The config is looked up by the loader's placement id; a missing entry and an empty ad
        // list share one error code and differ only in the message.
        PlacementConfig placementConfig = AdConfigManager.getInstance().getNetworkConfigs().get(placementLoader.placementId);
        if (placementConfig == null) {
            optStatus = OptStatus.STATUS_FAILED;
            OptAdError optAdError = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, "no placement data");
            placementLoader.loadComplete.set(true);
            placementLoader.loading.set(false);
            if (placementLoader.listener != null) {
                placementLoader.listener.onAdLoadEnd(optStatus, null, optAdError);
            }
            placementLoader.loading.set(false);
            return;
        }
        ArrayList adList = placementConfig.items;
        if (adList == null || adList.isEmpty()) {
            optStatus = OptStatus.STATUS_FAILED;
            OptAdError optAdError = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, "no ad list");
            placementLoader.loadComplete.set(true);
            placementLoader.loading.set(false);
            if (placementLoader.listener != null) {
                placementLoader.listener.onAdLoadEnd(optStatus, null, optAdError);
            }
            placementLoader.loading.set(false);
            return;
        }
        // From here the load proceeds, so completion and the instance flag are reset for the new
        // request.
        placementLoader.loadComplete.set(false);
        placementLoader.instanceLoaded = false;
        ExpressAdLoader adLoader = new ExpressAdLoader(placementLoader.placementId, placementConfig, PlacementCacheGroup.getInstance());
        adLoader.autoLoad = placementLoader.autoLoad;
        // The loader keeps the request as adRequest and gets a listener wrapping the caller's, so
        // results flow back through the PlacementLoader.
        adLoader.dispatchTask = new DispatchRunnable(placementLoader, 12);
        placementLoader.adRequest = adLoader;
        OptAdLoadListener optAdLoadListener = placementLoader.listener;
        PlacementLoadListener placementLoadListener = new PlacementLoadListener(placementLoader, optAdLoadListener);
        adLoader.adHelperListener = placementLoadListener;
        adLoader.context = context;
        AdLoadListener adLoadListener = AdValidator.createListener(placementConfig);
        // A failure here goes to the wrapping PlacementLoadListener, not straight to the caller's
        // listener.
        if (adLoader.config == null || adLoader.context == null) {
            OptStatus failed = OptStatus.STATUS_FAILED;
            OptAdError optAdError2 = new OptAdError(0, 0, "params null");
            PlacementLoadListener placementLoadListener2 = adLoader.adHelperListener;
            if (placementLoadListener2 != null) {
                placementLoadListener2.onAdLoadEnd(failed, null, optAdError2);
            }
        } else if (adLoader.loading.compareAndSet(false, true)) {
            adLoader.firstLoaded.set(false);
            adLoader.errorRef.set(null);
            adLoader.completion = adLoadListener;
            adLoadListener.onListenerSet(adLoader);
            // The validator gets the ad list built from the config, then a mode 1
            // LoadCallbackRunnable is queued to run when it is ready.
            adLoadListener.onAdsLoaded(AdUtils.toAdInfoList(adLoader.config));
            LoadCallbackRunnable loadCallbackRunnable = new LoadCallbackRunnable(adLoader, 1);
            adLoadListener.runOnReady(loadCallbackRunnable);
        }
    }

    /**
     * General constructor; passing mode 2 here gives the same task as the activity constructor.
     */
    public PlacementLoadRunnable(Object target, int mode) {
        this.n = mode;
        this.u = target;
    }
}
