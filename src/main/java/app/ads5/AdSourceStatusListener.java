/*
 * Relays ad-source status callbacks from the mediation SDK to an AdSourceHost. Attempts become
 * bid-response events, bidding attempts and bidding failures become listener events, and bidding
 * fills become price reports through reportPrice. The attempt, bidding-fail and bidding-fill
 * callbacks first translate the SDK network firm id with the same table. The translated id 4 is
 * sent to coroutine functions in DelayedInterstitialLoaderKt on a new main scope instead of being
 * reported at once. The host's listener is read on each call and may be null, in which case
 * listener events are dropped.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import kotlin.Unit;

import ads.mediation.AdEventListener;
import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;

public final class AdSourceStatusListener implements ATAdSourceStatusListener {

    /**
     * Receives every report. Its listener field is read again on each callback, so setting or
     * clearing it later changes which events get through.
     */
    public final AdSourceHost host;

    /**
     * The String argument is not stored or used.
     */
    public AdSourceStatusListener(AdSourceHost host, String str) {
        this.host = host;
    }

    @Override // com.anythink.core.api.ATAdSourceStatusListener
    public final void onAdSourceAttempt(ATAdInfo adInfo) {
        if (adInfo != null) {
            int otherNwFirmId = adInfo.getNetworkFirmId();
            // Firm ids up to 100 are mapped to internal network ids; unknown ones become 26.
            if (otherNwFirmId <= 100) {
                // Example: raw 50 becomes 6 and raw 2 becomes 4. Raw 150 never enters the switch
                // and stays 150. Raw 0, a negative id or an unlisted id such as 7 falls to the
                // default.
                switch (otherNwFirmId) {
                    case 1: otherNwFirmId = 11; break;
                    case 2: otherNwFirmId = 4; break;
                    case 3: otherNwFirmId = 13; break;
                    case 6: otherNwFirmId = 14; break;
                    case 13: otherNwFirmId = 12; break;
                    case 28: otherNwFirmId = 30; break;
                    case 33: otherNwFirmId = 29; break;
                    case 48: otherNwFirmId = 28; break;
                    case 50: otherNwFirmId = 6; break;
                    case 57: otherNwFirmId = 32; break;
                    case 59: otherNwFirmId = 19; break;
                    default: otherNwFirmId = 26; break;
                }
            }
            AdSourceHost adSourceHost = this.host;
            // Mapped id 4 (raw firm id 2) is handed to reportAttemptAfterDelay on a main scope
            // instead of being reported here.
            if (otherNwFirmId == 4) {
                // The lambda captures host and adInfo and runs later in the coroutine, so this
                // method returns before any report is made for id 4.
                CoroutineLauncher.launchFunction(CoroutineScopeKt.MainScope(), null, null,
                        (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                                (scope, cont) -> DelayedInterstitialLoaderKt.reportAttemptAfterDelay(adSourceHost, adInfo, cont), 3);
            } else {
                // The translated id only chooses the branch; the report below carries the raw firm
                // id, so raw 50 is reported as 50, not 6. Header bidding counts as true only when
                // the SDK returns exactly 1.
                boolean isHeaderBidding = adInfo.isHeaderBiddingAdsource() == 1;
                String adsourceId = adInfo.getAdsourceId();
                int networkFirmId = adInfo.getNetworkFirmId();
                String placement = adSourceHost.getPlacementKey();
                AdEventListener adEventListener = adSourceHost.listener;
                // With no listener attached, the attempt is dropped without a report.
                if (adEventListener != null) {
                    adEventListener.onBidResponse(networkFirmId, adsourceId, placement, isHeaderBidding);
                }
            }
        }
    }

    @Override // com.anythink.core.api.ATAdSourceStatusListener
    public final void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
        if (adInfo != null) {
            // Forwarded through onBidFailure with the raw firm id; this callback does no
            // translation and has no id-4 branch.
            String adsourceId = adInfo.getAdsourceId();
            int networkFirmId = adInfo.getNetworkFirmId();
            AdSourceHost adSourceHost = this.host;
            String placement = adSourceHost.getPlacementKey();
            AdEventListener adEventListener = adSourceHost.listener;
            if (adEventListener != null) {
                adEventListener.onBidFailure(networkFirmId, adsourceId, placement);
            }
        }
    }

    @Override // com.anythink.core.api.ATAdSourceStatusListener
    public final void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
        // A null adInfo starts at 26, which the switch also leaves at 26, so a missing adInfo and
        // an unlisted id are reported alike.
        int otherNwFirmId = adInfo != null ? adInfo.getNetworkFirmId() : 26;
        // Firm ids up to 100 are mapped to internal network ids; unknown ones become 26.
        if (otherNwFirmId <= 100) {
            switch (otherNwFirmId) {
                case 1: otherNwFirmId = 11; break;
                case 2: otherNwFirmId = 4; break;
                case 3: otherNwFirmId = 13; break;
                case 6: otherNwFirmId = 14; break;
                case 13: otherNwFirmId = 12; break;
                case 28: otherNwFirmId = 30; break;
                case 33: otherNwFirmId = 29; break;
                case 48: otherNwFirmId = 28; break;
                case 50: otherNwFirmId = 6; break;
                case 57: otherNwFirmId = 32; break;
                case 59: otherNwFirmId = 19; break;
                default: otherNwFirmId = 26; break;
            }
        }
        // Only the translated id is passed on; the AdError argument is never read.
        AdEventListener adEventListener = this.host.listener;
        if (adEventListener != null) {
            adEventListener.onCodeReceived(otherNwFirmId);
        }
    }

    @Override // com.anythink.core.api.ATAdSourceStatusListener
    public final void onAdSourceBiddingFilled(ATAdInfo adInfo) {
        // A null adInfo again starts at 26 and stays 26 after the switch.
        int otherNwFirmId = adInfo != null ? adInfo.getNetworkFirmId() : 26;
        // Firm ids up to 100 are mapped to internal network ids; unknown ones become 26.
        if (otherNwFirmId <= 100) {
            switch (otherNwFirmId) {
                case 1: otherNwFirmId = 11; break;
                case 2: otherNwFirmId = 4; break;
                case 3: otherNwFirmId = 13; break;
                case 6: otherNwFirmId = 14; break;
                case 13: otherNwFirmId = 12; break;
                case 28: otherNwFirmId = 30; break;
                case 33: otherNwFirmId = 29; break;
                case 48: otherNwFirmId = 28; break;
                case 50: otherNwFirmId = 6; break;
                case 57: otherNwFirmId = 32; break;
                case 59: otherNwFirmId = 19; break;
                default: otherNwFirmId = 26; break;
            }
        }
        AdSourceHost adSourceHost = this.host;
        // Mapped id 4 with info goes to loadAfterDelay on a main scope. Without info, a price of
        // 0.0 is reported for id 4.
        if (otherNwFirmId == 4) {
            if (adInfo != null) {
                CoroutineLauncher.launchFunction(CoroutineScopeKt.MainScope(), null, null,
                        (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                                (scope, cont) -> DelayedInterstitialLoaderKt.loadAfterDelay(adSourceHost, adInfo, cont), 3);
                // The early return keeps the general price report below from also running for id
                // 4.
                return;
            } else {
                adSourceHost.reportPrice(0.0d, 4);
                Unit unit = Unit.INSTANCE;
                return;
            }
        }
        // The price is the SDK's ecpm paired with the translated id. For example, raw 59 with ecpm
        // 1.5 reports (1.5, 19), and a null adInfo reports (0.0, 26).
        adSourceHost.reportPrice(adInfo != null ? adInfo.getEcpm() : 0.0d, otherNwFirmId);
        Unit unit2 = Unit.INSTANCE;
    }

    /**
     * Load outcomes are not forwarded to the host; only attempts and bidding events reach it.
     */
    @Override // com.anythink.core.api.ATAdSourceStatusListener
    public final void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
    }

    @Override // com.anythink.core.api.ATAdSourceStatusListener
    public final void onAdSourceLoadFilled(ATAdInfo adInfo) {
    }
}
