/*
 * Runs one of thirteen numbered actions, or a default keyboard action, chosen by mode, with target
 * and argument cast to whatever types that branch needs. Callers bundle a receiver and one value
 * into the runnable, so if the mode and the payload types don't match, run fails with a
 * ClassCastException. The index upload branch and the SDK setup branch catch failures, and the
 * guide popup branch discards them. The splash impression branch stops early unless the ad view
 * passes its visibility, size, cover and count checks.
 */
package app.dispatch

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.recyclerview.widget.LinearLayoutManager
import news.CommentGuideController
import app.crash.CrashGuard
import app.dao.HistoryTodayHelper
import kotlinx.coroutines.channels.ProducerScope
import app.init.InitParams
import app.init.SdkInitializer
import app.news.detail2.ImpressionViewHolder
import com.facebook.FacebookSdk
import app.report.EventReporter
import app.report.ReporterHolder
import app.sdk.ConfigLoader
import app.tracking.TrackingRequester
import app.util5.scrollToPositionPost
import ads.flags.SdkFlags
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.b8_2
import com.facebook.AccessToken
import com.facebook.internal.Utility
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.ConfigUpdate
import kotlinx.coroutines.channels.trySendBlocking
import com.iab.omid.library.tradplus.adsession.AdEvents
import com.maticoo.sdk.video.exo.drm.u_2
import com.maticoo.sdk.video.exo.drm.v_2
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.bean.TPNativeInfo
import com.tp.adx.sdk.util.InnerLog
import com.tp.common.InnerImpressionUtils
import com.tp.vast.VastManager
import kotlin.jvm.internal.Ref.IntRef
import ui.binding.ForYouNewsBinding
import ui.binding.SearchBarBinding3

class CallbackRunnable : Runnable {
    /**
     * Selects the branch in run. Values 0 to 12 have their own branches, and any other value falls
     * to the else branch, which shows the keyboard for a search input.
     */
    val mode: Int
    /**
     * Receiver of the action in most modes. When the runnable is built through the String-taking
     * constructor, this holds that String, such as the payload in mode 0 or the log message in
     * mode 5.
     */
    val target: Any?
    val argument: Any?

    constructor(mode: Int, target: Any?, argument: Any?) {
        this.mode = mode
        this.target = target
        this.argument = argument
    }

