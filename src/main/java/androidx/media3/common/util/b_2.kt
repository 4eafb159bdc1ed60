package androidx.media3.common.util

import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.audio.AudioRendererEventListener

import app.vip.product.RefreshCoroutine
import app.crash.CrashGuard
import collections.CollectionUtils2
import app.coroutine.CoroutineLauncher
import graph.ReportResponse
import graph.RequestBatch

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.facebook.GraphRequest
import com.facebook.appevents.j
import com.facebook.appevents.o_2
import com.facebook.appevents.r
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.maticoo.sdk.video.exo.M
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.telrenia.android.localnews.widget.CoverImageView
import com.tradplus.ads.mgr.AdShareMgr

import news.holder.NorPostItemHolder
import ui.binding.ProductBinding

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.g0_2

import future.SourceFuture
import future.ResultFuture

/** Runnable that performs one of several deferred calls, selected by [n]. */
class b_2(@JvmField val n: Int, @JvmField val u: Any?, @JvmField val v: Any?) : Runnable {
    /**
     * The dispatch pattern matches class a: u and v must match the types of the selected call, or
     * the cast throws.
     */
    override fun run() {
        when (n) {
            0 -> BackgroundThreadStateHandler.b(u as BackgroundThreadStateHandler<*>, v)
            1 -> Util.b(u as ResultFuture, v as SourceFuture)
            2 -> AudioRendererEventListener.EventDispatcher.m(u as AudioRendererEventListener.EventDispatcher, v as String)
            // u.n must hold a String, because it is cast and used as the second argument.
            3 -> RecommendModuleActionEvent.Companion.onEvent("Detail", (u as g0_2).n as String, "show", v as News)
            4 -> com.applovin.impl.adview.a.a(u as com.applovin.impl.adview.a, v as MotionEvent)
            5 -> MaxFullscreenAdImpl.b_2.b(u as MaxFullscreenAdImpl.b_2, v as MaxAd)
            6 -> {
                val accessTokenAppId = u as com.facebook.appevents.a
                val appEvent = v as com.facebook.appevents.d_2
                if (!CrashGuard.isTracked(j::class.java)) {
                    try {
                        val collection = j.c
                        // The lookup and the append share one lock on j.c. If no state exists for
                        // the id, the event is dropped.
                        synchronized(collection) {
                            val state = collection.d(accessTokenAppId)
                            state?.a(appEvent)
                        }
                        // Flush once the threshold is passed, otherwise schedule a delayed flush
                        if (o_2.a.b() != com.facebook.appevents.m_2.EXPLICIT_ONLY && j.c.c() > j.b) {
                            // The comparison is strict, so a count equal to j.b does not flush
                            // yet. In EXPLICIT_ONLY mode the count is never checked here.
                            j.d(r.EVENT_THRESHOLD)
                        } else if (j.e == null) {
                            // A non-null j.e means a delayed flush is already pending, so new
                            // events never queue a second one.
                            j.e = j.d.schedule(j.f, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.reportError(j::class.java, e)
                    }
                }
            }
            7 -> com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.e(u as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher, v as DecoderCounters)
            9 -> VideoRendererEventListener.EventDispatcher.b(u as VideoRendererEventListener.EventDispatcher, v as Exception)
            8 -> DrmSessionEventListener.EventDispatcher.f(u as DrmSessionEventListener.EventDispatcher, v as DrmSessionEventListener)
            10 -> CrashlyticsCore.j(u as CrashlyticsCore, v as SettingsProvider)
            11 -> FirebaseMessaging.o(u as FirebaseMessaging, v as TaskCompletionSource<*>)
            12 -> AdShareMgr.c(u as AdShareMgr, v as ViewGroup)
            13 -> {
                val cover = (u as NorPostItemHolder).binding.coverImage
                val post = v as PostContent
                val imgList: Iterable<PostContentImage> = post.imgList
                // Both lists follow imgList order, so index i in bigUrls and thumbUrls refers to
                // the same image. An empty imgList gives two empty lists.
                val bigUrls = ArrayList<String>(CollectionUtils2.sizeOrDefault(imgList))
                for (image in imgList) {
                    bigUrls.add(image.bigUrl)
                }
                val imgList1: Iterable<PostContentImage> = post.imgList
                val thumbUrls = ArrayList<String>(CollectionUtils2.sizeOrDefault(imgList1))
                for (image in imgList1) {
                    thumbUrls.add(image.thumbUrl)
                }
                CoverImageView.setCovers(cover, bigUrls, thumbUrls, 4, 8)
            }
            14 -> {
                val guessWordActivity = u as GuessWordActivity
                // If the activity is finishing, the animation is skipped. The view otherwise eases
                // to alpha 1, scale 1 and no offset over 300 ms, and tension 1.2 lets it pass the
                // end values briefly.
                if (!guessWordActivity.isFinishing) {
                    val view = v as View
                    view.animate().alpha(1f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(OvershootInterpolator(1.2f)).start()
                }
            }
            15 -> {
                // Both checks must pass before the search starts on the activity.
                if (!(u as SelectSubjectActivity).isFinishing) {
                    if (!u.isDestroyed) {
                        u.startSearchTag(v as String)
                    }
                }
            }
            16 -> (u as com.maticoo.sdk.video.exo.video.w_2).d(v as com.maticoo.sdk.video.exo.decoder.f_2)
            17 -> (u as com.maticoo.sdk.video.exo.drm.i).b(v as M)
            18 -> CoroutineLauncher.launch((u as ProductFragment).lifecycleScope, null, null, RefreshCoroutine(v as ProductBinding, null), 3)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val l = u as ArrayList<Pair<*, *>>
                val response = v as RequestBatch
                // Every request gets its own response first, so the batch callbacks run only after
                // all per-request callbacks.
                for (a in l) {
                    val request = a.first as GraphRequest.b_2
                    val value = a.second
                    request.b(value as ReportResponse)
                }
                @Suppress("UNCHECKED_CAST")
                for (callback in response.callbacks as ArrayList<RequestBatch.Callback>) {
                    callback.onBatchCompleted(response)
                }
            }
        }
    }
}
