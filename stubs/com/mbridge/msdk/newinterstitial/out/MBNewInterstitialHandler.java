// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBStub;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/** Loads a placeholder interstitial; a show closes it at once. */
public class MBNewInterstitialHandler {
    protected final MBridgeIds ids;
    protected NewInterstitialListener listener;
    protected boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) { this.listener = listener; }

    public void playVideoMute(int muteState) {}

    public void load() {
        MBStub.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onLoadCampaignSuccess(ids);
                listener.onResourceLoadSuccess(ids);
            }
        });
    }

    public boolean isReady() { return ready; }

    public void show() {
        if (listener == null) return;
        if (!ready) {
            listener.onShowFail(ids, "not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onAdClose(ids, new RewardInfo(false));
    }
}
