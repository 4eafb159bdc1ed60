/*
 * Runs one of twelve or more deferred calls on two untyped arguments, so that a single Runnable
 * class can carry work for many unrelated callers. The constructor stores a case number and two
 * values, and run() casts those values to the types that case needs before making the call. Most
 * cases forward straight to a listener or SDK method, while case 8 writes a one-time marker to
 * shared preferences and case 11 posts a randomly delayed task to the main looper. Every value
 * that is not 0 through 11 falls through to the navigation-event branch.
 */
package androidx.media3.common.util

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.ImageView


import app.news.detail.DispatchRunnable2

import com.applovin.impl.h2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.sdk.AppLovinAd
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.maticoo.sdk.video.exo.F0
import com.maticoo.sdk.video.exo.I
import com.maticoo.sdk.video.exo.audio.V
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.network.rsp.points.TaskId

import app.util5.RewardClaimSpan
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.crash.CrashGuard
import analytics.AnalyticsGate
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

import java.util.Random


/** Runnable that performs one of several deferred calls, selected by [n]. */
class DeferredCallRunnable(@JvmField val n: Int, @JvmField val u: Any?, @JvmField val v: Any?) : Runnable {
    /**
     * If u or v does not match the type the selected case expects, the cast throws
     * ClassCastException from inside run().
     */
    override fun run() {
        val u = this.u
        val v = this.v
        when (n) {
            0 -> (u as BackgroundThreadStateHandler<Any?>).setStateInBackground(v)
            2 -> (u as MaxAdListener).onAdDisplayed(v as MaxAd)
            3 -> k_2.b(u as k_2, v as String)
            1 -> h2_2.d(u as h2_2, v as AppLovinAd)
            4 -> (u as ImageView).setImageBitmap(v as Bitmap)
            7 -> (u as VideoRendererEventListener.EventDispatcher).enabled(v as DecoderCounters)
            // Only v is used here, and it runs on whatever thread is executing this runnable.
            5 -> (v as Runnable).run()
            6 -> (u as DrmSessionEventListener.EventDispatcher).let { (v as DrmSessionEventListener).onDrmKeysLoaded(it.windowIndex, it.mediaPeriodId) }
            10 -> V.a(u as AudioTrack, v as com.maticoo.sdk.video.exo.util.i)
            9 -> (u as I).b(v as F0)
            8 -> {
                val context = u as Context
                val s = v as String
                // The whole step is skipped once CrashGuard tracks the gate class, and any
                // Throwable thrown inside it is reported against that class.
                if (!CrashGuard.isTracked(AnalyticsGate::class.java)) {
                    try {
                        val prefs = context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE)
                        val pingKey = "pingForOnDevice$s"
                        // Send the install event only once per application id
                        if (prefs.getLong(pingKey, 0) == 0L) {
                            if (!CrashGuard.isTracked(RemoteServiceWrapper::class.java)) {
                                try {
                                    RemoteServiceWrapper.sendInstallEvent(s)
                                } catch (e: Throwable) {
                                    CrashGuard.reportError(RemoteServiceWrapper::class.java, e)
                                }
                            }
                            // The timestamp is written even when sendInstallEvent threw and was
                            // caught, so a non-zero value stops any later attempt under the same
                            // key.
                            val editor = prefs.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (t: Throwable) {
                        CrashGuard.reportError(AnalyticsGate::class.java, t)
                    }
                }
            }
            11 -> {
                var handler: Handler
                // From API 28 on, an async handler is used so its messages are not held back by
                // sync barriers on the main looper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                // maxOf(1000, 1) is always 1000, so random falls in 0..999 and the delay falls in
                // 5000..5999 ms; for example, a draw of 250 posts after 5250 ms.
                val random = Random().nextInt(maxOf(1000, 1))
                handler.postDelayed(DispatchRunnable2(v as android.content.Context, 10), (5000 + random).toLong())
            }
            else -> {
                // This branch runs for any n outside 0..11, negative values included, and v must
                // be a TaskId.
                RewardClaimSpan.finishNonMainActivities()
                val event = SwitchNavBottomEvent(5, v as TaskId)
                val eventBus = SharedViewModels.eventBus()
                // When no event bus is available, the non-main activities are still finished but
                // no event is posted.
                if (eventBus != null) {
                    eventBus.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                }
            }
        }
    }
}
