/*
 * Defers one call until run, chosen by an index from 0 to 9 or any other value, and casts its
 * untyped arguments to what that case needs. Most cases hand two arguments to a listener, a
 * dispatcher or a static helper. Case 8 instead reads two shared boolean flags to decide whether
 * to reset a fragment's list to the top. A cast that does not fit throws a ClassCastException only
 * when run executes.
 */
package androidx.media3.exoplayer.source.preload

import android.view.View
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.anythink.basead.webtemplet.e_2
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.a1_2
import com.applovin.impl.q2_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.c_2
import com.applovin.sdk.AppLovinAd
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import ui.binding.FragmentNorLocalBinding
import kotlin.jvm.internal.Ref
import ads.pangle.PagAdEventBridge

/** Runs one of several deferred tasks on [fo] with [bar] and [baz], chosen by [index]. */
class PreloadArgsRunnable(val fo: Any, val bar: Any, val baz: Any, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val preloadException = bar as PreloadException
                val source = baz as MediaSource
                (fo as BasePreloadManager<*, *>).onPreloadError(preloadException, source)
            }
            1 -> {
                val format = bar as Format
                val decoderReuseEvaluation = baz as DecoderReuseEvaluation
                (fo as VideoRendererEventListener.EventDispatcher).inputFormatChanged(format, decoderReuseEvaluation)
            }
            2 -> {
                // Only the List type is checked at run time; its elements are passed on unchecked.
                val list = bar as List<*>
                val localFollowCityViewModel = baz
                a1_2.a(fo as a1_2, list, localFollowCityViewModel)
            }
            3 -> {
                val appLovinAd = bar as AppLovinAd
                val adView = baz as AppLovinAdView
                (fo as AppLovinAdViewEventListener).adOpenedFullscreen(appLovinAd, adView)
            }
            4 -> {
                val runnable = baz as Runnable
                com.applovin.impl.mediation.h.q(fo as com.applovin.impl.mediation.h, bar as q2_2, runnable)
            }
            5 -> {
                val view = bar as View
                val list = baz as List<*>
                s3_2.g(fo as s3_2, view, list)
            }
            6 -> {
                val ad = bar as com.applovin.impl.sdk.ad.b_2
                val callback = baz as c_2.b_2
                c_2.a(fo as c_2, ad, callback)
            }
            7 -> {
                val token = bar as String
                val topic = baz as String
                (fo as CrashlyticsCore).setCustomKey(token, topic)
            }
            8 -> {
                // Both flags are read when run executes, not when the runnable is built, so later
                // writes to them count. With fo true and baz false, the list scrolls to 0 once;
                // with fo false, nothing happens.
                if ((fo as Ref.BooleanRef).element) {
                    val fragment = bar as NorLocalFragment
                    // A null binding skips the scroll without error.
                    val binding = fragment.binding as FragmentNorLocalBinding?
                    binding?.recyclerView?.scrollToPosition(0)

                    val scrollListener = fragment.exposureTracker
                    if (scrollListener != null) {
                        // Reset to match the new top position; skipped when there is no exposure
                        // tracker.
                        scrollListener.lastVisibleItem = 0
                    }

                    if ((baz as Ref.BooleanRef).element) {
                        // The binding is read again rather than reusing the first value.
                        val binding2 = fragment.binding as FragmentNorLocalBinding?
                        val recyclerView = binding2?.recyclerView
                        if (recyclerView != null) {
                            app.util5.scrollToPosition(recyclerView, 0)
                        }
                    }
                }
            }
            9 -> {
                val bridge = fo as PagAdEventBridge
                val exception = baz as Exception
                // Note the order: bar is the string and baz the exception.
                bridge.onImageLoadFailed(bar as String, exception)
            }
            else -> {
                val str = baz as String
                // Every index outside 0 to 9, including negative ones, lands here.
                com.anythink.basead.webtemplet.a.c_2.a(fo as com.anythink.basead.webtemplet.a.c_2, bar as e_2, str)
            }
        }
    }
}
