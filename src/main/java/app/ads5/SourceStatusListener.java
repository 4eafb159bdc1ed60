/*
 * Reports each TopOn ad-source stage of a splash load to the owning SplashAdController and its
 * listener. Source attempts and bidding attempts pass the raw firm id, the ad source id and the
 * controller's rule id to the listener. Bidding failures send a mapped network code, and bidding
 * fills report a price. Whenever the firm id maps to 4 in onAdSourceAttempt, or maps to 4 with ad
 * info in onAdSourceBiddingFilled, the work goes to a coroutine on GlobalScope instead of being
 * reported directly. Attempt callbacks return early without ad info, while the bidding fail and
 * fill callbacks fall back to firm id 26.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import ads.mediation.AdEventListener;
import kotlinx.coroutines.GlobalScope;
import app.coroutine.CoroutineLauncher;

public final class SourceStatusListener implements ATAdSourceStatusListener {
    public final SplashAdController owner;

    public SourceStatusListener(SplashAdController functionAdapter, String str) {
        // Only the controller is kept; the string argument is discarded.
        this.owner = functionAdapter;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo aTAdInfo) {
        // Without ad info there is no firm id or source id to report, so the attempt is dropped.
        if (aTAdInfo == null) {
            return;
        }
        // The mapped code only chooses between the coroutine and the direct listener report.
        int networkFirmId = aTAdInfo.getNetworkFirmId();
        // TopOn network firm ids up to 100 are mapped to internal network codes; larger ids pass through
        int showCode = networkFirmId;
        if (networkFirmId <= 100) {
            switch (networkFirmId) {
                case 1:
                    showCode = 11;
                    break;
                case 2:
                    showCode = 4;
                    break;
                case 3:
                    showCode = 13;
                    break;
                case 6:
                    showCode = 14;
                    break;
                case 13:
                    showCode = 12;
                    break;
                case 28:
                    showCode = 30;
                    break;
                case 33:
                    showCode = 29;
                    break;
                case 48:
                    showCode = 28;
                    break;
                case 50:
                    showCode = 6;
                    break;
                case 57:
                    showCode = 32;
                    break;
                case 59:
                    showCode = 19;
                    break;
                default:
                    showCode = 26;
                    break;
            }
        }
        SplashAdController functionAdapter = this.owner;
        if (showCode == 4) {
            // waitAndReportBidResult receives the controller and the ad info. The callback returns
            // without waiting for it.
            CoroutineLauncher.launchFunction(GlobalScope.INSTANCE, null, null,
                    (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                            (scope, cont) -> PreloadCoroutineKt.waitAndReportBidResult(functionAdapter, aTAdInfo, cont), 3);
        } else {
            // isHeaderBiddingAdsource returns an int, and only 1 counts as header bidding.
            boolean z = aTAdInfo.isHeaderBiddingAdsource() == 1;
            String adsourceId = aTAdInfo.getAdsourceId();
            // The listener receives the unmapped firm id; for example, 59 is sent as 59 even
            // though the table gives 19.
            int firmId = aTAdInfo.getNetworkFirmId();
            String str = functionAdapter.getRuleId();
            AdEventListener adEventListener = functionAdapter.listener;
            if (adEventListener != null) {
                adEventListener.onBidResponse(firmId, adsourceId, str, z);
            }
        }
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo aTAdInfo) {
        // Nothing is reported for a bidding attempt that lacks ad info.
        if (aTAdInfo == null) {
            return;
        }
        String adsourceId = aTAdInfo.getAdsourceId();
        int networkFirmId = aTAdInfo.getNetworkFirmId();
        SplashAdController functionAdapter = this.owner;
        String str = functionAdapter.getRuleId();
        AdEventListener adEventListener = functionAdapter.listener;
        if (adEventListener != null) {
            // The bidding attempt is passed to onBidFailure with the raw firm id, the source id
            // and the rule id, with no code mapping.
            adEventListener.onBidFailure(networkFirmId, adsourceId, str);
        }
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo aTAdInfo, AdError adError) {
        // Null ad info falls back to 26, which the default case keeps as 26. Ids above 100, such
        // as 120, pass through unchanged.
        int networkFirmId = aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 26;
        // TopOn network firm ids up to 100 are mapped to internal network codes; larger ids pass through
        int showCode = networkFirmId;
        if (networkFirmId <= 100) {
            switch (networkFirmId) {
                case 1:
                    showCode = 11;
                    break;
                case 2:
                    showCode = 4;
                    break;
                case 3:
                    showCode = 13;
                    break;
                case 6:
                    showCode = 14;
                    break;
                case 13:
                    showCode = 12;
                    break;
                case 28:
                    showCode = 30;
                    break;
                case 33:
                    showCode = 29;
                    break;
                case 48:
                    showCode = 28;
                    break;
                case 50:
                    showCode = 6;
                    break;
                case 57:
                    showCode = 32;
                    break;
                case 59:
                    showCode = 19;
                    break;
                default:
                    showCode = 26;
                    break;
            }
        }
        AdEventListener adEventListener = this.owner.listener;
        // Nothing is sent when the controller has no listener.
        if (adEventListener != null) {
            adEventListener.onCodeReceived(showCode);
        }
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo aTAdInfo) {
        // Same table as the other callbacks, so a fill and a failure from the same source carry
        // the same code.
        int networkFirmId = aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 26;
        // TopOn network firm ids up to 100 are mapped to internal network codes; larger ids pass through
        int showCode = networkFirmId;
        if (networkFirmId <= 100) {
            switch (networkFirmId) {
                case 1:
                    showCode = 11;
                    break;
                case 2:
                    showCode = 4;
                    break;
                case 3:
                    showCode = 13;
                    break;
                case 6:
                    showCode = 14;
                    break;
                case 13:
                    showCode = 12;
                    break;
                case 28:
                    showCode = 30;
                    break;
                case 33:
                    showCode = 29;
                    break;
                case 48:
                    showCode = 28;
                    break;
                case 50:
                    showCode = 6;
                    break;
                case 57:
                    showCode = 32;
                    break;
                case 59:
                    showCode = 19;
                    break;
                default:
                    showCode = 26;
                    break;
            }
        }
        SplashAdController functionAdapter = this.owner;
        // Code 4 with ad info defers to loadSplashAd on GlobalScope; every other case reports the
        // price now.
        if (showCode == 4) {
            if (aTAdInfo != null) {
                CoroutineLauncher.launchFunction(GlobalScope.INSTANCE, null, null,
                        (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                                (scope, cont) -> SplashLoadCoroutineKt.loadSplashAd(functionAdapter, aTAdInfo, cont), 3);
            } else {
                functionAdapter.reportPrice(0.0, 4);
            }
        } else {
            // Firm id 13 reports its SDK eCPM under code 12, and null ad info reports 0.0 under
            // 26.
            functionAdapter.reportPrice(aTAdInfo != null ? aTAdInfo.getEcpm() : 0.0, showCode);
        }
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo aTAdInfo, AdError adError) {
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo aTAdInfo) {
    }
}
