/*
 * Callbacks a loader's caller receives during a load. BridgeListener and NativeLoadListener map
 * each AdStateListener event onto one of these, often with fewer arguments, while each startLoad
 * shown calls onEcpmReported directly when its loader has no Context.
 */
package app.ads.loader2;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.adapter3.BaseAd;

public interface LoadEvents {
    void onAdLoaded(BaseAd ad, OptAdInfoInner adInfo);

    void onEcpmUpdate(double price);

    void onRequestResult(boolean success);

    void onPaidEvent(double price, String currency, String precision);

    void onTimeoutResult(boolean timeout);

    void onNotify(int code, String message);

    void onBidResult(String bidderName, int result, double price);

    void onPositionChanged(String pos);

    void onMessage(String key, String value);

    void onReportError(String message);

    /**
     * Also signals that startLoad created no ad because the loader had no Context.
     */
    void onEcpmReported();

    void onAdExpired(OptAdInfoInner adInfo);

    void onAdLoadSuccess(BaseAd ad, OptAdInfoInner adInfo);

    void onPreloadError(int code, String message);

    void onAdClosed(BaseAd ad);

    void onAdCached(BaseAd ad, OptAdInfoInner adInfo);

    void onInitError(String message);

    void onAdFailed(BaseAd ad, OptAdInfoInner adInfo, int code, String message);
}
