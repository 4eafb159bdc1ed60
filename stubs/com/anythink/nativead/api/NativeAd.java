// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;

/** A placeholder native ad with a title only; preparing its view reports an impression. */
public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(ATAdInfo adInfo) { this.adInfo = adInfo; }

    public ATAdInfo getAdInfo() { return adInfo; }

    public boolean isNativeExpress() { return false; }

    public IATThirdPartyMaterial getAdMaterial() {
        return new IATThirdPartyMaterial() {
            @Override public String getTitle() { return "Ad"; }
            @Override public String getDescriptionText() { return ""; }
            @Override public String getCallToActionText() { return ""; }
            @Override public View getAdIconView() { return null; }
            @Override public String getIconImageUrl() { return null; }
            @Override public View getAdMediaView(Object... args) { return null; }
            @Override public String getMainImageUrl() { return null; }
            @Override public String getAdFrom() { return ""; }
            @Override public String getDomain() { return ""; }
            @Override public String getWarning() { return ""; }
        };
    }

    public void setNativeEventListener(ATNativeEventListener listener) { eventListener = listener; }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) { dislikeListener = listener; }

    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {}

    public void prepare(ATNativeAdView container, ATNativePrepareInfo info) {
        if (eventListener != null) eventListener.onAdImpressed(container, adInfo);
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
