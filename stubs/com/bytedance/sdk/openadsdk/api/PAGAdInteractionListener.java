// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
