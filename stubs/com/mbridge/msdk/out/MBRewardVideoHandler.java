// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.out;

import android.content.Context;

/** Loads a placeholder reward video; a show completes it at once. */
public class MBRewardVideoHandler {
    protected final MBridgeIds ids;
    protected RewardVideoListener listener;
    protected boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }

    public void playVideoMute(int muteState) {}

    public void setRewardPlus(boolean rewardPlus) {}

    public void load() {
        MBStub.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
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
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo(true));
    }
}
