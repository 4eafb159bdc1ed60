/*
 * Adapts callbacks from three sources onto the two fields, casting delegate and extra to whatever
 * each role needs. As an AdStateListener built by NativeAdLoader.startLoad, delegate is that
 * loader and extra its LoadEvents: failures and loads update the loader's errorRef or firstLoaded
 * and notify its loadListener before being passed on, while other events go straight to
 * LoadEvents. As an OkHttp Callback, delegate is the pending ConcurrentLinkedQueue and extra the
 * EventReporter. As an IRenderView, destroy treats both fields as NativeAd2. A method called
 * outside its role fails with ClassCastException.
 */
package app.ads.loader2;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import ad.loader.PlacementLoadListenerV2;

import ads.adapter3.AdStateListener;
import ads.adapter3.BaseAd;
import ads.adapter3.NativeAd2;

import app.report.EventReporter;

/**
 * Shared callback object: depending on the constructor it bridges ad state events of a
 * {@link NativeAdLoader}, handles the report request response or releases a render view.
 */
public final class BridgeListener implements AdStateListener, Callback, IRenderView {
    /**
     * NativeAdLoader, ConcurrentLinkedQueue of reported events or NativeAd2, depending on the
     * role; fixed once constructed.
     */
    public final Object delegate;
    /**
     * LoadEvents, EventReporter or NativeAd2, matching the delegate.
     */
    public final Object extra;

    /**
     * Used for the ad-state and render-view roles; arguments are stored in the order given.
     */
    public BridgeListener(Object delegate, Object extra) {
        this.delegate = delegate;
        this.extra = extra;
    }

    @Override
    public void onAdFailed2(BaseAd ad, int code, String message) {
        // The error is stored on the loader first, so onInstanceLoadEnd below receives the same
        // object through errorRef.get() and the loader keeps the last failure for later reads.
        NativeAdLoader nativeAdLoader = (NativeAdLoader) this.delegate;
        nativeAdLoader.errorRef.set(new OptAdError(code, 0, message));
        OptAdInfoInner adInfo = ad.adInfo;
        // Without a loadListener only LoadEvents hears of the failure.
        if (nativeAdLoader.loadListener != null) {
            OptAdInfo optAdInfo = new OptAdInfo();
            optAdInfo.setValueFromInner(adInfo);
            nativeAdLoader.loadListener.onInstanceLoadEnd(OptStatus.STATUS_FAILED, optAdInfo, nativeAdLoader.errorRef.get());
        }
        ((LoadEvents) this.extra).onAdFailed(ad, adInfo, code, message);
    }

    @Override
    public void onAdInitError(String message) {
        ((LoadEvents) this.extra).onInitError(message);
    }

