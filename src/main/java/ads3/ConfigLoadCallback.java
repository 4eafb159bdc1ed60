/*
 * Receives the outcome of a remote ad-config refresh and starts loading for one placement. A
 * failed refresh reports ERROR_LOAD_NO_CONFIG to the listener. A successful one fetches or creates
 * the placement's loader in the manager's shared map, starts auto-loading, and may request an
 * immediate load.
 */
package ads3;

import app.remoteconfig.ConfigCallback;

import ad.loader.PlacementLoader;

import autoload.AdLoader2;

import adsdk.AdAppManager;

import ads.helper.AdManager;

import ads.lifecycle.TrackerHolder;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import java.util.HashMap;

public final class ConfigLoadCallback implements ConfigCallback {

    public final AdLoaderManager loaderManager;
    public final OptAdLoadListener listener;
    public final String placementId;
    public final boolean shouldShow;

    public ConfigLoadCallback(AdLoaderManager loaderManager, OptAdLoadListener listener, String placementId, boolean shouldShow) {
        this.loaderManager = loaderManager;
        this.shouldShow = shouldShow;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean loadAdConfigs) {
        // The listener is called without a null check, so it must be non-null when a refresh
        // fails.
        if (!loadAdConfigs) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(error.getCode(), 0, error.getMsg()));
            return;
        }

        HashMap loaders = loaderManager.loaders;
        AdLoader2 loader = (AdLoader2) loaders.get(placementId);
        // A loader is created once per placement id and kept in the map, so later callbacks for
        // the same placement reuse it.
        if (loader == null) {
            loader = new PlacementLoader(placementId);
            loaders.put(placementId, loader);
        }

        boolean shouldShow = this.shouldShow;
        loader.startAutoLoad(shouldShow, listener);

        // An immediate load(true) needs all four conditions: shouldShow set, sdkConfig present,
        // background auto-load not disabled, and the tracker not paused. With shouldShow false,
        // only startAutoLoad runs.
        if (shouldShow && AdAppManager.getInstance().sdkConfig != null && !AdManager.isDisableAutoLoadInBackground() && !TrackerHolder.tracker.paused) {
            loader.load(true);
        }
    }
}
