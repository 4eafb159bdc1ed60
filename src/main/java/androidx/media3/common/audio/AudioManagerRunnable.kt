/*
 * Packs a deferred call into a Runnable. The constructor stores a selector and two untyped
 * arguments, and run() casts those arguments to the types the chosen branch expects and makes one
 * call on them. Nothing is checked at construction, so a mismatch between kind and argument types
 * only shows up when run() executes, as a ClassCastException. Kinds 0 through 12 each have their
 * own branch. Any other value falls to the last branch, which runs a nested Runnable and then
 * marks a binding done.
 */
package androidx.media3.common.audio

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Pair
import android.webkit.WebView
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.s2_2
import com.applovin.impl.s3_2
import com.applovin.impl.y7_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.facebook.appevents.AppEventsLogger
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.maticoo.sdk.video.exo.o0_2
import com.maticoo.sdk.video.exo.audio.w_2
import com.maticoo.sdk.videocache.preload.PreloadHelper
import completion.LocalSettingBinding
import ads.pangle.PagAdEventBridge

// Runs one of several deferred actions, selected by kind, on the two stored arguments.
class AudioManagerRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The condition variable is opened only after the audio manager call returns, so a
            // blocked thread never proceeds early; if that call throws, open() is never reached
            // and waiters stay blocked.
            0 -> {
                // Gets the audio manager, then releases whoever waits for it.
                AudioManagerCompat.getAudioManager(first as Context)
                (second as ConditionVariable).open()
            }
            1 -> (first as AudioRendererEventListener.EventDispatcher).enabled(second as DecoderCounters)
            2 -> (first as VideoRendererEventListener.EventDispatcher).disabled(second as DecoderCounters)
            3 -> (first as AppLovinAdVideoPlaybackListener).videoPlaybackBegan(second as AppLovinAd)
            4 -> (first as MaxAdViewImpl).loadAd()
            5 -> s3_2.b(first as s3_2, second as WebView)
            6 -> y7_2.e(first as y7_2, second as String)
            7 -> {
                // Records which kits are on the classpath and logs an event when that set changes.
                val context = first as Context
                val logger = second as AppEventsLogger
                val eventParameters = Bundle()
                // Bit i is set when classNames[i] loads, so finding only the first and third
                // classes gives 1 or 4 = 5.
                var kitsBitmask = 0
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                // Entries match classNames by index, so both arrays must keep the same length and
                // order.
                val kitsEventNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included",
                )
                for (i in classNames.indices) {
                    // A missing class only leaves its flag and parameter unset; errors other than
                    // ClassNotFoundException propagate out of run().
                    try {
                        Class.forName(classNames[i])
                        eventParameters.putInt(kitsEventNames[i], 1)
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val prefs =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The stored default is 0, so a first run that finds no kits logs nothing. The
                // event fires only when the bitmask differs from the last saved one, and apply()
                // writes the new value asynchronously.
                if (prefs.getInt("kitsBitmask", 0) != kitsBitmask) {
                    prefs.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    logger.logEvent("fb_sdk_initialize", eventParameters)
                }
            }
            8 -> (first as SphericalGLSurfaceView).requestRender()
            9 -> PreloadHelper.a(first as PreloadHelper, second as String)
            10 -> (first as o0_2).b(second as Pair<*, *>)
            11 -> (first as w_2).c(second as Exception)
            12 -> {
                val adapter = first as PagAdEventBridge
                val uri = second as String
                adapter.onImageLoadFailed(uri, RuntimeException("Failed to load bitmap"))
            }
            else -> {
                val Binding = first as Runnable
                val mConfig = second as LocalSettingBinding
                // The finally block marks mConfig done even when the wrapped runnable throws, and
                // that exception still propagates to the caller.
                try {
                    Binding.run()
                } finally {
                    mConfig.markDone()
                }
            }
        }
    }
}
