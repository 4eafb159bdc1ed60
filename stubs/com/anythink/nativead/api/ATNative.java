// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStub;

import java.util.Map;

/** Loads one placeholder native ad per request. */
public class ATNative {
    private final String placementId;
    private ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceListener;
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }

    public void setAdListener(ATNativeNetworkListener listener) { this.listener = listener; }

    public void setLocalExtra(Map<String, Object> extra) {}

    public void makeAdRequest() {
        ATStub.post(() -> {
            ATAdInfo info = new ATAdInfo(placementId);
            if (sourceListener != null) {
                sourceListener.onAdSourceAttempt(info);
                sourceListener.onAdSourceLoadFilled(info);
            }
            cached = new NativeAd(info);
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(cached != null, cached == null ? null : cached.getAdInfo()); }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}
