/*
 * Holds two values that each callback casts to its own types; as a paid listener, first is a
 * BannerAdController and second the String unit id, and the other callbacks pass both values on to
 * a listener or a static helper.
 */
package app.ads

import android.app.Activity
import androidx.core.os.CancellationSignal
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import ads.fillrate.FillRateTracker
import app.util.CountryNewsFilter

/**
 * Shared callback holding two values; each implemented interface reads them
 * as the types it needs.
 */
class PaidEventForwarder(val first: Any, val second: Any) : OnPaidEventListener,
    com.applovin.impl.d_2.b_2, ListenerSet.Event<Any>, CancellationSignal.OnCancelListener,
    com.maticoo.sdk.video.exo.util.q_2<Any> {

    /**
     * The source id is filled lazily from the loaded adapter and written back, so later events
     * skip the lookup.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val controller = first as BannerAdController
        var adUnitId = controller.adSourceId
        if (adUnitId.isEmpty()) {
            adUnitId = controller.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
            controller.adSourceId = adUnitId
        }
        val ecpmResult = AdUtils.buildEcpmResult(adValue, controller.ecpmExtractor)

        // cachedEcpm is set on load to the rounded controller ECPM, so a paid event rounding to
        // that same value is not recorded again; one that rounds differently is recorded under the
        // unit id in second. The impression is reported in every case.
        if (controller.ecpm > 0 &&
            CountryNewsFilter.roundToNiceValue(ecpmResult.ecpm) != controller.cachedEcpm) {
            FillRateTracker.getInstance().recordPaid(second as String, ecpmResult.ecpm)
        }
        controller.reportImpression(ecpmResult)
    }

    /**
     * Casts both values and the listener and passes them to a static helper.
     */
    override fun a(listener: Any) {
        com.maticoo.sdk.video.exo.analytics.e_2.c(
            first as com.maticoo.sdk.video.exo.analytics.a,
            second as Exception,
            listener as com.maticoo.sdk.video.exo.analytics.c_2
        )
    }

    override fun invoke(listener: Any) {
        (listener as AnalyticsListener).onMediaMetadataChanged(
            first as AnalyticsListener.EventTime,
            second as MediaMetadata
        )
    }

    override fun a(activity: Activity) {
        com.applovin.impl.p_2.b(
            first as com.applovin.impl.m_2,
            second as com.applovin.impl.sdk.k_2,
            activity as MaxDebuggerAdUnitDetailActivity
        )
    }

    /**
     * first is cancelled before second runs.
     */
    override fun onCancel() {
        (first as j4.j).cancel()
        (second as androidx.fragment.app.k_2).run()
    }
}