    /**
     * Swaps the last two parameters so that a String passed third lands in target and the second
     * value lands in argument. For example, (4, webView, url) yields target = url and argument =
     * webView, which matches the casts in run.
     */
    constructor(mode: Int, argument: Any?, target: String?) : this(mode, target, argument)

    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 hashes the payload and submits it only when the MD5 digest differs from
                // indexer.lastHash, or when hashing gives null. Identical payloads are not resent
                // while lastHash still matches.
                val payload = target as String
                val indexer = argument as IndexManager
                // Does nothing while CrashGuard.isTracked returns true for IndexManager.
                // Otherwise, any Throwable is reported to CrashGuard instead of escaping run.
                if (!CrashGuard.isTracked(IndexManager::class.java)) {
                    try {
                        val digest = Utility.md5hash(payload)
                        val token = AccessToken.getCurrentAccessToken()
                        if (digest == null || digest != indexer.lastHash) {
                            // The request carries the payload, the current access token (which can
                            // be null) and the app id, and the digest is passed to submitIndex
                            // alongside it.
                            indexer.submitIndex(IndexManager.RequestBuilder.build(payload, token, FacebookSdk.getApplicationId()), digest)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.reportError(IndexManager::class.java, e)
                    }
                }
            }
            // invalidate() moves the preload on to the next source in ranking order.
            1 -> (target as BasePreloadManager<*, *>).invalidate()
            2 -> (target as VideoRendererEventListener.EventDispatcher).videoCodecError(argument as Exception)
            3 -> (target as AppLovinFullscreenActivity).dismiss()
            // Modes 4 and 5 expect the String in target, where the swapping constructor places it.
            4 -> b8_2.d(argument as WebView, target as String)
            5 -> (argument as CrashlyticsCore).log(target as String)
            // trySendBlocking blocks the running thread until the channel accepts the update or is
            // closed. It reports failure in its result rather than throwing.
            6 -> (target as ProducerScope<ConfigUpdate>).trySendBlocking(argument as ConfigUpdate)
            7 -> {
                val news = argument as News
                // The flag only picks the event label: AI_relate_news when an impression is
                // pending, relate_news otherwise.
                if ((target as ImpressionViewHolder).pendingImpression) {
                    RecommendModuleActionEvent.onEvent("Detail", "AI_relate_news", "show", news)
                } else {
                    RecommendModuleActionEvent.onEvent("Detail", "relate_news", "show", news)
                }
            }
            8 -> {
                val controller = target as CommentGuideController
                val anchor = argument as View
                try {
                    // Nothing is shown when guideDialog is null, and any error from showing the
                    // popup is discarded.
                    controller.guideDialog?.showAtAnchor(anchor)
                } catch (_: Throwable) {
                }
            }
            9 -> (target as u_2).c(argument as v_2)
            10 -> {
                val fragment = target as ForyouFragment
                // Scrolls the list to local.element twice: first at once through the
                // LinearLayoutManager with offset 0, then through scrollToPositionPost. Either
                // step is skipped if the binding, the list or the manager it needs is null.
                val binding = fragment.binding as ForYouNewsBinding?
                val manager = binding?.list?.layoutManager as? LinearLayoutManager
                val local = argument as IntRef
                manager?.scrollToPositionWithOffset(local.element, 0)
                (fragment.binding as ForYouNewsBinding?)?.list?.scrollToPositionPost(local.element)
            }
            11 -> {
                val ctx = target as Context
                val init = argument as InitParams
                // The loading flag is cleared on every path by the caller that set it
                // Only the caller that flips the flag from false to true runs initialisation;
                // a caller that finds it already true skips it.
                val claimed = SdkFlags.loaded.compareAndSet(false, true)
                try {
                    if (claimed) {
                        try {
                            // With the flag claimed, the reporter is initialised and its batch
                            // size is set to 5 under its own lock. Then config is loaded, the
                            // initialized flag and initStarted are set, and the SDK starts.
                            val reporter: EventReporter = ReporterHolder.instance
                            reporter.init(ctx)
                            synchronized(reporter) {
                                reporter.batchSize = 5
                            }
                            ConfigLoader.instance.load(ctx)
                            SdkFlags.initialized.set(true)
                            init.sdk.initStarted = true
                            SdkInitializer.start(init.sdk, init.appId, init.appKey, init.listener)
                        } catch (_: Exception) {
                            // If any earlier step throws, the SDK is still started from here, but
                            // initStarted and the initialized flag may be left unset.
                            SdkInitializer.start(init.sdk, init.appId, init.appKey, init.listener)
                        }
                    }
                } finally {
                    if (claimed) SdkFlags.loaded.set(false)
                }
            }
            12 -> {
                // Pick the main image asset, check visibility and coverage, then fire impression tracking
                val splash = target as InnerSplashMgr
                val nativeInfo: TPNativeInfo? = splash.q
                var img: TPNativeInfo.Asset.Img? = null
                // Asset id 201 with an image is preferred. Id 203 is tried only if none is found,
                // and img stays null if neither id has an image.
                if (nativeInfo != null) {
                    val assets = nativeInfo.getAssets()
                    for (asset in assets) {
                        if (201 == asset.id && asset.img != null) {
                            img = asset.img
                            break
                        }
                    }
                    if (img == null) {
                        for (asset in assets) {
                            if (203 == asset.id && asset.img != null) {
                                img = asset.img
                                break
                            }
                        }
                    }
                }
                // The visibility and size checks run only when needViewVisible(splash.m) returns
                // true. The cover and count checks always run.
                val viewVisible = InnerImpressionUtils.needViewVisible(splash.m)
                val adView = argument as ViewGroup
                if (viewVisible) {
                    // isShown also requires every ancestor to be visible.
                    if (!(adView.visibility == View.VISIBLE && adView.isShown)) {
                        InnerLog.v("InnerSDK", "view is not visible")
                        splash.a(adView)
                        return
                    }
                    // Both width and height must exceed 100 pixels, and part of the view must be
                    // visible on screen according to getGlobalVisibleRect. A 100 by 300 view fails
                    // this check.
                    if (!(adView.width > 100 && adView.height > 100 && adView.getGlobalVisibleRect(Rect()))) {
                        splash.a(adView)
                        return
                    }
                }
                // Without a chosen image, the cover check receives 0 for both width and height.
                val cover = InnerImpressionUtils.isCover(adView, splash.m, img?.w ?: 0, img?.h ?: 0)
                if (cover) {
                    splash.a(adView)
                    return
                }
                // C counts the runs that get past the earlier checks. If getValidCount returns 3,
                // the first two such runs pass the view to splash.a and return, and the third goes
                // on to record the impression.
                val c = splash.C + 1
                splash.C = c
                if (c < InnerImpressionUtils.getValidCount(splash.m)) {
                    splash.a(adView)
                    return
                }
                // From here the impression is recorded. OMID loaded and impression events fire
                // only when a session exists, followed by the show-end call, creative-view and
                // VAST tracking, and the impression callback.
                splash.B = adView
                val session = splash.k
                if (session != null) {
                    val events = AdEvents.createAdEvents(session)
                    if (events != null) {
                        events.loaded()
                        events.impressionOccurred()
                    }
                }
                if (splash.n != null) {
                    splash.n.sendShowEndAd(1)
                }
                HistoryTodayHelper.getInstance()
                HistoryTodayHelper.fireCreativeViewTrackers(splash.d())
                TrackingRequester.send(splash.o, splash.n, VastManager.getVastNetworkMediaUrl(splash.d()))
                val imp = splash.e
                if (imp != null) {
                    imp.onAdImpression()
                }
            }
            else -> {
                // Expects a SearchBarBinding3 argument and a NewsCommentActivity target.
                val binding = argument as SearchBarBinding3
                (target as NewsCommentActivity).showKeyboard(binding.searchInput)
            }
        }
    }
}
