/*
 * Callback contract through which a BaseAd reports its load, cache, failure, expiry, eCPM and show
 * events. BaseAd calls seven of these methods, each only when its listener is non-null.
 */
package ads.adapter3;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public interface AdStateListener {

    void onAdLoadSuccess(BaseAd ad, OptAdInfoInner adInfo);

    /**
     * BaseAd passes an empty string in place of a null message.
     */
    void onAdFailed2(BaseAd ad, int errorCode, String errorMsg);

    void onEcpmReported();

    void onAdExpired(OptAdInfoInner adInfo);

    void onReportError(int code, String message, String detail);

    void onAdShown();

    void onAdCached(BaseAd ad);

    void onAdClosed2(BaseAd ad);

    void onMessage(String code, String message);

    void onNotify(int code, String message);

    /**
     * markReady calls this when the ad was in state 2 and calls onAdCached from any other state.
     */
    void onAdLoaded2(BaseAd ad);

    void onPreloadError(int code, String message);

    void onPaidEvent(double value, String currencyCode, String adNetwork);

    void onPositionChanged(String positionName);

    void onEcpmUpdate(double price);

    void onAdAvailable();

    void onAdInitError(String errorMsg);

    void onRetry();

    void onBidResult(String token, int result, double ext);

    void onTimeoutResult(String waterfallLog, int code, boolean timedOut);

    void onRequestResult(String action, int type, boolean flag);
}
