// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

public interface TPShowAdapterListener {
    default void onAdShown() {}

    default void onAdClicked() {}

    default void onAdClosed() {}

    default void onAdVideoStart() {}

    default void onAdVideoEnd() {}

    default void onAdVideoError(TPError error) {}

    default void onReward() {}
}
