// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(int code, String message);
}
