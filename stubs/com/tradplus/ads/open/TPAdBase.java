// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open;

import java.util.Map;

/** What the placeholder ad units share: listeners, parameters and a ready flag. */
public abstract class TPAdBase {
    protected final String adUnitId;
    protected LoadAdEveryLayerListener allAdLoadListener;
    protected boolean ready;

    protected TPAdBase(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) { allAdLoadListener = listener; }

    public void setAutoLoadCallback(boolean auto) {}

    public void setCustomParams(Map<String, Object> params) {}

    public void setDefaultConfig(String config) {}

    public boolean isReady() { return ready; }

    /** Marks the ad loaded and tells the listeners, on the main thread. */
    protected void load(Runnable onLoaded) {
        TPStub.post(() -> {
            if (allAdLoadListener != null) allAdLoadListener.onAdStartLoad(adUnitId);
            ready = true;
            onLoaded.run();
            if (allAdLoadListener != null) allAdLoadListener.onAdAllLoaded(true);
        });
    }
}
