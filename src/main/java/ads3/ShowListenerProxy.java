/*
 * Wraps a caller's render-show listener for one banner ad so that close, show-success and
 * show-failure events are reported before being forwarded. Reports read adInfo, showStartTime,
 * readyTime and requestId from the wrapped ad, so that ad and its requestId must be non-null when
 * those callbacks fire. Every forward is skipped when the delegate is null.
 */
package ads3;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

import ads.adapter3.BannerAd;
import ads.adapter3.BaseAd;

import app.ads.report.AdEventReporter;

import app.core.AdEventTracker;

import ads.lifecycle.TrackerHolder;

/**
 * 用户 {@link OptAdRenderShowListener} 的代理。
 *
 * <p>close / showSuccess / showFailed 回调时：</p>
 * <ol>
 *   <li>通过 {@link AdEventReporter} 上报事件。</li>
 *   <li>通过 {@link AdEventTracker} 上报埋点。</li>
 *   <li>最后回调用户原 listener。</li>
 * </ol>
 * <p>其余回调直接转发给用户 listener。</p>
 */
public final class ShowListenerProxy implements OptAdRenderShowListener {

    public final OptAdRenderShowListener delegate;
    public final BannerAd adHolder;
    /**
     * Holds the third constructor argument; AdSlot passes the scene there, and this value is
     * reported as the placement id.
     */
    public final String placementId;
    public final OptAdSceneType sceneType;
    /**
     * Receives AdSlot's placement id and is passed as the last argument of the AdEventReporter
     * calls.
     */
    public final String extra;

    public ShowListenerProxy(OptAdRenderShowListener delegate, BannerAd adHolder, String placementId, OptAdSceneType sceneType, String extra) {
        this.delegate = delegate;
        this.adHolder = adHolder;
        this.placementId = placementId;
        this.sceneType = sceneType;
        this.extra = extra;
    }

    @Override
    public void onAdClicked(OptAdInfo adInfo) {
        OptAdShowListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClicked(adInfo);
        }
    }

    @Override
    public void onAdClose(OptAdInfo adInfo) {
        BaseAd ad = adHolder;
        OptAdInfo resolvedInfo = adInfo;
        // A null adInfo falls back to the ad's own info for the reports, but the delegate still
        // receives the original, possibly null, value.
        if (resolvedInfo == null) {
            resolvedInfo = ad.toOptAdInfo();
        }

        OptAdInfoInner.WrappedInstance wti = new OptAdInfoInner.WrappedInstance();
        wti.setAdnId(resolvedInfo.getSubPlatformId());
        // The wrapped instance carries the resolved info's sub-platform id and a fixed instance id
        // of -1.
        wti.setInstanceId(-1);
        OptAdInfoInner adInfoInner = ad.adInfo;
        // Delay is measured from the ad's showStartTime; for example, shown at 10000 ms and closed
        // at 25000 ms gives 15000.
        long delay = System.currentTimeMillis() - ad.showStartTime;
        String requestId = ad.requestId.toString();
        AdEventReporter.reportAdFill(adInfoInner, placementId, wti, delay, extra, requestId);
        String pid = placementId;
        AdEventTracker.reportAdShow(sceneType, pid, resolvedInfo, ad.instanceId);
        OptAdShowListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClose(adInfo);
        }
    }

    @Override
    public void onAdDelayReady() {
        if (delegate != null) {
            delegate.onAdDelayReady();
        }
    }

    @Override
    public void onAdRefresh(OptAdInfo adInfo) {
        if (delegate != null) {
            delegate.onAdRefresh(adInfo);
        }
    }

    @Override
    public void onAdReward(OptAdInfo adInfo, int reward) {
        OptAdShowListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdReward(adInfo, reward);
        }
    }

    @Override
    public void onAdShowFailed(OptAdInfo adInfo, OptAdError error) {
        BaseAd ad = adHolder;
        OptAdInfo resolvedInfo = adInfo;
        if (resolvedInfo == null) {
            resolvedInfo = ad.toOptAdInfo();
        }

        OptAdInfoInner.WrappedInstance wti = new OptAdInfoInner.WrappedInstance();
        wti.setAdnId(resolvedInfo.getSubPlatformId());
        wti.setInstanceId(-1);
        // The wrapper is always rebuilt from the ad, even when a non-null adInfo was passed in.
        OptAdInfo wrapper = ad.toOptAdInfo();
        OptAdInfoInner adInfoInner = ad.adInfo;
        // Failure and success measure delay from readyTime, not showStartTime as close does.
        long delay = System.currentTimeMillis() - ad.readyTime;
        String requestId = ad.requestId.toString();
        String extra = this.extra;
        String pid = placementId;
        // The false flag marks this revenue report as a failed show; onAdShowSuccess makes the
        // same call with true.
        AdEventReporter.reportAdRevenue(adInfoInner, wrapper, pid, sceneType, delay, requestId, wti, false, extra);
        // The tracker's paused flag is passed to reportAdError as 1 or 0.
        boolean cacheHit = TrackerHolder.tracker.paused;
        AdEventTracker.reportAdError(sceneType, pid, resolvedInfo, error, cacheHit ? 1 : 0);
        OptAdShowListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdShowFailed(adInfo, error);
        }
    }

    @Override
    public void onAdShowSuccess(OptAdInfo adInfo) {
        OptAdInfoInner.WrappedInstance wti = new OptAdInfoInner.WrappedInstance();
        // There is no null fallback here: adInfo is dereferenced directly, so a null value throws
        // before any report or forwarding.
        wti.setAdnId(adInfo.getSubPlatformId());
        wti.setInstanceId(-1);
        BaseAd ad = adHolder;
        OptAdInfoInner adInfoInner = ad.adInfo;
        long delay = System.currentTimeMillis() - ad.readyTime;
        String requestId = ad.requestId.toString();
        String extra = this.extra;
        String pid = placementId;
        AdEventReporter.reportAdRevenue(adInfoInner, adInfo, pid, sceneType, delay, requestId, wti, true, extra);
        AdEventTracker.reportAdInfo(sceneType, pid, adInfo);
        OptAdShowListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdShowSuccess(adInfo);
        }
    }

    @Override
    public void onAdmobPingBack(OptAdInfo adInfo) {
        OptAdShowListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdmobPingBack(adInfo);
        }
    }
}
