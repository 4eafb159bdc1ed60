/*
 * Runs one load attempt for a PlacementLoaderV3 on the executor. It first cancels any pending
 * retry. It then requires an app context, a placement config and a non-empty ad list, and fails
 * the load through the loader's listener at the first one missing. Otherwise it builds a
 * PlacementAdLoader, stores it on the loader and passes the config to the bid listener together
 * with a BidResultCallback for runOnReady.
 */
package ad.loader;

import android.content.Context;

import androidx.media3.exoplayer.analytics.PostedActionRunnable;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;

import java.util.ArrayList;
import java.util.HashMap;

import ads.helper.AdValidator;
import ads.bidding.AdLoadListener;
import adcache.ShowAdStore;
import callback.BidResultCallback;
import app.remoteconfig.AdConfigManager;
import app.ads4.AdsContextHolder;
import placement.PlacementConfig;
import request.PlacementAdLoader;
import ads.activity.TaskExecutor;
import app.core.AdUtils;

public final class PlacementLoadTask implements Runnable {

    public final PlacementLoaderV3 loader;

    public PlacementLoadTask(PlacementLoaderV3 loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // This run replaces any queued auto-reload, so the pending one is cancelled and cleared.
        if (loader.retryFuture != null) {
            TaskExecutor.cancelTask(loader.retryFuture);
            loader.retryFuture = null;
        }

        final Context context = AdsContextHolder.getInstance().getAppContext();
        if (context == null) {
            // These early failures call the loader's own listener directly rather than a
            // PlacementLoadListenerV3, so they schedule no auto-reload.
            OptAdError error = new OptAdError(OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.getCode(), 0, "context null");
            loader.loadComplete.set(true);
            loader.loading.set(false);
            if (loader.listener != null) loader.listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, error);
            loader.loading.set(false);
            return;
        }

        PlacementConfig config = AdConfigManager.getInstance().getNetworkConfigs().get(loader.placementId);
        if (config == null) {
            OptAdError error = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, "no placement data");
            loader.loadComplete.set(true);
            loader.loading.set(false);
            if (loader.listener != null)
                loader.listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, error);
            loader.loading.set(false);
            return;
        }

        ArrayList ads = config.items;
        // A null or empty item list fails with the same code as a missing config; only the message
        // differs.
        if (ads == null || ads.isEmpty()) {
            OptAdError error = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, "no ad list");
            loader.loadComplete.set(true);
            loader.loading.set(false);
            if (loader.listener != null) loader.listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, error);
            loader.loading.set(false);
            return;
        }

        loader.loadComplete.set(false);
        // Reset so that the next retry delay depends only on instances from this request.
        loader.instanceLoaded = false;

        PlacementAdLoader adLoader = new PlacementAdLoader(loader.placementId, config, ShowAdStore.getInstance());
        // This is a new map, so later changes to the loader's params do not reach this request.
        adLoader.params = new HashMap<>(loader.params);
        adLoader.autoReload = loader.autoLoad;
        adLoader.dispatchCallback = new PostedActionRunnable(loader, 11);
        // Stored before the request starts so that cancelLoad, setParams and requestBidding can
        // reach it.
        loader.adRequest = adLoader;
        adLoader.listener = new PlacementLoadListenerV3(loader, loader.listener);
        adLoader.context = context;
        AdLoadListener bidCallback = AdValidator.createListener(config);
        // Context was already checked above, so only a null placement id reaches the else branch.
        // That branch fails through the wrapping listener, which can still schedule a reload.
        if (adLoader.placementId != null && adLoader.context != null) {
            // only one request may run per loader at a time
            if (adLoader.running.compareAndSet(false, true)) {
                adLoader.finished.set(false);
                adLoader.result.set(null);
                adLoader.bidListener = bidCallback;
                // The bid listener receives the request first, then the config's ads as an info
                // list, then the callback to run once ready.
                bidCallback.onListenerSet(adLoader);
                bidCallback.onAdsLoaded(AdUtils.toAdInfoList(adLoader.config));
                bidCallback.runOnReady(new BidResultCallback(adLoader, 1));
            }
        } else {
            OptAdError error = new OptAdError(0, 0, "params null");
            PlacementLoadListenerV3 loadListener = adLoader.listener;
            if (loadListener != null) loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, error);
        }
    }
}
