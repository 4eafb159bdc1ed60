/*
 * Runnable that starts an ad load for one loader's placement by asking AdConfigManager to refresh
 * the remote config with the application context. Everything after the refresh is handed to a
 * ConfigLoadCallback built from the listener, the placement id, the shared AdCache2, the
 * force-refresh flag and the constant 1.
 */
package app.ads6;

import android.content.Context;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import ads.load.ConfigLoadCallback;
import app.ads4.AdsContextHolder;
import adsdk.AdAppManager;
import app.remoteconfig.AdConfigManager;

public final class LoadTask implements Runnable {
    public final boolean forceRefresh;
    public final OptAdLoadListener listener;
    public final AdLoader2 loader;

    public LoadTask(final AdLoader2 loader, final boolean forceRefresh, final OptAdLoadListener listener) {
        this.loader = loader;
        this.forceRefresh = forceRefresh;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final AdCache2 instance = AdCache2.getInstance();
        final AdLoader2 loader = this.loader;
        final String placementId = loader.placementId;
        instance.getClass();
        final Context appContext = AdsContextHolder.getInstance().getAppContext();
        AdAppManager.getInstance().getClass();
        AdConfigManager.getInstance().refresh(appContext, new ConfigLoadCallback(this.listener, placementId, instance, this.forceRefresh, 1));
    }
}
