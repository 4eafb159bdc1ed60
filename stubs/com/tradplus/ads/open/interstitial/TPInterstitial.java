// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.mgr.interstitial.InterstitialMgr;
import com.tradplus.ads.open.TPAdBase;
import com.tradplus.ads.open.TPStub;

/** A placeholder interstitial: a show is reported and closed at once. */
public class TPInterstitial extends TPAdBase {
    private final InterstitialMgr c;
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId) {
        super(adUnitId);
        c = new InterstitialMgr(adUnitId);
    }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        load(() -> { if (listener != null) listener.onAdLoaded(TPStub.info(adUnitId)); });
    }

    public void loadPayload(String payload) { loadAd(); }

    public void showAd(Activity activity, String sceneId) {
        if (!ready || listener == null) return;
        ready = false;
        listener.onAdImpression(TPStub.info(adUnitId));
        listener.onAdClosed(TPStub.info(adUnitId));
    }

    public void onDestroy() { listener = null; }
}
