package com.jalvator.ads.optAdApi.ad;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

/**
 * One ad placement of the SDK: loads its ads, tells whether one is ready, and is destroyed when
 * no longer needed.
 */
public interface IOptAd {
    int getAdType();

    void loadAd(boolean force, OptAdLoadListener loadListener);

    boolean isLoadComplete();

    OptAdInfo isReady();

    OptAdInfo isReady(String scene);

    OptAdInfo isReadyForGame();

    OptAdInfo isReadyForGame(String scene);

    OptAdInfo isHighOrMidPriceReady();

    OptAdInfo isHighOrMidPriceReady(String scene);

    /** Records a show opportunity in scene, whether or not an ad then shows. */
    void shouldShow(String scene);

    void stopAutoLoad();

    void destroy();
}
