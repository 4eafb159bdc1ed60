package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;

/**
 * Hears how a placement's load goes.
 */
public interface OptAdLoadListener {
    void cannotConcurrencyLoadByPlacementIsLoading();

    void onAdLoadFirst(OptAdInfo optAdInfo);

    void onAdLoadEnd(OptStatus optStatus, OptAdInfo optAdInfo, OptAdError optAdError);
}
