package com.android.billingclient.api;

import ads.adapter3.NativeAd2;
import ads.helper.AdInfo;
import ads.mediation.AdAdapter;
import ads.mediation.AdEventListener;
import app.task.Task2;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;

/**
 * The completion source of a {@link Task2} (the app's copy of bolts), under the shrunk name the
 * task code uses: {@link #n} is the task it completes, {@link #l} fails it with an error.
 */
public class b_2 implements AdEventListener {
    public final Object n;

    /**
     * The ad-events role: {@link #n} is the NativeAd2 whose adapter reports through this object.
     */
    public b_2(Object n) {
        this.n = n;
    }

    public b_2() {
        this.n = new Task2<>();
    }

    /** Completes the task with the error, once: a task already completed keeps its outcome. */
    public final void l(Exception error) {
        Task2<?> task = (Task2<?>) this.n;
        synchronized (task.lock) {
            if (task.completed) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
            task.completed = true;
            task.error = error;
            task.lock.notifyAll();
            task.runContinuations();
        }
    }

    // ---- ad-events role: n is a NativeAd2 ----

    /** The ad-handle role: destroys the adapter of the NativeAd2 in {@link #n}. */
    public final void destroy() {
        AdAdapter adapter = ((NativeAd2) n).getAdapter();
        if (adapter != null) adapter.destroy();
    }

    @Override
    public void onInitMessage(String initMessage) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onAdInitError(initMessage);
    }

    @Override
    public void onBidWon(String networkAdId, String networkCreativeId, double price, int network) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onPaidEvent(price, networkAdId, networkCreativeId);
    }

    @Override
    public void onBidResponse(int errorCode, String errorMessage, String networkAdId, boolean fromCache) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onTimeoutResult(errorMessage, errorCode, fromCache);
    }

    @Override
    public void onBidFailure(int errorCode, String errorMessage, String networkAdId) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onNotify(errorCode, errorMessage);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ((NativeAd2) n).onLoadFailed(errorCode, errorMessage);
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg, String extra) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onReportError(errorCode, errorMsg, extra);
    }

    /** The show failure reaches the show listener at most once, because it is cleared after. */
    @Override
    public void onFailure(int type, String failMsg) {
        NativeAd2 ad = (NativeAd2) n;
        ad.onExpired(type, failMsg);
        if (ad.showListener != null) {
            ad.showListener.onAdShowFailed(ad.toOptAdInfo(), new OptAdError(type, 0, failMsg != null ? failMsg : ""));
            ad.showListener = null;
        }
    }

    @Override
    public void onCodeReceived(int code) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onPreloadError(code, ad.requestId.toString());
    }

    @Override
    public void onPrice(double price, int network) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onBidResult(ad.requestId.toString(), network, price);
    }

    @Override
    public void onLoadResult(int result, String msg, String networkAdInfo) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onMessage(msg, networkAdInfo);
    }

    @Override
    public void onLoadCode(int code) {
    }

    @Override
    public void onMessage(String message) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onPositionChanged(message);
    }

    @Override
    public void onPlayResult(int code, String message, String extra, boolean paid) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onRequestResult(message, code, paid);
    }

    /** The sub-platform is stored before applyExpireDuration, so the expiry step reads it. */
    @Override
    public void onStatus(int status) {
        NativeAd2 ad = (NativeAd2) n;
        ad.adInfo.setSubPlatformId(status);
        ad.applyExpireDuration();
    }

    @Override
    public void onRevenue(double revenue) {
        NativeAd2 ad = (NativeAd2) n;
        ad.adInfo.setPureEcpm(revenue);
        ad.adInfo.setEcpm(revenue);
    }

    /** The ecpm is reported for every impression; the ping-back only with a show listener. */
    @Override
    public void onImpression(AdInfo adInfo) {
        NativeAd2 ad = (NativeAd2) n;
        ad.reportEcpm(adInfo.ecpm);
        if (ad.showListener != null
                && OptAdPlatform.isAdmobSubPlatformForPingBack(ad.adInfo.getPlatformId(), adInfo.subPlatformId)) {
            ad.showListener.onAdmobPingBack(ad.toOptAdInfo());
        }
    }

    @Override
    public void onLoaded() {
        ((NativeAd2) n).markReady();
    }

    @Override
    public void onShowStart() {
        // The adapter's load end: the ad is ready for its loader (as in PagAdEventBridge).
        ((NativeAd2) n).markReady();
    }

    /** The info passed on carries the platform and sub-platform ids of this call. */
    @Override
    public void onShowResult(int code, int result) {
        NativeAd2 ad = (NativeAd2) n;
        ad.onAdLoaded();
        if (ad.showListener != null) {
            OptAdInfo info = ad.toOptAdInfo();
            info.setPlatformId(code);
            info.setSubPlatformId(result);
            ad.showListener.onAdShowSuccess(info);
        }
    }

    @Override
    public void onValue(double value) {
        NativeAd2 ad = (NativeAd2) n;
        if (ad.listener != null) ad.listener.onEcpmUpdate(value);
    }

    @Override
    public void onAdClicked() {
        NativeAd2 ad = (NativeAd2) n;
        ad.reportShow();
        if (ad.showListener != null) ad.showListener.onAdClicked(ad.toOptAdInfo());
    }

    /** instanceId is reset before any listener runs, so listeners see the ad as not showing. */
    @Override
    public void onAdClosed() {
        NativeAd2 ad = (NativeAd2) n;
        ad.instanceId = 0;
        if (ad.listener != null) ad.listener.onAdAvailable();
        if (ad.showListener != null) {
            ad.showListener.onAdClose(ad.toOptAdInfo());
            ad.showListener = null;
        }
    }
}
