// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String winBidder);
}
