// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.rewardvideo.unitgroup.api;

import android.content.Context;

import com.anythink.core.api.ATBiddingListener;

import java.util.Map;

/** Base of a custom rewarded video network adapter that the mediation drives. */
public abstract class CustomRewardVideoAdapter {
    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract Map<String, Object> getNetworkInfoMap();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener) {
        return false;
    }

    public abstract boolean isAdReady();

    public abstract void show(android.app.Activity activity);

    public abstract void destory();
}
