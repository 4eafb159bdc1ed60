package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;

/**
 * Hears a full-screen ad's show.
 */
public interface OptAdShowListener {
    void onAdShowSuccess(OptAdInfo optAdInfo);

    void onAdShowFailed(OptAdInfo optAdInfo, OptAdError optAdError);

    void onAdClicked(OptAdInfo optAdInfo);

    void onAdClose(OptAdInfo optAdInfo);

    void onAdReward(OptAdInfo optAdInfo, int i);

    void onAdmobPingBack(OptAdInfo optAdInfo);
}
