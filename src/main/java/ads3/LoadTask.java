/*
 * Runnable that refreshes the remote ad config with the application context. It hands the result
 * to a ConfigLoadCallback built from the shared AdLoaderManager, the slot's placement id, the
 * listener and autoShow, which becomes the callback's shouldShow. Loading starts only when the
 * refresh reports back.
 */
package ads3;

import android.content.Context;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import app.ads4.AdsContextHolder;

import app.remoteconfig.AdConfigManager;

import adsdk.AdAppManager;

public final class LoadTask implements Runnable {


    public final AdSlot slot;
    public final boolean autoShow;
    public final OptAdLoadListener listener;

    public LoadTask(AdSlot slot, boolean autoShow, OptAdLoadListener listener) {
        this.slot = slot;
        this.autoShow = autoShow;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdLoaderManager loaderManager = AdLoaderManager.getInstance();
        String pid = slot.placementId;
        loaderManager.getClass();
        Context appCtx = AdsContextHolder.getInstance().getAppContext();
        AdAppManager.getInstance().getClass();
        AdConfigManager.getInstance().refresh(appCtx, new ConfigLoadCallback(loaderManager, listener, pid, autoShow));
    }
}