    /**
     * Shown, retry, available and ecpm-reported events are ignored in the ad-state role.
     */
    @Override
    public void onAdShown() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        ((EventReporter) this.extra).onUploadFailed((ConcurrentLinkedQueue) this.delegate, iOException);
    }

    @Override
    public void destroy() {
        ((NativeAd2) this.delegate).renderView = null;
        // NativeAd2's show() override is its release: it destroys the adapter and drops it.
        ((NativeAd2) this.extra).show();
    }

    @Override
    public void onPreloadError(int code, String message) {
        ((LoadEvents) this.extra).onPreloadError(code, message);
    }

    @Override
    public void onEcpmUpdate(double price) {
        ((LoadEvents) this.extra).onEcpmUpdate(price);
    }

    @Override
    public boolean forceClose() {
        return false;
    }

    @Override
    public void onPositionChanged(String pos) {
        ((LoadEvents) this.extra).onPositionChanged(pos);
    }

    @Override
    public void onAdAvailable() {
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody responseBody = response.body();
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) this.delegate;
        EventReporter reportBidInfoRequest = (EventReporter) this.extra;
        // The upload counts as accepted only when a body exists and its JSON has code 0: for
        // {"code":0} the queue goes to requeueEvents and the method returns. A null body, another
        // code such as {"code":1}, invalid JSON or a missing code key (getInt throws, caught
        // below) all fall through to onUploadFailed with a new Exception.
        if (responseBody != null) {
            try {
                String string = responseBody.string();
                if (new JSONObject(string).getInt("code") == 0) {
                    reportBidInfoRequest.requeueEvents(queue);
                    return;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        reportBidInfoRequest.onUploadFailed(queue, new Exception());
    }

    @Override
    public void onAdExpired(OptAdInfoInner adInfo) {
        ((LoadEvents) this.extra).onAdExpired(adInfo);
    }

    @Override
    public void onBidResult(String bidderName, int result, double price) {
        ((LoadEvents) this.extra).onBidResult(bidderName, result, price);
    }

    @Override
    public void onAdLoaded2(BaseAd ad) {
        OptAdInfoInner adInfo = ad.adInfo;
        OptAdInfo optAdInfo = new OptAdInfo();
        optAdInfo.setValueFromInner(adInfo);
        NativeAdLoader nativeAdLoader = (NativeAdLoader) this.delegate;
        // compareAndSet lets only the first load after firstLoaded was false trigger
        // onAdLoadFirst, even when several ads finish on different threads.
        if (nativeAdLoader.firstLoaded.compareAndSet(false, true)) {
            PlacementLoadListenerV2 placementLoadListenerV2 = nativeAdLoader.loadListener;
            if (placementLoadListenerV2 != null) {
                placementLoadListenerV2.onAdLoadFirst(optAdInfo);
            }
        }
        ((LoadEvents) this.extra).onAdLoaded(ad, adInfo);
        // Listeners see a fixed order: onAdLoadFirst, then LoadEvents.onAdLoaded, then
        // onInstanceLoadEnd with STATUS_SUCCESS and no error.
        OptAdLoadExListener optAdLoadExListener = nativeAdLoader.loadListener;
        if (optAdLoadExListener != null) {
            optAdLoadExListener.onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, optAdInfo, null);
        }
    }

    @Override
    public void onPaidEvent(double price, String currency, String precision) {
        ((LoadEvents) this.extra).onPaidEvent(price, currency, precision);
    }

    /**
     * Only the message reaches LoadEvents; reportType and detail are dropped.
     */
    @Override
    public void onReportError(int reportType, String message, String detail) {
        ((LoadEvents) this.extra).onReportError(message);
    }

    @Override
    public void onAdLoadSuccess(BaseAd ad, OptAdInfoInner adInfo) {
        ((LoadEvents) this.extra).onAdLoadSuccess(ad, adInfo);
    }

    @Override
    public void onAdCached(BaseAd ad) {
        OptAdInfoInner adInfo = ad.adInfo;
        ((LoadEvents) this.extra).onAdCached(ad, adInfo);
    }

    /**
     * Only the success flag is forwarded; adUnitId and seqNum are dropped, as in onTimeoutResult.
     */
    @Override
    public void onRequestResult(String adUnitId, int seqNum, boolean success) {
        ((LoadEvents) this.extra).onRequestResult(success);
    }

    @Override
    public void onEcpmReported() {
    }

    @Override
    public void onNotify(int code, String message) {
        ((LoadEvents) this.extra).onNotify(code, message);
    }

    @Override
    public void onTimeoutResult(String adUnitId, int seqNum, boolean timeout) {
        ((LoadEvents) this.extra).onTimeoutResult(timeout);
    }

    @Override
    public void onAdClosed2(BaseAd ad) {
        ((LoadEvents) this.extra).onAdClosed(ad);
    }

    @Override
    public void onMessage(String key, String value) {
        ((LoadEvents) this.extra).onMessage(key, value);
    }

    /**
     * Report-callback role: request becomes extra and queue becomes delegate, the reverse of the
     * argument order, matching what onResponse and onFailure cast them to.
     */
    public BridgeListener(EventReporter request, ConcurrentLinkedQueue queue) {
        this.extra = request;
        this.delegate = queue;
    }
}
