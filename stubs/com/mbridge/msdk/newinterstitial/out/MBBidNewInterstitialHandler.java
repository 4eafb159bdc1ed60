// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidNewInterstitialHandler extends MBNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) { load(); }

    public boolean isBidReady() { return isReady(); }

    public void showFromBid() { show(); }
}
