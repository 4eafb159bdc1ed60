/*
 * Wraps an app's OptAdShowListener for one shown app-open ad and reports close, show-failure and
 * show-success events before forwarding them. Each of those three builds a WrappedInstance from
 * the info's sub-platform id with instance id -1. It sends elapsed time and the ad's request id to
 * AdEventReporter and logs an AdEventTracker event. Clicks, rewards and ping-backs are only
 * forwarded. The wrapped listener may be null: events are then still reported but go nowhere.
 */
package app.ads6;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

import ads.adapter3.AppOpenAd2;
import ads.adapter3.BaseAd;
import app.core.AdEventTracker;
import app.ads.report.AdEventReporter;
import ads.lifecycle.TrackerHolder;

public final class ShowListenerWrapper implements OptAdShowListener {
    public final AppOpenAd2 adWrapper;
    public final OptAdShowListener listener;
    public final String placementId;
    public final OptAdSceneType sceneType;
    public final String sceneKey;

    public ShowListenerWrapper(final AppOpenAd2 adWrapper, final String placementId, final OptAdSceneType sceneType, final String sceneKey, final OptAdShowListener listener) {
        this.adWrapper = adWrapper;
        this.placementId = placementId;
        this.sceneType = sceneType;
        this.sceneKey = sceneKey;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked(final OptAdInfo optAdInfo) {
        final OptAdShowListener listener = this.listener;
        if (listener != null) {
            listener.onAdClicked(optAdInfo);
        }
    }

    @Override
    public final void onAdClose(final OptAdInfo optAdInfo) {
        final BaseAd adWrapper = this.adWrapper;
        OptAdInfo optAdInfo2;
        // A null info is replaced by the wrapper's own toOptAdInfo for reporting only; the
        // listener below still receives the original, possibly null, value.
        if (optAdInfo != null) {
            optAdInfo2 = optAdInfo;
        }
        else {
            optAdInfo2 = adWrapper.toOptAdInfo();
        }
        final OptAdInfoInner.WrappedInstance wrappedInstance = new OptAdInfoInner.WrappedInstance();
        wrappedInstance.setAdnId(optAdInfo2.getSubPlatformId());
        wrappedInstance.setInstanceId(-1);
        final OptAdInfoInner adInfo2 = adWrapper.adInfo;
        // Close time is measured from showStartTime, not readyTime; for example, a show starting
        // at 10,000 ms and closing at 14,500 ms reports 4,500 ms.
        final long currentTimeMillis = System.currentTimeMillis();
        final long showStartTime = adWrapper.showStartTime;
        AdEventReporter.reportAdFill(adInfo2, this.placementId, wrappedInstance, currentTimeMillis - showStartTime, this.sceneKey, adWrapper.requestId.toString());
        final int instanceId = adWrapper.instanceId;
        AdEventTracker.reportAdShow(this.sceneType, this.placementId, optAdInfo2, instanceId);
        final OptAdShowListener listener = this.listener;
        if (listener != null) {
            listener.onAdClose(optAdInfo);
        }
    }

    @Override
    public final void onAdReward(final OptAdInfo optAdInfo, final int n) {
        final OptAdShowListener listener = this.listener;
        if (listener != null) {
            listener.onAdReward(optAdInfo, n);
        }
    }

    @Override
    public final void onAdShowFailed(final OptAdInfo optAdInfo, final OptAdError optAdError) {
        final BaseAd adWrapper = this.adWrapper;
        OptAdInfo optAdInfo2;
        if (optAdInfo != null) {
            optAdInfo2 = optAdInfo;
        }
        else {
            optAdInfo2 = adWrapper.toOptAdInfo();
        }
        final OptAdInfoInner.WrappedInstance wrappedInstance = new OptAdInfoInner.WrappedInstance();
        wrappedInstance.setAdnId(optAdInfo2.getSubPlatformId());
        wrappedInstance.setInstanceId(-1);
        // The revenue report always uses a fresh toOptAdInfo from the wrapper rather than the
        // passed info, and passes false as its success flag where onAdShowSuccess passes true.
        final OptAdInfo optAdInfo3 = adWrapper.toOptAdInfo();
        final long currentTimeMillis = System.currentTimeMillis();
        final long readyTime = adWrapper.readyTime;
        AdEventReporter.reportAdRevenue(adWrapper.adInfo, optAdInfo3, this.placementId, this.sceneType, currentTimeMillis - readyTime, adWrapper.requestId.toString(), wrappedInstance, false, this.sceneKey);
        int n;
        // The error report carries 1 when the shared tracker is paused and 0 otherwise.
        if (TrackerHolder.tracker.paused) {
            n = 1;
        }
        else {
            n = 0;
        }
        AdEventTracker.reportAdError(this.sceneType, this.placementId, optAdInfo2, optAdError, n);
        final OptAdShowListener listener = this.listener;
        if (listener != null) {
            listener.onAdShowFailed(optAdInfo, optAdError);
        }
    }

    @Override
    public final void onAdShowSuccess(final OptAdInfo optAdInfo) {
        final OptAdInfoInner.WrappedInstance wrappedInstance = new OptAdInfoInner.WrappedInstance();
        // Unlike close and failure there is no null fallback here, so optAdInfo must be non-null
        // or this line throws NullPointerException.
        wrappedInstance.setAdnId(optAdInfo.getSubPlatformId());
        wrappedInstance.setInstanceId(-1);
        final BaseAd adWrapper = this.adWrapper;
        final OptAdInfoInner adInfo = adWrapper.adInfo;
        final long currentTimeMillis = System.currentTimeMillis();
        final long readyTime = adWrapper.readyTime;
        AdEventReporter.reportAdRevenue(adInfo, optAdInfo, this.placementId, this.sceneType, currentTimeMillis - readyTime, adWrapper.requestId.toString(), wrappedInstance, true, this.sceneKey);
        AdEventTracker.reportAdInfo(this.sceneType, this.placementId, optAdInfo);
        final OptAdShowListener listener = this.listener;
        if (listener != null) {
            listener.onAdShowSuccess(optAdInfo);
        }
    }

    @Override
    public final void onAdmobPingBack(final OptAdInfo optAdInfo) {
        final OptAdShowListener listener = this.listener;
        if (listener != null) {
            listener.onAdmobPingBack(optAdInfo);
        }
    }
}
