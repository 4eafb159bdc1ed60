/*
 * Stands between an ad's show callbacks and the caller's listener, forwarding every callback to
 * the caller when one was given. Close, show failure and show success first send report events
 * tied to the ad's request id, position, scene and placement. Click, reward and ping-back are
 * forwarded unchanged.
 */
package app.ad.control;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

import ads.adapter3.InterstitialAd2;
import ads.lifecycle.TrackerHolder;
import app.ads.report.AdEventReporter;
import app.core.AdEventTracker;

public final class ShowCallbackWrapper implements OptAdShowListener {

    public final InterstitialAd2 ad;
    public final OptAdShowListener listener;
    public final OptAdSceneType sceneType;
    public final String placementId;
    public final String positionId;

    public ShowCallbackWrapper(InterstitialAd2 interstitialAd2, String str, OptAdSceneType optAdSceneType, String str2, OptAdShowListener optAdShowListener) {
        this.ad = interstitialAd2;
        this.positionId = str;
        this.sceneType = optAdSceneType;
        this.placementId = str2;
        this.listener = optAdShowListener;
    }

    @Override
    public final void onAdClicked(OptAdInfo optAdInfo) {
        OptAdShowListener optAdShowListener = this.listener;
        if (optAdShowListener != null) {
            optAdShowListener.onAdClicked(optAdInfo);
        }
    }

    /**
     * A null info is replaced by the ad's own info for reporting, but the caller still receives
     * the original argument. The fill report measures time since bindShowContext, and its instance
     * carries the sub-platform id with instance id -1.
     */
    @Override
    public final void onAdClose(OptAdInfo optAdInfo) {
        InterstitialAd2 adapter = this.ad;
        OptAdInfo shownInfo = optAdInfo != null ? optAdInfo : adapter.toOptAdInfo();
        OptAdInfoInner.WrappedInstance instance = new OptAdInfoInner.WrappedInstance();
        instance.setAdnId(shownInfo.getSubPlatformId());
        instance.setInstanceId(-1);
        AdEventReporter.reportAdFill(adapter.adInfo, this.positionId, instance,
                System.currentTimeMillis() - adapter.showStartTime, this.placementId,
                adapter.requestId.toString());
        String positionId = this.positionId;
        OptAdSceneType optAdSceneType = this.sceneType;
        AdEventTracker.reportAdShow(optAdSceneType, positionId, shownInfo, adapter.instanceId);
        OptAdShowListener optAdShowListener = this.listener;
        if (optAdShowListener != null) {
            optAdShowListener.onAdClose(optAdInfo);
        }
    }

    @Override
    public final void onAdReward(OptAdInfo optAdInfo, int i) {
        OptAdShowListener optAdShowListener = this.listener;
        if (optAdShowListener != null) {
            optAdShowListener.onAdReward(optAdInfo, i);
        }
    }

    /**
     * The revenue report takes a fresh info from the ad rather than the argument, uses false to
     * mark the failure and measures time from markReady. The error report adds the tracker's
     * paused flag as 1 or 0.
     */
    @Override
    public final void onAdShowFailed(OptAdInfo optAdInfo, OptAdError optAdError) {
        InterstitialAd2 adapter = this.ad;
        OptAdInfo shownInfo = optAdInfo != null ? optAdInfo : adapter.toOptAdInfo();
        OptAdInfoInner.WrappedInstance instance = new OptAdInfoInner.WrappedInstance();
        instance.setAdnId(shownInfo.getSubPlatformId());
        instance.setInstanceId(-1);
        OptAdInfoInner adInfo = adapter.adInfo;
        OptAdInfo currentInfo = adapter.toOptAdInfo();
        long currentTimeMillis = System.currentTimeMillis();
        long readyTime = adapter.readyTime;
        String uuid = adapter.requestId.toString();
        String positionId = this.positionId;
        OptAdSceneType optAdSceneType = this.sceneType;
        AdEventReporter.reportAdRevenue(adInfo, currentInfo, positionId, optAdSceneType, currentTimeMillis - readyTime, uuid, instance, false, this.placementId);
        boolean paused = TrackerHolder.tracker.paused;
        AdEventTracker.reportAdError(this.sceneType, this.positionId, shownInfo, optAdError, paused ? 1 : 0);
        OptAdShowListener optAdShowListener = this.listener;
        if (optAdShowListener != null) {
            optAdShowListener.onAdShowFailed(optAdInfo, optAdError);
        }
    }

    /**
     * Unlike close and failure there is no fallback, so optAdInfo must be non-null here. The
     * revenue report is sent with true and the argument's info.
     */
    @Override
    public final void onAdShowSuccess(OptAdInfo optAdInfo) {
        OptAdInfoInner.WrappedInstance instance = new OptAdInfoInner.WrappedInstance();
        instance.setAdnId(optAdInfo.getSubPlatformId());
        instance.setInstanceId(-1);
        InterstitialAd2 adapter = this.ad;
        AdEventReporter.reportAdRevenue(adapter.adInfo, optAdInfo, this.positionId, this.sceneType, System.currentTimeMillis() - adapter.readyTime, adapter.requestId.toString(), instance, true, this.placementId);
        AdEventTracker.reportAdInfo(this.sceneType, this.positionId, optAdInfo);
        OptAdShowListener optAdShowListener = this.listener;
        if (optAdShowListener != null) {
            optAdShowListener.onAdShowSuccess(optAdInfo);
        }
    }

    @Override
    public final void onAdmobPingBack(OptAdInfo optAdInfo) {
        OptAdShowListener optAdShowListener = this.listener;
        if (optAdShowListener != null) {
            optAdShowListener.onAdmobPingBack(optAdInfo);
        }
    }
}
