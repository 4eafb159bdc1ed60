// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.model.PAGImageItem;

/** Placeholder texts, no icon, and a plain text view as media. */
public class PAGNativeAdData {
    private final TextView mediaView;

    PAGNativeAdData(Context context) {
        mediaView = new TextView(context);
        mediaView.setText("Ad");
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getTitle() { return "Ad"; }

    public String getDescription() { return ""; }

    public String getButtonText() { return ""; }

    public PAGImageItem getIcon() { return null; }

    public View getMediaView() { return mediaView; }
}
