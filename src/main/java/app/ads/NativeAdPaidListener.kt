/*
 * Reads its two values by role: as a paid listener, first is the NativeAdController and second the
 * unit id String; as a player event, they are an EventTime and MediaMetadata.
 */
package app.ads

import ads.fillrate.FillRateTracker
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import app.util.CountryNewsFilter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Listener for native ad paid event.
 * Tracks ECPM for monetization analytics; also forwards a media metadata analytics event.
 */
class NativeAdPaidListener(
    val first: Any,
    val second: Any
) : OnPaidEventListener, ListenerSet.Event<Any> {

    override fun invoke(listener: Any) {
        (listener as AnalyticsListener).onMediaMetadataChanged(
            first as AnalyticsListener.EventTime,
            second as MediaMetadata
        )
    }

    override fun onPaidEvent(adValue: AdValue) {
        val controller = first as NativeAdController
        // The source id is resolved once from the loaded adapter and cached for later events.
        if (controller.cachedAdId.isEmpty()) {
            controller.cachedAdId =
                controller.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val ecpmResult = AdUtils.buildEcpmResult(adValue, controller.ecpmExtractor)

        // Paid data is recorded under the unit id in second only when the controller has a
        // positive ECPM and the rounded paid ECPM differs from cachedEcpm; the impression is
        // reported either way.
        if (controller.ecpm > 0 &&
            CountryNewsFilter.roundToNiceValue(ecpmResult.ecpm) != controller.cachedEcpm) {
            FillRateTracker.getInstance().recordPaid(second as String, ecpmResult.ecpm)
        }
        controller.reportImpression(ecpmResult)
    }
}
