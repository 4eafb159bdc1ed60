// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    default void onAdAllLoaded(boolean isSuccess) {}

    default void oneLayerLoadFailed(TPAdError error, TPAdInfo info) {}

    default void oneLayerLoaded(TPAdInfo info) {}

    default void onAdStartLoad(String adUnitId) {}

    default void oneLayerLoadStart(TPAdInfo info) {}

    default void onBiddingStart(TPAdInfo info) {}

    default void onBiddingEnd(TPAdInfo info, TPAdError error) {}

    default void onAdIsLoading(String adUnitId) {}
}
