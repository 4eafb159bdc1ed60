/*
 * Checks an ad result against the blocked list and keeps counters for its key and text. A blocked
 * ad has its cache entry cleared and is reported as a blocked-load error. Any other result,
 * including null, is reported as shown. A per-ad-type visibility flag in AdBlocker links calls: a
 * block raises it, and the next unblocked call reports a pair event, sets pendingFirstShow on the
 * controller and lowers the flag.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;

import ads.mediation.AdEventForwarder;
import app.ads.util.AdBlocker;
import app.core.AdEventTracker;
import app.sdk.AdData;
import app.sdk.AdGateway;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class BlockedAdCheck implements Function1 {
    public final boolean checkBlocked;
    public final AdLoadController state;
    public final int format;
    public final String placementId;
    public final ATAdInfo adInfo;
    public final AdEventForwarder callback;
    public final Function0 onBlockedAction;

    /**
     * The second string argument is not stored.
     */
    public BlockedAdCheck(boolean z, AdLoadController adLoadController, int i, String str, String str2, ATAdInfo aTAdInfo, AdEventForwarder adEventForwarder, Function0 function0) {
        this.checkBlocked = z;
        this.state = adLoadController;
        this.format = i;
        this.placementId = str;
        this.adInfo = aTAdInfo;
        this.callback = adEventForwarder;
        this.onBlockedAction = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        AdData adData = (AdData) obj;
        // When checkBlocked is false the call does nothing at all, not even the shown report.
        if (!this.checkBlocked) {
            return Unit.INSTANCE;
        }
        // A null result counts as unusable, so it can never be blocked and always takes the shown
        // branch.
        boolean zIsAdUsable = adData != null ? AdGateway.isAdUsable(adData) : false;
        String str2 = adData != null ? adData.key : null;
        AdLoadController adLoadController = this.state;
        int i = this.format;
        // With a missing or blank key, only a non-empty text is counted. A present key is always
        // counted, and counted once more when the ad is usable.
        if (str2 == null || StringsKt.isBlank(str2)) {
            str = adData != null ? adData.text : null;
            if (str != null && str.length() != 0) {
                AdEventTracker.reportB1(adLoadController.adTypeId, 26, i);
            }
        } else {
            AdEventTracker.reportCountTriple(adLoadController.adTypeId, 26, i);
            if (zIsAdUsable) {
                AdEventTracker.reportCountB02(adLoadController.adTypeId, 26, i);
            }
        }
        AdEventForwarder adEventForwarder = this.callback;
        if (zIsAdUsable && AdBlocker.instance.shouldBlock(str2, this.placementId)) {
            // Removes this ad info from the placement's cache, then raises the flag and reports
            // the blocked-load error before running onBlockedAction.
            ATSDKGlobalSetting.clearCache(this.placementId, CollectionsKt.listOf(this.adInfo));
            AdEventTracker.reportB2(adLoadController.adTypeId, 26, i);
            AdBlocker.instance.setVisibilityFlag(adLoadController.adTypeId, 26, true);
            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_AD_BLOCKED;
            adEventForwarder.reportError(optAdErrorEnum.getCode(), optAdErrorEnum.getMsg());
            this.onBlockedAction.invoke();
        } else {
            boolean visibilityFlag = AdBlocker.instance.getVisibilityFlag(adLoadController.adTypeId, 26);
            int adTypeId = adLoadController.adTypeId;
            if (visibilityFlag) {
                AdEventTracker.reportPairEvent(adTypeId, 26);
                adLoadController.pendingFirstShow = true;
            }
            // The flag is lowered on every unblocked call, so one block leads to at most one pair
            // event.
            AdBlocker.instance.setVisibilityFlag(adTypeId, 26, false);
            adEventForwarder.reportStatus(i);
            adEventForwarder.reportShown();
        }
        return Unit.INSTANCE;
    }
}
