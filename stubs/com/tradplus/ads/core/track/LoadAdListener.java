// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.core.track;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.core.cache.AdCache;

import java.util.Map;

/** The managers' internal load listener: every callback is a no-op unless overridden. */
public abstract class LoadAdListener {
    public void onAdStartLoad() {}
    public void oneLayerLoaded(AdCache cache) {}
    public void oneLayerLoadFailed(String adId, TPBaseAdapter adapter, String errorMsg) {}
    public void oneLayerLoadStart(TPBaseAdapter adapter) {}
    public void onAdLoaded(AdCache cache) {}
    public void onAdLoadFailed(String errorMsg) {}
    public void onAdAllLoaded(boolean isHas, boolean isMisMatchAd) {}
    public void onAdShow(TPBaseAdapter adapter) {}
    public void onAdTapped(TPBaseAdapter adapter) {}
    public void onDownloadStart(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onDownloadUpdate(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName, int percent) {}
    public void onDownloadPause(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onDownloadFinish(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onDownloadFail(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onInstalled(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onAdAgainShow(TPBaseAdapter adapter) {}
    public void onAdClosed(TPBaseAdapter adapter) {}
    public void onAdClicked(TPBaseAdapter adapter) {}
    public void onAdClicked(TPBaseAdapter adapter, String msg) {}
    public void onAdVideoError(String errorCode, TPBaseAdapter adapter, String msg) {}
    public void onAdVideoStart(TPBaseAdapter adapter) {}
    public void onAdVideoEnd(TPBaseAdapter adapter) {}
    public void onLoadBefor(LoadLifecycleCallback callback, TPBaseAdapter adapter) {}
    public void onReward(TPBaseAdapter adapter) {}
    public void onReward(TPBaseAdapter adapter, Map map) {}
    public void onReward(TPBaseAdapter adapter, String type, int amount) {}
    public void onZoomOutStart(TPBaseAdapter adapter) {}
    public void onZoomOutEnd(TPBaseAdapter adapter) {}
    public void onPlayAgainReward(TPBaseAdapter adapter) {}
    public void onPlayAgainReward(TPBaseAdapter adapter, Map map) {}
    public void onPlayAgainReward(TPBaseAdapter adapter, String type, int amount) {}
    public void onAdAgainVideoStart(TPBaseAdapter adapter) {}
    public void onAdAgainVideoEnd(TPBaseAdapter adapter) {}
    public void onAdAgainVideoClicked(TPBaseAdapter adapter) {}
    public void onClickSkip(TPBaseAdapter adapter) {}
    public void onAdPause(TPBaseAdapter adapter) {}
    public void onAdResume(TPBaseAdapter adapter) {}
    public void onAdProgress(TPBaseAdapter adapter, float progress, double duration) {}
    public void onCountDown(TPBaseAdapter adapter, int progress) {}
    public void onShowSkip(TPBaseAdapter adapter) {}
    public void onAdSkiped(TPBaseAdapter adapter) {}
    public void onBiddingStart(ConfigResponse.WaterfallBean source, String msg) {}
    public void onBiddingEnd(ConfigResponse.WaterfallBean source, long curEcpm, boolean succeed, String errMsg, String msg) {}
}
