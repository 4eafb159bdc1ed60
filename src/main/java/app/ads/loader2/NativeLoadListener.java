/*
 * Forwards ad state events of native ads to a caller's LoadEvents while keeping a
 * PlacementAdLoader's shared state up to date. On a load it flips the loader's finished flag once
 * to send onAdLoadFirst, then reports onAdLoaded and a successful onInstanceLoadEnd; on a failure
 * it stores the error in the loader's result before passing it to onInstanceLoadEnd and
 * LoadEvents. Most other events pass straight through, some with fewer arguments, and shown,
 * retry, available and ecpm-reported events are ignored.
 */
package app.ads.loader2;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;

import ad.loader.PlacementLoadListenerV3;

import ads.adapter3.AdStateListener;
import ads.adapter3.BaseAd;
import ads.adapter3.NativeAd2;

import request.PlacementAdLoader;

public final class NativeLoadListener implements AdStateListener {
    public final PlacementAdLoader viewModel;
    public final LoadEvents events;

    public NativeLoadListener(PlacementAdLoader viewModel, LoadEvents events) {
        this.viewModel = viewModel;
        this.events = events;
    }

    @Override
    public void onAdLoaded2(BaseAd ad) {
        OptAdInfoInner adInfo = ad.adInfo;
        // The ad is cast to NativeAd2, so any other BaseAd delivered here throws
        // ClassCastException.
        OptAdInfo optInfo = ((NativeAd2) ad).toOptAdInfo();
        PlacementAdLoader viewModel = this.viewModel;
        // compareAndSet lets only the first load after finished was false trigger onAdLoadFirst,
        // even with loads finishing on several threads.
        if (viewModel.finished.compareAndSet(false, true)) {
            PlacementLoadListenerV3 placementListener = viewModel.listener;
            if (placementListener != null) {
                placementListener.onAdLoadFirst(optInfo);
            }
        }
        events.onAdLoaded(ad, adInfo);
        // Listeners see a fixed order: onAdLoadFirst, then LoadEvents.onAdLoaded, then
        // onInstanceLoadEnd with STATUS_SUCCESS and no error.
        OptAdLoadExListener listener = viewModel.listener;
        if (listener != null) {
            listener.onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, optInfo, null);
        }
    }


    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed2(BaseAd ad) {
        events.onAdClosed(ad);
    }

    @Override
    public void onAdFailed2(BaseAd ad, int errorCode, String errorMsg) {
        PlacementAdLoader viewModel = this.viewModel;
        // Stored before notifying so onInstanceLoadEnd receives the same error through
        // result.get() and the loader keeps the last failure.
        viewModel.result.set(new OptAdError(errorCode, 0, errorMsg));

        OptAdInfoInner adInfo = ad.adInfo;
        // Without a listener only LoadEvents hears of the failure.
        if (viewModel.listener != null) {
            OptAdInfo optInfo = new OptAdInfo();
            optInfo.setValueFromInner(adInfo);
            viewModel.listener.onInstanceLoadEnd(OptStatus.STATUS_FAILED, optInfo, viewModel.result.get());
        }
        events.onAdFailed(ad, adInfo, errorCode, errorMsg);
    }

    @Override
    public void onAdLoadSuccess(BaseAd ad, OptAdInfoInner adInfo) {
        events.onAdLoadSuccess(ad, adInfo);
    }

    @Override
    public void onAdCached(BaseAd ad) {
        OptAdInfoInner adInfo = ad.adInfo;
        events.onAdCached(ad, adInfo);
    }

    @Override
    public void onAdExpired(OptAdInfoInner adInfo) {
        events.onAdExpired(adInfo);
    }

    @Override
    public void onPaidEvent(double revenue, String currency, String adSource) {
        events.onPaidEvent(revenue, currency, adSource);
    }

    @Override
    public void onEcpmUpdate(double ecpm) {
        events.onEcpmUpdate(ecpm);
    }

    @Override
    public void onMessage(String key, String value) {
        events.onMessage(key, value);
    }

    @Override
    public void onReportError(int reportType, String ext1, String ext2) {
        // Only ext1 reaches LoadEvents; reportType and ext2 are dropped.
        events.onReportError(ext1);
    }

    @Override
    public void onRequestResult(String adUnitId, int seqNum, boolean success) {
        // Only the success flag is forwarded; adUnitId and seqNum are dropped, as in
        // onTimeoutResult.
        events.onRequestResult(success);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onBidResult(String adUnitId, int seqNum, double ecpm) {
        // adUnitId arrives as the bidder name, seqNum as the result code and ecpm as the price.
        events.onBidResult(adUnitId, seqNum, ecpm);
    }

    @Override
    public void onTimeoutResult(String adUnitId, int seqNum, boolean success) {
        events.onTimeoutResult(success);
    }

    @Override
    public void onNotify(int position, String content) {
        events.onNotify(position, content);
    }


    @Override
    public void onAdAvailable() {
    }

    @Override
    public void onEcpmReported() {
    }

    @Override
    public void onPreloadError(int errorCode, String errorMsg) {
        events.onPreloadError(errorCode, errorMsg);
    }

    @Override
    public void onPositionChanged(String adUnitId) {
        events.onPositionChanged(adUnitId);
    }

    @Override
    public void onAdInitError(String errorMsg) {
        events.onInitError(errorMsg);
    }

}
