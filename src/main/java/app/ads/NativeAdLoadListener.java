/*
 * Serves as one callback object whose two captured values mean different things per interface. For
 * a native ad load, target is a NativeAdController and argument the ad unit id. For a consent form
 * failure, argument is the CMP flow callback, and for a, target and the exception argument are
 * passed on with the listener. On a loaded native ad it stores the ad, attaches a paid-event
 * listener, records the loaded adapter's source id, works out an eCPM and hands everything to the
 * controller's AdDisplayHelper to show.
 */
package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import ads.fillrate.FillRateTracker;
import app.util.CountryNewsFilter;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener, com.maticoo.sdk.video.exo.util.q_2 {

    public final Object target;
    public final Object argument;

    public NativeAdLoadListener(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void a(Object listener) {
        // argument is cast to Exception here, so this interface only works when the object was
        // built with an exception as argument.
        Exception exception = (Exception) this.argument;
        com.maticoo.sdk.video.exo.analytics.c_2 analyticsListener = (com.maticoo.sdk.video.exo.analytics.c_2) listener;
        com.maticoo.sdk.video.exo.analytics.e_2.a((com.maticoo.sdk.video.exo.analytics.a) this.target, exception,
                analyticsListener);
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // The CMP flow's callback learns of the failure as the SDK reports it: code 3 is an
        // integration error, the others an unavailable form.
        ((com.applovin.impl.privacy.cmp.a.d) this.argument).onFlowLoadFailed(new com.applovin.impl.privacy.cmp.CmpErrorImpl(
                formError.getErrorCode() == 3 ? com.applovin.sdk.AppLovinCmpError.Code.INTEGRATION_ERROR : com.applovin.sdk.AppLovinCmpError.Code.FORM_UNAVAILABLE,
                "Consent form load failed", formError.getErrorCode(), formError.getMessage()));
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdController nativeAdController = (NativeAdController) this.target;
        // The ad is stored before the null check, so a null ad replaces the controller's previous
        // one.
        nativeAdController.nativeAd = nativeAd;
        String adUnitId = (String) this.argument;
        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(new NativeAdPaidListener(nativeAdController, adUnitId));
        }
        NativeAd loadedAd = nativeAdController.nativeAd;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        // A missing link anywhere in the chain of ad, response info, loaded adapter info and
        // source id gives an empty id instead of null.
        if (loadedAd == null || (responseInfo = loadedAd.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        nativeAdController.cachedAdId = adSourceId;
        ResponseInfo responseInfo2 = nativeAd.getResponseInfo();
        EcpmExtractor ecpmExtractor = nativeAdController.ecpmExtractor;
        ecpmExtractor.captureEcpm(adUnitId, adSourceId, responseInfo2);
        // When the extractor leaves no eCPM, the value AdmobEcpmUtil holds for this unit id is
        // used.
        Double extracted = (Double) ecpmExtractor.ecpm;
        if (extracted == null) {
            extracted = Double.valueOf(AdmobEcpmUtil.getInstance().getEcpm(adUnitId));
        }
        double sdkEcpm = extracted.doubleValue();
        // When the controller's own eCPM is positive, the larger of it and the SDK value is
        // reported: 2.5 against 1.8 reports 2.5, and 1.0 against 1.8 reports 1.8. Otherwise only a
        // positive SDK value is reported. If neither applies, nothing is reported and 0.0 is
        // passed on.
        double finalEcpm = 0.0d;
        if (nativeAdController.ecpm > 0.0d) {
            // Fill-rate success and the rounded cached eCPM are recorded only when the controller
            // has its own positive eCPM.
            FillRateTracker.getInstance().recordRequestSuccess(adUnitId, nativeAdController.ecpm);
            nativeAdController.cachedEcpm = CountryNewsFilter.roundToNiceValue(nativeAdController.ecpm);
            double controllerEcpm = nativeAdController.ecpm;
            if (controllerEcpm > sdkEcpm) {
                nativeAdController.reportRevenue(controllerEcpm);
                finalEcpm = controllerEcpm;
            } else {
                nativeAdController.reportRevenue(sdkEcpm);
                finalEcpm = sdkEcpm;
            }
        } else if (sdkEcpm > 0.0d) {
            nativeAdController.reportRevenue(sdkEcpm);
            finalEcpm = sdkEcpm;
        }
        String adId = nativeAdController.adId;
        String cachedAdId = nativeAdController.cachedAdId;
        String extraInfo = nativeAdController.extraInfo;
        AdDisplayHelper waterfallCoordinator = nativeAdController.coordinator;
        // show gets the eCPM that was reported, or 0.0 if none was, along with the source id
        // cached above.
        waterfallCoordinator.show(adUnitId, adId, nativeAd, cachedAdId, extraInfo, finalEcpm, nativeAdController);
    }
}
