/*
 * Finishes an ad load request once a remote config refresh reports back. On failure, the listener
 * gets a failed status with the no-config error. On success, a per-placement loader is found or
 * created, its auto-load is started, and under some conditions an immediate load is run. The
 * variant field picks the registry type and loader class, so registry must match it: variant 0
 * expects an AdLoaderRegistry and builds PlacementLoaderV3, and any other value expects an
 * AdCache2 and builds PlacementLoaderV4.
 */
package ads.load;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import java.util.HashMap;

import ad.loader.PlacementLoaderV3;
import ad.loader.PlacementLoaderV4;
import app.ads6.AdCache2;
import app.remoteconfig.ConfigCallback;
import ads.helper.AdManager;
import ads.lifecycle.TrackerHolder;
import adsdk.AdAppManager;
import autoload.AdLoader2;

public final class ConfigLoadCallback implements ConfigCallback {

    /**
     * Selects the branch in onResult; a registry object of the wrong type makes the cast there
     * throw ClassCastException.
     */
    public final int variant;
    public final Object registry;
    public final String placementId;
    public final boolean reload;
    public final OptAdLoadListener listener;

    public ConfigLoadCallback(OptAdLoadListener listener, String placementId, Object registry, boolean reload, int variant) {
        this.variant = variant;
        this.registry = registry;
        this.placementId = placementId;
        this.reload = reload;
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success) {
        switch (variant) {
            case 0: {
                if (!success) {
                    final OptAdLoadListener listener = this.listener;
                    OptAdErrorEnum noConfig = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
                    listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(noConfig.getCode(), 0, noConfig.getMsg()));
                    return;
                }
                HashMap<String, AdLoader2> loaders = ((AdLoaderRegistry) this.registry).loaders;
                final String placementId = this.placementId;
                // Loaders are created once per placement id and then reused, so a second
                // successful callback for the same id restarts the existing loader instead of
                // adding a new one.
                AdLoader2 loader = loaders.get(placementId);
                if (loader == null) {
                    loader = new PlacementLoaderV3(placementId);
                    loaders.put(placementId, loader);
                }
                boolean reload = this.reload;
                final OptAdLoadListener listener1 = this.listener;
                loader.startAutoLoad(reload, listener1);
                // An immediate load is forced only when reload is true, the SDK config is present,
                // background auto-load is not disabled and the tracker is not paused; otherwise
                // startAutoLoad alone governs loading.
                if (reload && AdAppManager.getInstance().sdkConfig != null && !AdManager.isDisableAutoLoadInBackground() && !TrackerHolder.tracker.paused) {
                    loader.load(true);
                }
                return;
            }
            default: {
                if (!success) {
                    final OptAdLoadListener listener = this.listener;
                    OptAdErrorEnum noConfig = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
                    listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(noConfig.getCode(), 0, noConfig.getMsg()));
                    return;
                }
                HashMap<String, AdLoader2> loaders = ((AdCache2) this.registry).loaders;
                final String placementId = this.placementId;
                AdLoader2 loader = loaders.get(placementId);
                if (loader == null) {
                    loader = new PlacementLoaderV4(placementId);
                    loaders.put(placementId, loader);
                }
                boolean reload = this.reload;
                final OptAdLoadListener listener1 = this.listener;
                loader.startAutoLoad(reload, listener1);
                if (reload && AdAppManager.getInstance().sdkConfig != null && !AdManager.isDisableAutoLoadInBackground() && !TrackerHolder.tracker.paused) {
                    loader.load(true);
                }
            }
        }
    }
}
