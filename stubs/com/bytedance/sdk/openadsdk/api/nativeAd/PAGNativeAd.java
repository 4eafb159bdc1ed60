// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.PAGStub;

import java.util.List;

/** A placeholder native ad; registering its views reports a show. */
public class PAGNativeAd extends PAGAd {
    private final PAGNativeAdData data;

    private PAGNativeAd(PAGNativeAdData data) { this.data = data; }

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGStub.post(() -> {
            if (PAGStub.appContext == null) listener.onError(-1, "sdk not initialized");
            else listener.onAdLoaded(new PAGNativeAd(new PAGNativeAdData(PAGStub.appContext)));
        });
    }

    public PAGNativeAdData getNativeAdData() { return data; }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        if (listener != null) listener.onAdShowed();
    }
}
