/*
 * Forwards many single-method callback interfaces to one stored target object, and each override
 * casts that target to the type it needs. Which interface a caller registers the instance under
 * decides which override runs. For refresh and fragment-result callbacks, kind also decides what
 * type the target must be and what is done with it. The only state is target and kind, both fixed
 * at construction. A target of the wrong type fails with ClassCastException only when the callback
 * fires, not when the instance is created. Two overrides reach private library members through
 * reflection.
 */
package app.callbacks

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Display

import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ts.SeiReader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.applovin.impl.v4_2
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonIOException
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.ResidentStyleSettingsActivity
import com.jalvator.ads.optAdApi.helper.AssistCallback
import com.tencent.mmkv.MMKV

import ad.novamob.AdAnalytics
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels as EventBusProvider
import app.coroutine.CoroutineLauncher
import push.NotificationHelper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Shared callback that forwards to [target]; [kind] selects the behaviour of the
 * callbacks that are used by several call sites.
 */
class ForwardingCallback(val target: Any?, val kind: Int = 0) :
    SwipeRefreshLayout.OnRefreshListener,
    ListenerSet.Event<AnalyticsListener>,
    RequirementsWatcher.Listener,
    ReorderingBufferQueue.OutputConsumer,
    androidx.fragment.app.FragmentResultListener,
    com.maticoo.sdk.video.exo.upstream.cache.n_2,
    androidx.arch.core.util.Function<Any?, Any?>,
    com.applovin.impl.sdk.c_2.b_2,
    com.google.gson.internal.ObjectConstructor<Any>,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    AssistCallback,
    OnCompleteListener<Any> {

    /**
     * Passes the three counts to the target's method of the same name, unchanged and in the same
     * order.
     */
    override fun a(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        (target as com.maticoo.sdk.video.exo.offline.o_2).a(requestLength, bytesCached, newBytesCached)
    }

    override fun apply(input: Any?): Any? {
        // Hands the target and the input to the static g and returns its result untouched; the
        // input must be a v4_2 or the cast throws.
        return com.applovin.impl.sdk.ad.b_2.g(target as com.applovin.impl.sdk.ad.b_2, input as v4_2)
    }

    override fun onRefresh() {
        // Kind 1 means the target is a UserReactionAndPostFragment and 0, the default, a
        // MyContentPostFragment; any other kind, for example 2, treats it as a LocalFragment.
        when (kind) {
            1 -> {
                (target as UserReactionAndPostFragment).refresh(true, true)
            }

            0 -> {
                (target as MyContentPostFragment).loadPosts(true)
            }

            else -> {
                val fragment = target as LocalFragment
                // Reloads from page 1, then logs the refresh with the localized home-local label
                // as the From value.
                fragment.requestPage(1)
                UpEventUtils.instance.logEventWithPair(
                    "Sum_Refresh_Click",
                    "From",
                    fragment.getString(R.string.App_Home_Local)
                )
            }
        }
    }

    override fun consume(presentationTime: Long, data: ParsableByteArray) {
        // The timestamp and payload go unchanged to the reader's caption outputs (its consume()
        // would queue them again), so ordering is whatever the queue delivers.
        val outputs = SeiReader::class.java.getDeclaredField("outputs").apply { isAccessible = true }
        // getDeclaredField throws NoSuchFieldException on every call if the reader has no field
        // with this name.
        CeaUtil.consume(presentationTime, data, outputs.get(target as SeiReader) as Array<TrackOutput>)
    }

    override fun construct(): Any {
        // Never returns: an object construction attempt always fails with JsonIOException, whose
        // message is the target, so the target must be a String.
        throw JsonIOException(target as String)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity: Context = target as SearchActivity
        tab.setText(
            when (position) {
                0 -> activity.getString(R.string.App_Tab_News)
                1 -> activity.getString(R.string.App_Tab_Media)
                2 -> activity.getString(R.string.App_Comment_Sent)
                else -> activity.getString(R.string.App_Tab_News)
            }
        )
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Kind 13 drives the resident-notification setting, kind 5 the news font change, and every
        // other kind the nickname photo result.
        when (kind) {
            13 -> {
                // Bundle.getInt gives 0 for a missing key, so a result with no "result" entry is
                // handled like 0, the close choice; -1 is logged as a cancel, and any other value
                // does nothing.
                val value = result.getInt("result")
                if (value != -1) {
                    if (value == 0) {
                        UpEventUtils.instance.logEvent("Me_NotificationBar_RetainClose_Click")
                        try {
                            // A failed write is swallowed and the string from e.toString() is
                            // discarded, so the switch button is still turned off.
                            MMKV.defaultMMKV().encode("mmkv_key_resident_switch", false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        val activity = target as ResidentStyleSettingsActivity
                        activity.updateSwitchButton(false)
                        // The cancel runs in the activity's lifecycle scope, so it does not run if
                        // the activity is destroyed before the coroutine executes.
                        activity.lifecycleScope.launch { NotificationHelper.cancelClickedNotification(10001) }
                    }
                } else {
                    UpEventUtils.instance.logEvent("Me_NotificationBar_RetainCancel_Click")
                }
            }

            // Under kind 5 only this one request key is acted on; results under any other key are
            // ignored.
            5 -> when (requestKey) {
                "typeface_font_request_key" -> {
                    val event = NewsFontChangeEvent()
                    val eventBus = EventBusProvider.get()
                    // With no bus from the provider nothing is posted, but the stored result is
                    // still cleared afterwards.
                    if (eventBus != null) {
                        eventBus.post(false, NewsFontChangeEvent::class.java.name, event)
                    }
                    (target as NewsDetailActivity).supportFragmentManager.clearFragmentResult("typeface_font_request_key")
                }
            }

            else -> {
                val action = result.getString("action")
                val maybeUri = result.getParcelable<Uri>("photo_uri")
                val activity = target as ModifyNickNameActivity
                // A missing photo_uri, or an action other than these two, does nothing; each
                // action hands the Uri to a different activity coroutine.
                if (action == "take_photo") {
                    maybeUri?.let { uri ->
                        activity.lifecycleScope.launch { activity.selectedPhotoCoroutine(uri) }
                    }
                } else if (action == "select_gallery") {
                    maybeUri?.let { uri ->
                        activity.lifecycleScope.launch { activity.secondPhotoCoroutine(uri) }
                    }
                }
            }
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        // The target must be the event time itself, and every listener receives it through
        // onDrmSessionReleased.
        listener.onDrmSessionReleased(target as AnalyticsListener.EventTime)
    }

    /**
     * The task is not inspected, so a failed task also invokes the target with true; a null target
     * makes this a no-op.
     */
    override fun onComplete(task: Task<Any>) {
        (target as Function1<Any?, Any?>?)?.invoke(true)
    }

    /**
     * If the invoked method throws, the exception arrives here wrapped in
     * InvocationTargetException.
     */
    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, requirements: Int) {
        // The manager takes the watcher's new state of unmet requirements, as its own listener does.
        DownloadManager::class.java.getDeclaredMethod("onRequirementsStateChanged", RequirementsWatcher::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(target as DownloadManager, requirementsWatcher, requirements)
    }

    override fun reInitSdk() {
        // Initialises AdAnalytics again with the target, which must be the Application.
        AdAnalytics.init(target as Application)
    }

    override fun a(eventData: com.applovin.impl.sdk.c_2.a) {
        // Passes the target and the event data to the static b and ignores any result.
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, eventData)
    }
}
