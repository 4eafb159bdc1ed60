package app.ads.listener;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;

import ads.adapter3.AdStateListener;
import ads.adapter3.BaseAd;

import app.ads.loader2.ExpressAdLoader;
import app.ads.loader2.LoadEvents;

/**
 * Bridges the events of one banner started by a ExpressAdLoader to the LoadEvents the load was given,
 * and reports each instance's end, and the first load, to the loader's listener.
 */
public final class AdStateBridge implements AdStateListener {
    public final ExpressAdLoader loader;
    public final LoadEvents events;

    public AdStateBridge(ExpressAdLoader loader, LoadEvents events) {
        this.loader = loader;
        this.events = events;
    }

    @Override
    public void onAdFailed2(BaseAd ad, int code, String message) {
        // Stored before notifying, so the load listener receives this error through errorRef.
        loader.errorRef.set(new OptAdError(code, 0, message));
        OptAdInfoInner adInfo = ad.adInfo;
        OptAdLoadExListener listener = loader.adHelperListener;
        if (listener != null) {
            OptAdInfo optAdInfo = new OptAdInfo();
            optAdInfo.setValueFromInner(adInfo);
            listener.onInstanceLoadEnd(OptStatus.STATUS_FAILED, optAdInfo, loader.errorRef.get());
        }
        events.onAdFailed(ad, adInfo, code, message);
    }

    @Override
    public void onAdLoaded2(BaseAd ad) {
        OptAdInfoInner adInfo = ad.adInfo;
        OptAdInfo optAdInfo = new OptAdInfo();
        optAdInfo.setValueFromInner(adInfo);
        OptAdLoadExListener listener = loader.adHelperListener;
        // compareAndSet lets only the first loaded ad of this loader report onAdLoadFirst.
        if (loader.firstLoaded.compareAndSet(false, true) && listener != null) {
            listener.onAdLoadFirst(optAdInfo);
        }
        events.onAdLoaded(ad, adInfo);
        if (listener != null) {
            listener.onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, optAdInfo, null);
        }
    }

    @Override
    public void onAdLoadSuccess(BaseAd ad, OptAdInfoInner adInfo) {
        events.onAdLoadSuccess(ad, adInfo);
    }

    @Override
    public void onAdCached(BaseAd ad) {
        events.onAdCached(ad, ad.adInfo);
    }

    @Override
    public void onAdClosed2(BaseAd ad) {
        events.onAdClosed(ad);
    }

    @Override
    public void onEcpmReported() {
    }

    @Override
    public void onAdExpired(OptAdInfoInner adInfo) {
        events.onAdExpired(adInfo);
    }

    @Override
    public void onReportError(int code, String message, String detail) {
        events.onReportError(message);
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onMessage(String code, String message) {
        events.onMessage(code, message);
    }

    @Override
    public void onNotify(int code, String message) {
        events.onNotify(code, message);
    }

    @Override
    public void onPreloadError(int code, String message) {
        events.onPreloadError(code, message);
    }

    @Override
    public void onPaidEvent(double value, String currencyCode, String adNetwork) {
        events.onPaidEvent(value, currencyCode, adNetwork);
    }

    @Override
    public void onPositionChanged(String positionName) {
        events.onPositionChanged(positionName);
    }

    @Override
    public void onEcpmUpdate(double price) {
        events.onEcpmUpdate(price);
    }

    @Override
    public void onAdAvailable() {
    }

    @Override
    public void onAdInitError(String errorMsg) {
        events.onInitError(errorMsg);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onBidResult(String token, int result, double ext) {
        events.onBidResult(token, result, ext);
    }

    @Override
    public void onTimeoutResult(String waterfallLog, int code, boolean timedOut) {
        events.onTimeoutResult(timedOut);
    }

    @Override
    public void onRequestResult(String action, int type, boolean flag) {
        events.onRequestResult(flag);
    }
}
