// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenBase;

/** A placeholder splash: a show puts a plain "Ad" text in the container, then dismisses. */
public class ATSplashAd extends ATFullScreenBase {
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeout) {
        super(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> { if (listener != null) listener.onAdLoaded(false); });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || listener == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        TextView placeholder = null;
        if (container != null) {
            placeholder = new TextView(container.getContext());
            placeholder.setText("Ad");
            container.addView(placeholder);
        }
        listener.onAdShow(info);
        if (placeholder != null) container.removeView(placeholder);
        listener.onAdDismiss(info, new ATSplashAdExtraInfo());
    }
}
