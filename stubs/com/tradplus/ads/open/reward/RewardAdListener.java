// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface RewardAdListener {
    default void onAdLoaded(TPAdInfo info) {}

    default void onAdFailed(TPAdError error) {}

    default void onAdImpression(TPAdInfo info) {}

    default void onAdClicked(TPAdInfo info) {}

    default void onAdClosed(TPAdInfo info) {}

    default void onAdReward(TPAdInfo info) {}

    default void onAdVideoError(TPAdInfo info, TPAdError error) {}

    default void onAdVideoStart(TPAdInfo info) {}

    default void onAdVideoEnd(TPAdInfo info) {}
}
