/*
 * Sits between a MainAdLoader session and the caller's listener for one PlacementLoader2 and
 * forwards each callback. When the whole load ends, it resets the loader's state and, with
 * auto-load on, schedules the next load. Instance successes are recorded on the loader and decide
 * the retry delay.
 */
package ad.loader;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import java.util.concurrent.TimeUnit;

import ads.activity.TaskExecutor;
import ads.helper.AdManager;
import ads.lifecycle.TrackerHolder;
import adsdk.AdAppManager;

public final class LoadListenerAdapter implements OptAdLoadExListener {

    public final PlacementLoader2 loader;
    public final OptAdLoadListener listener;

    public LoadListenerAdapter(PlacementLoader2 placementLoader2, OptAdLoadListener optAdLoadListener) {
        this.loader = placementLoader2;
        this.listener = optAdLoadListener;
    }

    @Override
    public final void cannotConcurrencyLoadByPlacementIsLoading() {
        OptAdLoadListener optAdLoadListener = this.listener;
        if (optAdLoadListener != null) {
            optAdLoadListener.cannotConcurrencyLoadByPlacementIsLoading();
        }
    }

    @Override
    public final void onAdLoadEnd(OptStatus optStatus, OptAdInfo optAdInfo, OptAdError optAdError) {
        PlacementLoader2 placementLoader2 = this.loader;
        placementLoader2.loading.set(false);
        placementLoader2.loadComplete.set(true);
        placementLoader2.request = null;
        OptAdLoadListener optAdLoadListener = this.listener;
        if (optAdLoadListener != null) {
            optAdLoadListener.onAdLoadEnd(optStatus, optAdInfo, optAdError);
        }
        if (this.loader.autoLoad) {
            // A retry is scheduled when TrackerHolder.tracker.paused is true, no SDK config is
            // set, or AdManager.isDisableAutoLoadInBackground() returns false. Its future is kept
            // in retryTask so the next BannerLoadTask or cancelLoad can cancel it.
            if (TrackerHolder.tracker.paused || AdAppManager.getInstance().sdkConfig == null || !AdManager.isDisableAutoLoadInBackground()) {
                PlacementLoader2 placementLoader22 = this.loader;
                // retry sooner when an instance loaded successfully
                placementLoader22.retryTask = TaskExecutor.schedule(() -> placementLoader22.load(false), placementLoader22.instanceLoaded ? 5L : 20L, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public final void onAdLoadFirst(OptAdInfo optAdInfo) {
        OptAdLoadListener optAdLoadListener = this.listener;
        if (optAdLoadListener != null) {
            optAdLoadListener.onAdLoadFirst(optAdInfo);
        }
    }

    @Override
    public final void onInstanceLoadEnd(OptStatus optStatus, OptAdInfo optAdInfo, OptAdError optAdError) {
        // A success marks the loader, which makes the next retry wait 5 seconds instead of 20;
        // callers with a plain OptAdLoadListener never see per-instance results.
        if (OptStatus.STATUS_SUCCESS == optStatus) {
            this.loader.instanceLoaded = true;
        }
        OptAdLoadListener optAdLoadListener = this.listener;
        if (optAdLoadListener instanceof OptAdLoadExListener) {
            ((OptAdLoadExListener) optAdLoadListener).onInstanceLoadEnd(optStatus, optAdInfo, optAdError);
        }
    }
}
