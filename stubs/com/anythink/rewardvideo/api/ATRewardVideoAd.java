// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenBase;

/** A placeholder rewarded video: a show plays, rewards and closes at once. */
public class ATRewardVideoAd extends ATFullScreenBase {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) { super(placementId); }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

    public void load() {
        load(() -> { if (listener != null) listener.onRewardedVideoAdLoaded(); });
    }

    public void show(Activity activity) {
        if (!ready || listener == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
