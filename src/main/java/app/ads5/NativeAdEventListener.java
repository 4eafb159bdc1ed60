/*
 * Forwards TopOn native ad clicks and impressions to the owning NativeAdAdapter; video progress,
 * video start and end, and deeplink callbacks do nothing.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

import ads.helper.AdInfo;
import ads.helper.AdManager;

public final class NativeAdEventListener implements ATNativeEventExListener {
    public final NativeAdAdapter owner;

    public NativeAdEventListener(NativeAdAdapter nativeAdAdapter) {
        this.owner = nativeAdAdapter;
    }

    @Override
    public final void onAdClicked(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        this.owner.reportClick();
    }

    @Override
    public final void onAdImpressed(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        // With null ad info, firm id 0 is mapped and the show result is still reported. The eCPM
        // deviation and impression reports need the info, so they are skipped.
        int adCode = AdManager.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 0);
        NativeAdAdapter nativeAdAdapter = this.owner;
        nativeAdAdapter.reportShowResult(26, adCode);
        if (aTAdInfo != null) {
            // The eCPM from the built AdInfo is compared against the SDK info, and that same
            // AdInfo is then reported as the impression.
            AdInfo adInfo = AdManager.buildInfo(aTAdInfo);
            nativeAdAdapter.tracker.reportEcpmDeviation(aTAdInfo, adInfo.ecpm);
            nativeAdAdapter.reportImpression(adInfo);
        }
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView aTNativeAdView) {
    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView aTNativeAdView, int i) {
    }

    @Override
    public final void onAdVideoStart(ATNativeAdView aTNativeAdView) {
    }

    @Override
    public final void onDeeplinkCallback(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo, boolean z) {
    }
}
