/*
 * Packs many unrelated deferred calls into a single Runnable, selected by the integer n, with two
 * untyped operands u and v. The run() method casts the operands to whatever the chosen case needs
 * and then calls into audio, video, DRM, ads, messaging, UI or Graph request code. Some cases do
 * more than one step: case 11 blocks on a token task, case 13 builds two URL lists, cases 14 and
 * 15 check activity state first, and the default case delivers request and batch callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import app.coroutine.CoroutineLauncher
import com.facebook.GraphResponse
import com.facebook.GraphRequestBatch

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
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

import kotlin.jvm.internal.Ref

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

/** Runnable that performs one of several deferred calls, selected by [n]. */
class DeferredCallRunnable2(@JvmField val n: Int, @JvmField val u: Any?, @JvmField val v: Any?) : Runnable {
    /**
     * The dispatch pattern matches DeferredCallRunnable: u and v must match the types of the selected call, or
     * the cast throws.
     */
    override fun run() {
        // Cases are matched by value, so the order in which they are written makes no difference;
        // any n outside 0..18 runs the Graph batch branch.
        when (n) {
            0 -> (u as BackgroundThreadStateHandler<Any?>).setStateInBackground(v)
            // Cancellation is passed one way only: if u was cancelled, v is cancelled without
            // interrupting it, and if u was not cancelled, nothing happens.
            1 -> if ((u as SettableFuture<*>).isCancelled) (v as ListenableFuture<*>).cancel(false)
            2 -> (u as AudioRendererEventListener.EventDispatcher).decoderReleased(v as String)
            // u must be an ObjectRef whose element is a non-null String, or the cast throws.
            3 -> RecommendModuleActionEvent.Companion.onEvent("Detail", (u as Ref.ObjectRef<*>).element as String, "show", v as News)
            4 -> (u as com.applovin.impl.adview.a).a(v as MotionEvent)
            5 -> (u as MaxAdListener).onAdHidden(v as MaxAd)
            6 -> {
                val accessTokenAppId = u as com.facebook.appevents.AccessTokenAppIdPair
                val appEvent = v as com.facebook.appevents.AppEvent
                // The event is logged for its app id; the SDK queues it and flushes once its
                // threshold is passed, otherwise after a delay.
                AppEventQueue.add(accessTokenAppId, appEvent)
            }
            7 -> (u as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher).disabled(v as DecoderCounters)
            9 -> (u as VideoRendererEventListener.EventDispatcher).videoCodecError(v as Exception)
            8 -> (u as DrmSessionEventListener.EventDispatcher).let { (v as DrmSessionEventListener).onDrmSessionReleased(it.windowIndex, it.mediaPeriodId) }
            10 -> (u as CrashlyticsCore).doBackgroundInitializationAsync(v as SettingsProvider)
            // Tasks.await blocks the running thread until the token task finishes; any failure,
            // including the exception await throws when called on the main thread, is passed to
            // the caller through setException rather than thrown.
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val result = v as TaskCompletionSource<String>
                try {
                    result.setResult(Tasks.await((u as FirebaseMessaging).token))
                } catch (e: Exception) {
                    result.setException(e)
                }
            }
            12 -> AdShareMgr.c(u as AdShareMgr, v as ViewGroup)
            13 -> {
                val cover = (u as NorPostItemHolder).binding.coverImage
                val post = v as PostContent
                val imgList: Iterable<PostContentImage> = post.imgList
                // The initial capacity is the size of imgList when it is a Collection and 10
                // otherwise; three images, for example, give a capacity of 3.
                val bigUrls = ArrayList<String>((imgList as? Collection<*>)?.size ?: 10)
                for (image in imgList) {
                    bigUrls.add(image.bigUrl)
                }
                // The second pass reads imgList again in the same order, so the two lists line up
                // index by index: bigUrls[i] and thumbUrls[i] come from the same image.
                val imgList1: Iterable<PostContentImage> = post.imgList
                val thumbUrls = ArrayList<String>((imgList1 as? Collection<*>)?.size ?: 10)
                for (image in imgList1) {
                    thumbUrls.add(image.thumbUrl)
                }
                cover.setCovers(bigUrls, thumbUrls)
            }
            14 -> {
                val guessWordActivity = u as GuessWordActivity
                // The entrance animation is skipped once the activity is finishing; otherwise the
                // view springs to full opacity and scale at zero offset over 300 ms, overshooting
                // with tension 1.2.
                if (!guessWordActivity.isFinishing) {
                    val view = v as View
                    view.animate().alpha(1f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(OvershootInterpolator(1.2f)).start()
                }
            }
            15 -> {
                // The search starts only while the activity is neither finishing nor destroyed, so
                // a late runnable does not touch a torn-down screen.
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
                // Each pair's first value must be a GraphRequest.Callback and its second a
                // non-null GraphResponse; all the per-request callbacks run before any batch
                // callback.
                @Suppress("UNCHECKED_CAST")
                val l = u as ArrayList<Pair<*, *>>
                val response = v as GraphRequestBatch
                for (a in l) {
                    val request = a.first as GraphRequest.Callback
                    val value = a.second
                    request.onCompleted(value as GraphResponse)
                }
                @Suppress("UNCHECKED_CAST")
                for (callback in response.callbacks as ArrayList<GraphRequestBatch.Callback>) {
                    callback.onBatchCompleted(response)
                }
            }
        }
    }
}
