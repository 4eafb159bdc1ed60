/*
 * Wraps a caller's show listener for one shown ad, sending show events for the placement and scene
 * before forwarding each callback to the delegate. Close, show-failure and show-success build a
 * WrappedInstance with instance id -1 and the sub-platform id, work out elapsed time from the
 * holder's timestamps and report through AdEventReporter and AdEventTracker. Clicks, rewards and
 * ping-backs are only forwarded, and reporting always runs before delegation.
 */
package ads.cache;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

import ads.adapter3.RewardedVideoAd2;
import ads.lifecycle.TrackerHolder;
import app.ads.report.AdEventReporter;
import app.core.AdEventTracker;

public final class ShowListenerWrapper implements OptAdShowListener {

    /**
     * Supplies the request id, ad info and timestamps for every report; it is dereferenced without
     * a check, so it must be non-null.
     */
    public final RewardedVideoAd2 adHolder;
    public final String placement;
    public final OptAdSceneType sceneType;
    public final String sceneId;
    /**
     * May be null; each callback checks it before forwarding.
     */
    public final OptAdShowListener delegate;

    public ShowListenerWrapper(RewardedVideoAd2 adHolder, String placement,
                        OptAdSceneType sceneType, String sceneId,
                        OptAdShowListener delegate) {
        this.adHolder = adHolder;
        this.placement = placement;
        this.sceneType = sceneType;
        this.sceneId = sceneId;
        this.delegate = delegate;
    }

    @Override
    public final void onAdClicked(OptAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdClicked(adInfo);
        }
    }

    @Override
    public final void onAdClose(OptAdInfo adInfo) {
        RewardedVideoAd2 adHolder = this.adHolder;
        OptAdInfo adInfoForReport;

        // A null adInfo is replaced by one built from the holder for reporting only; the delegate
        // still receives the original value, null included.
        if (adInfo != null) {
            adInfoForReport = adInfo;
        } else {
            adInfoForReport = adHolder.toOptAdInfo();
        }

        OptAdInfoInner.WrappedInstance inst = new OptAdInfoInner.WrappedInstance();
        inst.setAdnId(adInfoForReport.getSubPlatformId());
        inst.setInstanceId(-1);

        OptAdInfoInner subAdInfo = adHolder.adInfo;

        // Time since the show began, e.g. a show started at 1000 ms and closed at 31000 ms gives
        // 30000.
        long durationMs = System.currentTimeMillis() - adHolder.showStartTime;

        String requestIdStr = adHolder.requestId.toString();

        AdEventReporter.reportAdFill(subAdInfo, placement, inst, durationMs, sceneId, requestIdStr);

        AdEventTracker.reportAdShow(sceneType, placement, adInfoForReport, adHolder.instanceId);

        if (delegate != null) {
            delegate.onAdClose(adInfo);
        }
    }

    @Override
    public final void onAdReward(OptAdInfo adInfo, int rewardAmount) {
        if (delegate != null) {
            delegate.onAdReward(adInfo, rewardAmount);
        }
    }

    @Override
    public final void onAdShowFailed(OptAdInfo adInfo, OptAdError error) {
        RewardedVideoAd2 adHolder = this.adHolder;
        OptAdInfo adInfoForReport;

        if (adInfo != null) {
            adInfoForReport = adInfo;
        } else {
            adInfoForReport = adHolder.toOptAdInfo();
        }

        OptAdInfoInner.WrappedInstance inst = new OptAdInfoInner.WrappedInstance();
        inst.setAdnId(adInfoForReport.getSubPlatformId());
        inst.setInstanceId(-1);

        // The revenue report takes a fresh info from the holder and passes false where the success
        // path passes true.
        OptAdInfo resultAdInfo = adHolder.toOptAdInfo();

        // Measured from readyTime, not showStartTime as in onAdClose.
        long loadToReportTime = System.currentTimeMillis() - adHolder.readyTime;

        String requestIdStr = adHolder.requestId.toString();

        AdEventReporter.reportAdRevenue(adHolder.adInfo, resultAdInfo, placement, sceneType,
                loadToReportTime, requestIdStr, inst, false, sceneId);

        // A paused tracker becomes 1, otherwise 0, passed as the last argument to reportAdError.
        int debugFlag = TrackerHolder.tracker.paused ? 1 : 0;

        AdEventTracker.reportAdError(sceneType, placement, adInfoForReport, error, debugFlag);
        if (delegate != null) {
            delegate.onAdShowFailed(adInfo, error);
        }
    }

    @Override
    public final void onAdShowSuccess(OptAdInfo adInfo) {
        OptAdInfoInner.WrappedInstance inst = new OptAdInfoInner.WrappedInstance();
        // Expects a non-null adInfo; unlike close and failure there is no fallback to the holder
        // here.
        inst.setAdnId(adInfo.getSubPlatformId());
        inst.setInstanceId(-1);

        RewardedVideoAd2 adHolder = this.adHolder;

        OptAdInfoInner subAdInfo = adHolder.adInfo;

        long loadToReportTime = System.currentTimeMillis() - adHolder.readyTime;

        String requestIdStr = adHolder.requestId.toString();

        AdEventReporter.reportAdRevenue(subAdInfo, adInfo, placement, sceneType,
                loadToReportTime, requestIdStr, inst, true, sceneId);

        AdEventTracker.reportAdInfo(sceneType, placement, adInfo);
        if (delegate != null) {
            delegate.onAdShowSuccess(adInfo);
        }
    }

    @Override
    public final void onAdmobPingBack(OptAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdmobPingBack(adInfo);
        }
    }
}
