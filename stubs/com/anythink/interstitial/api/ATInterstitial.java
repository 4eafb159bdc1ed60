// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenBase;

/** A placeholder interstitial: a show is reported and closed at once. */
public class ATInterstitial extends ATFullScreenBase {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) { super(placementId); }

    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }

    public void load() {
        load(() -> { if (listener != null) listener.onInterstitialAdLoaded(); });
    }

    public void show(Activity activity) {
        if (!ready || listener == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
