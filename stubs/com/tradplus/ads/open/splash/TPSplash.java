// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.splash.SplashMgr;
import com.tradplus.ads.open.TPAdBase;
import com.tradplus.ads.open.TPStub;

/** A placeholder splash: a show puts a plain "Ad" text in the container, then closes. */
public class TPSplash extends TPAdBase {
    private final SplashMgr b;
    private SplashAdListener listener;

    public TPSplash(Context context, String adUnitId) {
        super(adUnitId);
        b = new SplashMgr(adUnitId);
    }

    public void setAdListener(SplashAdListener listener) { this.listener = listener; }

    public void loadAd(ViewGroup container) {
        load(() -> { if (listener != null) listener.onAdLoaded(TPStub.info(adUnitId), new TPBaseAd()); });
    }

    public void loadPayload(ViewGroup container, String payload) { loadAd(container); }

    public void showAd() { showAd(null); }

    public void showAd(ViewGroup container) {
        if (!ready || listener == null) return;
        ready = false;
        TextView placeholder = null;
        if (container != null) {
            placeholder = new TextView(container.getContext());
            placeholder.setText("Ad");
            container.addView(placeholder);
        }
        listener.onAdImpression(TPStub.info(adUnitId));
        if (placeholder != null) container.removeView(placeholder);
        listener.onAdClosed(TPStub.info(adUnitId));
    }

    public void onDestroy() { listener = null; }
}
