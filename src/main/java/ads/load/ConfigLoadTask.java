/*
 * Runnable that refreshes the remote ad config with the app context and, through a variant-0
 * ConfigLoadCallback, hands the result to the shared AdLoaderRegistry's loader for the request's
 * placement. The reload flag and listener pass through unchanged, so the listener hears of failure
 * or success only after the refresh calls back.
 */
package ads.load;

import android.content.Context;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import app.ads4.AdsContextHolder;
import app.remoteconfig.AdConfigManager;
import app.remoteconfig.ConfigCallback;
import adsdk.AdAppManager;

public final class ConfigLoadTask implements Runnable {
    public final AdRequest2 request;
    public final boolean reload;
    public final OptAdLoadListener listener;

    public ConfigLoadTask(AdRequest2 request, boolean reload, OptAdLoadListener listener) {
        this.request = request;
        this.reload = reload;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final AdLoaderRegistry registry = AdLoaderRegistry.getInstance();
        final String placementId = this.request.placementId;

        registry.getClass();
        Context ctx = AdsContextHolder.getInstance().getAppContext();
        AdAppManager.getInstance().getClass();
        ConfigCallback configCallback = new ConfigLoadCallback(this.listener, placementId, registry, this.reload, 0);
        AdConfigManager cm = AdConfigManager.getInstance();
        cm.refresh(ctx, configCallback);
    }
}
