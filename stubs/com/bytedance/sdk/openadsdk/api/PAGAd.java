// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api;

import java.util.HashMap;
import java.util.Map;

/** Base of the placeholder ads: no price in the extra info, bidding results are ignored. */
public class PAGAd implements PAGClientBidding {
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    public Map<String, Object> getMediaExtraInfo() { return mediaExtraInfo; }

    @Override
    public void win(Double price) {}

    @Override
    public void loss(Double price, String reason, String winBidder) {}
}
