/*
 * Starts one native ad load for the controller's unit: video starts muted, the AdChoices icon sits
 * top-left, the ad goes to NativeAdLoadListener and lifecycle events to AdEventListener, and the
 * request is built from controller.ecpmText. Results arrive later through those listeners.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Native ad loading coroutine.
 * Builds AdLoader with native ad options, video options, and load listeners,
 * then loads the ad.
 */
class NativeAdLoadCoroutine(
    val adUnitId: String,
    val controller: NativeAdController,
    val context: Context
) {

    suspend operator fun invoke() {
        try {
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .build()

            val builder = AdLoader.Builder(context, adUnitId)
                .forNativeAd(NativeAdLoadListener(controller, adUnitId))
                .withAdListener(AdEventListener(adUnitId, controller))
                .withNativeAdOptions(adOptions)
            val request = AdUtils.createBasicAdRequest(controller.ecpmText)
            builder.build().loadAd(request)
        } catch (e: Throwable) {
            controller.reportError(-2006, "load exception")
        }
    }
}
