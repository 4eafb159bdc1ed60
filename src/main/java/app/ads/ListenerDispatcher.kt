/*
 * Implements many callback interfaces in one class, so a single instance can be registered as a
 * paid-event, Task, window-insets, refresh or SDK-init listener. Each callback casts target to the
 * type it needs and forwards the call. The method field matters only in a() and invoke(), where
 * one interface serves several purposes. If a callback fires with a target of the wrong type, it
 * throws ClassCastException, so how an instance is built must match where it is registered.
 */
package app.ads

import android.view.View
import androidx.credentials.playservices.HiddenActivity
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.impl.v4_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.v0_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.tradplus.ads.open.TradPlusSdk
import app.home.StatusRefreshAction
import app.util.CountryNewsFilter
import app.util5.UpEventUtils
import ads.mediation.InitCallbackBridge
import ads.fillrate.FillRateTracker
import ui.binding.TitleSubtitleBinding

// Shared listener; method selects the behaviour where an interface has several uses
class ListenerDispatcher(val target: Any?, val method: Int) :
    OnPaidEventListener,
    ListenerSet.Event<Any>,
    androidx.core.view.OnApplyWindowInsetsListener,
    androidx.arch.core.util.Function<Any?, Any?>,
    Continuation<Any?, Any?>,
    TradPlusSdk.TradPlusInitListener,
    OnCompleteListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    com.maticoo.sdk.video.exo.util.q_2<Any?>,
    OnFailureListener {

    /**
     * Method 10 routes to A.f; any other value routes to x.a, which needs a different target type.
     */
    override fun a(value: Any?) {
        when (method) {
            10 -> A.f(target as v0_2, value as A0)
            else -> com.maticoo.sdk.video.exo.x.a(target as com.maticoo.sdk.video.exo.text.d_2, value as A0)
        }
    }

    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.w(target as com.applovin.impl.sdk.ad.b_2, input as v4_2)
    }

    /**
     * Calls onReady on the fragment, then logs the refresh click with the follow tab's title as
     * its source.
     */
    override fun onRefresh() {
        with(target as FollowFragment) {
            onReady()
            UpEventUtils.logEventWithPair("Sum_Refresh_Click", "From", getString(R.string.App_Home_Follow))
        }
    }

    /**
     * Method 1 forwards the state's playbackState, 2 signals a released player with target as the
     * event time, and any other value reports target as a preload error.
     */
    override fun invoke(listener: Any) {
        when (method) {
            1 -> (listener as Player.Listener).onPlaybackStateChanged((target as SimpleBasePlayer.State).playbackState)
            2 -> (listener as AnalyticsListener).onPlayerReleased(target as AnalyticsListener.EventTime)
            else -> (listener as PreloadManagerListener).onError(target as PreloadException)
        }
    }

    /**
     * The task's outcome is ignored; success and failure both trigger the refresh action.
     */
    override fun onComplete(it: Task<Any?>) {
        (target as StatusRefreshAction).invoke()
    }

    override fun onFailure(e: Exception) {
        // The failure report goes through the activity's private receiver; here it only closes.
        (target as HiddenActivity).finish()
    }

    override fun onInitSuccess() {
        (target as InitCallbackBridge).onInitSuccess()
    }

    /**
     * Takes adUnitTag from the loaded adapter's source id when it is still empty. Records a paid
     * event only when a floor (ecpmValue) is set and the rounded eCPM differs from floorPrice. For
     * example, floorPrice 2.0 with an eCPM rounding to 2.0 skips recordPaid, but one rounding to
     * 3.0 records it. The impression is reported either way.
     */
    override fun onPaidEvent(it: AdValue) {
        val ctrl = target as RewardedAdController
        if (ctrl.adUnitTag.isEmpty()) {
            ctrl.adUnitTag = ctrl.rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val result = AdUtils.buildEcpmResult(it, ctrl.adInfo)
        val floor = ctrl.ecpmValue
        if (floor > 0 && CountryNewsFilter.roundToNiceValue(result.ecpm) != ctrl.floorPrice) {
            FillRateTracker.getInstance().recordPaid(ctrl.adId, result.ecpm)
        }
        ctrl.reportImpression(result)
    }

    /**
     * Runs the Runnable target and always completes the continuation with null.
     */
    override fun then(task: Task<Any?>): Any? = (target as Runnable).run().let { null }

    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        with(target as TitleSubtitleBinding) {
            val navInsets = insets
            try {
                // Top padding comes from the mask 1 insets and bottom padding from the mask 2
                // insets; left and right stay zero.
                val top = navInsets.getInsets(1).top
                val bottom = navInsets.getInsets(2).bottom
                root.setPadding(0, top, 0, bottom)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // CONSUMED is returned even when reading the insets failed, so they are not passed on
            // to child views.
            return androidx.core.view.WindowInsetsCompat.CONSUMED
        }
    }
}
