// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.PAGStub;

/** A banner whose view is a plain "Ad" text; it reports its show once attached. */
public class PAGBannerAd extends PAGAd {
    private final FrameLayout bannerView;
    private PAGBannerAdInteractionListener listener;

    private PAGBannerAd(Context context) {
        bannerView = new FrameLayout(context);
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        bannerView.addView(placeholder);
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShowed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGStub.post(() -> {
            if (PAGStub.appContext == null) listener.onError(-1, "sdk not initialized");
            else listener.onAdLoaded(new PAGBannerAd(PAGStub.appContext));
        });
    }

    public View getBannerView() { return bannerView; }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }
}
