/*
 * Passes load callbacks from an ad request to a PlacementLoader and then to an optional delegate.
 * Instance results record whether anything loaded. The end-of-load callback resets the loader's
 * loading, completion and request state and notifies the delegate. In auto-load mode it then
 * schedules the next load.
 */
package ad.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import java.util.concurrent.TimeUnit;

import ads.helper.AdManager;
import adsdk.AdAppManager;
import ads.activity.TaskExecutor;
import ads.lifecycle.TrackerHolder;

public final class PlacementLoadListener implements OptAdLoadExListener {

    @NonNull
    public final PlacementLoader loader;
    @Nullable
    public final OptAdLoadListener delegate;

    public PlacementLoadListener(@NonNull PlacementLoader loader, @Nullable OptAdLoadListener listener) {
        this.loader = loader;
        this.delegate = listener;
    }

    @Override
    public void cannotConcurrencyLoadByPlacementIsLoading() {
        if (delegate != null) delegate.cannotConcurrencyLoadByPlacementIsLoading();
    }

    @Override
    public void onAdLoadFirst(@NonNull OptAdInfo adInfo) {
        if (delegate != null) delegate.onAdLoadFirst(adInfo);
    }

    @Override
    public void onAdLoadEnd(@NonNull OptStatus status, @Nullable OptAdInfo adInfo, @Nullable OptAdError adError) {
        // State is reset before the delegate runs, so a load call made from the delegate passes
        // the guard in load.
        loader.loading.set(false);
        loader.loadComplete.set(true);
        loader.adRequest = null;

        if (delegate != null) delegate.onAdLoadEnd(status, adInfo, adError);

        if (loader.autoLoad) {
            // The reload is skipped only when the tracker is paused, a current activity exists and
            // background auto-load is disabled. The stored future lets cancelLoad stop it.
            if (!TrackerHolder.tracker.paused
                    || AdAppManager.getInstance().currentActivity == null
                    || !AdManager.isDisableAutoLoadInBackground()) {
                // retry sooner once an instance has loaded
                loader.retryFuture = TaskExecutor.schedule(() -> loader.load(false), loader.instanceLoaded ? 5L : 20L, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void onInstanceLoadEnd(@NonNull OptStatus status, @Nullable OptAdInfo optAdInfo, @Nullable OptAdError optAdError) {
        // Only a success sets the flag, which chooses the 5 s delay over the 20 s one; failures
        // leave it as it is.
        if (OptStatus.STATUS_SUCCESS == status) loader.instanceLoaded = true;
        // Instance results reach the delegate only if it implements the extended interface.
        if (delegate instanceof OptAdLoadExListener)
            ((OptAdLoadExListener) delegate).onInstanceLoadEnd(status, optAdInfo, optAdError);
    }
}
