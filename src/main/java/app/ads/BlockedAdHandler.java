/*
 * Handles the AdData delivered after an ad fetch when blocking checks are on. It counts what kind
 * of ad arrived, asks AdBlocker whether a usable ad must be blocked, and then reports to the
 * forwarder either a blocked-load error or the ad's status and shown event. A per-ad-type
 * visibility flag in AdBlocker carries state between calls: a block sets it, and the next
 * unblocked result reports a paired event, marks the helper as blocked and clears it.
 */
package app.ads;

import app.ads.util.AdBlocker;
import app.core.AdEventTracker;
import app.sdk.AdData;
import app.sdk.AdGateway;
import ads.mediation.AdEventForwarder;

import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * SDK广告获取回调
 * 
 * 广告回调后的后续逻辑
 */
public final class BlockedAdHandler implements Function1 {
    public final boolean checkBlocked;
    public final AdDisplayHelper state;
    public final int adPosition;
    public final String adUnitId;
    public final AdEventForwarder listener;

    public BlockedAdHandler(boolean checkBlocked, AdDisplayHelper state, int adPosition, String adUnitId,
                     String loadOptionKey, AdEventForwarder listener) {
        this.checkBlocked = checkBlocked;
        this.state = state;
        this.adPosition = adPosition;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object o) {
        AdData adData = (AdData) o;
        // With checking off, nothing is counted, blocked or sent to the listener.
        if (!checkBlocked) {
            // 无需检测拦截，直接返回
            return Unit.INSTANCE;
        }

        // A null ad counts as unavailable and has a null location, so it takes the other-channel
        // branch and is counted only if it has a network name, which it cannot.
        boolean isAvailable = adData != null && AdGateway.isAdUsable(adData);
        String gmsLocation = adData != null ? adData.gmsLocation : null;

        // 统计拿到广告的情况
        boolean hasLocation = gmsLocation != null && !StringsKt.isBlank(gmsLocation);
        // A blank location, such as "  ", is treated like no location.
        if (hasLocation) {
            // 拿到有gms属性的渠道广告
            AdEventTracker.reportCountTriple(state.adTypeId, 4, adPosition);
            if (isAvailable) {
                AdEventTracker.reportCountB02(state.adTypeId, 4, adPosition);
            }
        } else {
            // 其它渠道广告
            String networkName = adData != null ? adData.networkName : null;
            if (networkName != null && networkName.length() != 0) {
                AdEventTracker.reportB1(state.adTypeId, 4, adPosition);
            }
        }

        // Only a usable ad can be blocked. An unavailable or null ad falls through to the
        // unblocked path, which still reports status and shown to the listener.
        AdBlocker blocker = AdBlocker.instance;
        // 优先判断是否被拦截
        if (isAvailable && blocker.shouldBlock(gmsLocation, adUnitId)) {
            // 广告被拦截
            AdEventTracker.reportB2(state.adTypeId, 4, adPosition);
            blocker.setVisibilityFlag(state.adTypeId, 4, true);
            OptAdErrorEnum blockedError = OptAdErrorEnum.ERROR_LOAD_AD_BLOCKED;
            listener.reportError(blockedError.getCode(), blockedError.getMsg());
        } else {
            // 未被拦截
            if (blocker.getVisibilityFlag(state.adTypeId, 4)) {
                AdEventTracker.reportPairEvent(state.adTypeId, 4);
                state.blocked = true;
            }
            blocker.setVisibilityFlag(state.adTypeId, 4, false);
            listener.reportStatus(adPosition);
            listener.reportShown();
        }

        return Unit.INSTANCE;
    }
}
