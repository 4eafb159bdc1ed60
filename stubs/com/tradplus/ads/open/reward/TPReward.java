// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.open.TPAdBase;
import com.tradplus.ads.open.TPStub;

/** A placeholder rewarded ad: a show is reported, rewarded and closed at once. */
public class TPReward extends TPAdBase {
    private RewardAdListener listener;

    public TPReward(Context context, String adUnitId) { super(adUnitId); }

    public void setAdListener(RewardAdListener listener) { this.listener = listener; }

    public void loadAd() {
        load(() -> { if (listener != null) listener.onAdLoaded(TPStub.info(adUnitId)); });
    }

    public void showAd(Activity activity, String sceneId) {
        if (!ready || listener == null) return;
        ready = false;
        listener.onAdImpression(TPStub.info(adUnitId));
        listener.onAdReward(TPStub.info(adUnitId));
        listener.onAdClosed(TPStub.info(adUnitId));
    }

    public void onDestroy() { listener = null; }
}
