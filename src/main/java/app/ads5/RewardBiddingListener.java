/*
 * Reports TopOn bidding callbacks for a banner adapter. Bidding failures send a code mapped by the
 * inline table to the adapter's listener. Bidding fills report price and code. A fill that maps to
 * 4 and has ad info is handed to loadBannerAd on GlobalScope.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import ads.helper.AdManager;
import ads.mediation.AdEventListener;
import kotlinx.coroutines.GlobalScope;
import app.coroutine.CoroutineLauncher;

/**
 * Bidding listener whose owner is a BannerAdapter2. The failure callback maps codes with the
 * inline table, while the filled callback uses AdManager.mapNetworkFirmId.
 */
public final class RewardBiddingListener implements ATAdSourceStatusListener {
    public final BannerAdapter2 owner;

    /**
     * The string argument is ignored.
     */
    public RewardBiddingListener(BannerAdapter2 bannerAdapter2, String str) {
        this.owner = bannerAdapter2;
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo aTAdInfo) {
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo aTAdInfo) {
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo aTAdInfo, AdError adError) {
        // Null ad info gives 26, which the default case maps to 26. Firm id 3 becomes 13, and ids
        // above 100 are kept as is.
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
        // Without a listener on the adapter, the code goes nowhere.
        AdEventListener adEventListener = this.owner.listener;
        if (adEventListener != null) {
            adEventListener.onCodeReceived(showCode);
        }
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo aTAdInfo) {
        // Both values come from the same mapping of the same firm id, so they are equal. showCode2
        // chooses the branch and showCode is what gets reported.
        int showCode = AdManager.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 26);
        int showCode2 = AdManager.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 26);
        BannerAdapter2 bannerAdapter2 = this.owner;
        if (showCode2 == 4) {
            if (aTAdInfo != null) {
                // loadBannerAd receives the adapter and the ad info and runs without holding up
                // this callback.
                CoroutineLauncher.launchFunction(GlobalScope.INSTANCE, null, null,
                        (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                                (scope, cont) -> BannerLoadCoroutineKt.loadBannerAd(bannerAdapter2, aTAdInfo, cont), 3);
            } else {
                bannerAdapter2.reportPrice(0.0, 4);
            }
        } else {
            // Without ad info the price is 0.0, reported under whatever code the mapping gives for
            // 26.
            bannerAdapter2.reportPrice(aTAdInfo != null ? aTAdInfo.getEcpm() : 0.0, showCode);
        }
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo aTAdInfo, AdError adError) {
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo aTAdInfo) {
    }
}
