/*
 * Wraps an OptAdRenderShowListener so that show outcomes for one NativeAd2 session are reported to
 * analytics before being passed on. Every callback forwards to the delegate when it is non-null.
 * The success, failure and close callbacks first build a WrappedInstance from the info's
 * sub-platform id with instance id -1, then send events through AdEventReporter and
 * AdEventTracker. Timings come from the session: revenue events measure from readyTime and fill
 * events measure from showStartTime.
 */
package ads.load;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

import ads.adapter3.NativeAd2;
import ads.lifecycle.TrackerHolder;
import app.ads.report.AdEventReporter;
import app.core.AdEventTracker;

public final class ShowTrackingListener implements OptAdRenderShowListener {
    public final OptAdRenderShowListener delegate;
    public final NativeAd2 session;
    public final String placementId;
    public final OptAdSceneType sceneType;
    public final String extra;

    public ShowTrackingListener(OptAdRenderShowListener delegate, NativeAd2 session, String placementId, OptAdSceneType sceneType, String extra) {
        this.delegate = delegate;
        this.session = session;
        this.placementId = placementId;
        this.sceneType = sceneType;
        this.extra = extra;
    }

    @Override
    public final void onAdmobPingBack(OptAdInfo info) {
        OptAdShowListener localListener = this.delegate;
        if (localListener != null) {
            localListener.onAdmobPingBack(info);
        }
    }

    @Override
    public final void onAdShowSuccess(OptAdInfo info) {
        OptAdInfoInner.WrappedInstance wrappedInstance = new OptAdInfoInner.WrappedInstance();
        wrappedInstance.setAdnId(info.getSubPlatformId());
        wrappedInstance.setInstanceId(-1);
        // The elapsed time is now minus session.readyTime; for example, a readyTime of 1000 and a
        // current time of 4500 reports 3500. The final true marks this as a successful show.
        AdEventReporter.reportAdRevenue(this.session.adInfo, info, this.placementId, this.sceneType, System.currentTimeMillis() - this.session.readyTime, this.session.requestId.toString(), wrappedInstance, true, this.extra);
        String str = this.placementId;
        OptAdSceneType type = this.sceneType;
        AdEventTracker.reportAdInfo(type, str, info);
        OptAdShowListener localListener = this.delegate;
        if (localListener != null) {
            localListener.onAdShowSuccess(info);
        }
    }

    @Override
    public final void onAdShowFailed(OptAdInfo ain, OptAdError ae) {
        OptAdInfo info;
        NativeAd2 session = this.session;
        // A null info from the caller is replaced by the session's own info so the reports below
        // have an object to read, while the delegate still receives the original argument.
        if (ain != null) {
            info = ain;
        } else {
            info = session.toOptAdInfo();
        }
        OptAdInfoInner.WrappedInstance wrappedInstance = new OptAdInfoInner.WrappedInstance();
        wrappedInstance.setAdnId(info.getSubPlatformId());
        wrappedInstance.setInstanceId(-1);
        // Unlike the success path, this revenue report always uses the session's info rather than
        // the caller's, and passes false as the success flag.
        AdEventReporter.reportAdRevenue(this.session.adInfo, this.session.toOptAdInfo(), this.placementId, this.sceneType, System.currentTimeMillis() - this.session.readyTime, this.session.requestId.toString(), wrappedInstance, false, this.extra);
        // The last argument is 1 when the shared tracker is paused at the moment of failure and 0
        // otherwise.
        AdEventTracker.reportAdError(this.sceneType, this.placementId, info, ae, TrackerHolder.tracker.paused ? 1 : 0);
        OptAdShowListener localListener = this.delegate;
        if (localListener != null) {
            localListener.onAdShowFailed(ain, ae);
        }
    }

    @Override
    public final void onAdRefresh(OptAdInfo info) {
        OptAdRenderShowListener localListener = this.delegate;
        if (localListener != null) {
            localListener.onAdRefresh(info);
        }
    }

    @Override
    public final void onAdClose(OptAdInfo info) {
        OptAdInfo info3;
        NativeAd2 session = this.session;
        if (info != null) {
            info3 = info;
        } else {
            info3 = session.toOptAdInfo();
        }
        OptAdInfoInner.WrappedInstance wrappedInstance = new OptAdInfoInner.WrappedInstance();
        wrappedInstance.setAdnId(info3.getSubPlatformId());
        wrappedInstance.setInstanceId(-1);
        // The fill event is sent on close, with time measured from session.showStartTime, and is
        // followed by a show event carrying the session's instanceId.
        AdEventReporter.reportAdFill(this.session.adInfo, this.placementId, wrappedInstance, System.currentTimeMillis() - this.session.showStartTime, this.extra, this.session.requestId.toString());
        String placementId = this.placementId;
        OptAdSceneType type = this.sceneType;
        AdEventTracker.reportAdShow(type, placementId, info3, this.session.instanceId);
        OptAdShowListener localListener = this.delegate;
        if (localListener != null) {
            // The delegate gets the original, possibly null, info rather than the substituted one.
            localListener.onAdClose(info);
        }
    }

    @Override
    public final void onAdClicked(OptAdInfo info) {
        OptAdShowListener localListener = this.delegate;
        if (localListener != null) {
            localListener.onAdClicked(info);
        }
    }

    @Override
    public final void onAdReward(OptAdInfo info, int newVal) {
        OptAdShowListener localListener = this.delegate;
        if (localListener != null) {
            localListener.onAdReward(info, newVal);
        }
    }

    @Override
    public final void onAdDelayReady() {
        OptAdRenderShowListener localListener = this.delegate;
        if (localListener != null) {
            localListener.onAdDelayReady();
        }
    }
}
