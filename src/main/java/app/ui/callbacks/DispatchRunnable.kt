/*
 * Runs one action chosen by kind, casting target to the type that action expects, so a target of
 * the wrong type throws ClassCastException. Kinds 0 to 12 each have their own branch, and any
 * other value, negatives included, falls to the ad style view branch. One branch pauses
 * listen-news playback and may offer a reward VIP dialog. Another replays a motion layout
 * transition and another starts an HTML ad load. The rest update views, destroy a WebView, load a
 * placement or set a boolean flag.
 */
package app.ui.callbacks

import android.os.Bundle
import android.webkit.WebView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentActivity
import app.ads.banner.AdStyleView
import app.location.CityLocator
import app.speech.PlaybackStatus
import ad.control.AdController
import ad.loader.PlacementLoader
import analytics.reporter.LaunchReporter
import com.applovin.impl.e3_2
import com.applovin.impl.s3_2
import com.google.android.exoplayer2.offline.DownloadHelper
import com.telrenia.analysis.AnalysisManager
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.dialog.LocationGuideDialog
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import java.util.Objects
import kotlin.jvm.internal.Ref
import ui.binding.TitleSubtitleBinding

/**
 * Runs one of several posted actions on [target], chosen by [kind].
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { // location guide: show the current city name
                // Nothing is shown when the dialog's binding is null.
                val b = (target as LocationGuideDialog).binding
                if (b != null) {
                    b.subtitleText.setText(CityLocator.getCurrentCity().cityName)
                }
            }
            1 -> com.anythink.core.common.r.a.g.r(target as com.anythink.core.common.r.a.g)
            2 -> (target as e3_2).notifyDataSetChanged()
            3 -> s3_2.a(target as s3_2)
            4 -> (target as WebView).destroy()
            5 -> target as com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback
            6 -> (target as DownloadHelper).periodCount
            7 -> {
                val manager = target as AnalysisManager
                // Submits only while AnalysisManager is not yet initialized, creating a fresh
                // LaunchReporter for that submission.
                if (!AnalysisManager.isInitialized) {
                    var reporter: LaunchReporter? = null
                    if (!AnalysisManager.isInitialized) {
                        reporter = LaunchReporter()
                    }
                    manager.submitEvent(reporter)
                }
            }
            8 -> InterstitialMgr.j(target as InterstitialMgr)
            9 -> (target as Ref.BooleanRef).element = true
            10 -> { // listen news: pause playback, then offer the reward VIP dialog
                val player = target as ListenNewsPlayer
                val engine = player.ttsEngine
                val speech = engine.tts
                // Speech is stopped only when the engine's tts exists and is speaking; a missing
                // or idle engine is left alone.
                if (speech != null && speech.isSpeaking) {
                    engine.tts?.stop()
                }
                Objects.toString(player.playbackState)
                // The paused state goes to the player view, to the service and full player dialog
                // when they exist, and then out as an event, so every observer sees the same
                // state.
                val state = player.playbackState
                state.status = PlaybackStatus.PAUSED
                player.playerView.updateState(player.playbackState)
                val service = player.service
                service?.onPlaybackStateChanged(PlaybackStatus.PAUSED)
                val fullPlayer = TTSFullPlayerDialog.instance
                fullPlayer?.updateState(player.playbackState)
                player.postPlaybackStateEvent()
                val activityRef = player.activityRef
                // Uses the player's own activity first and falls back to the last app activity.
                // Without a FragmentActivity, no dialog is offered.
                val activity = activityRef?.get() ?: ActivityLifecycleListener.lastAppActivity?.get()
                if (activity is FragmentActivity) {
                    val fmgr = activity.supportFragmentManager
                    val dlg = fmgr.findFragmentByTag(RewardVipDialogFragment::class.java.toString())
                    // A visible dialog under this tag that was opened with source 8 blocks a
                    // second one. A visible dialog with any other source does not block a new one.
                    if (dlg != null && dlg.isVisible) {
                        val arguments = dlg.arguments
                        if (8 == (arguments?.getInt("arg_reward_vip_from", 0) ?: 0)) {
                            return
                        }
                    }
                    RewardVipDialogFragment().also { d ->
                        d.arguments = Bundle().also { it.putInt("arg_reward_vip_from", 8) }
                        d.showDialog(activity.supportFragmentManager)
                    }
                }
            }
            11 -> { // motion layout: reset progress
                val layout = target as MotionLayout
                // Setting progress to 0 before transitionToEnd replays the transition from its
                // start, even if it had already finished.
                layout.setProgress(0f)
                layout.transitionToEnd()
            }
            12 -> (target as PlacementLoader).load(true)
            else -> { // ad style view: load html ad
                val view = target as AdStyleView
                // Both flags block a second load while one is requested or running. Each path that
                // drops the load clears them, so a later run can try again.
                if (!view.adRequested && !view.adLoading) {
                    view.adLoading = true
                    view.adRequested = true
                    val cs = view.slot
                    // Strips the 7-character app_ad_ prefix: slot app_ad_top gives prefix top and
                    // resultSlot NewsDetails_Html_Slot_top. Any other slot is used whole.
                    val prefix: CharSequence = if (cs.startsWith("app_ad_")) cs.subSequence(
                        7,
                        cs.length,
                    ) else cs
                    val resultSlot = "NewsDetails_Html_Slot_$prefix"
                    // While an insert skip is pending, the load is skipped and this slot's insert
                    // count is decremented instead.
                    if (AdController.hasPendingInsertSkip()) {
                        AdController.decrementInsertCount(resultSlot)
                        view.adLoading = false
                        view.adRequested = false
                    } else {
                        try {
                            // The load itself is posted to the view's queue, and the flags are
                            // reset if posting throws.
                            view.post(androidx.media3.exoplayer.source.ads.AdsArgsRunnable(view, resultSlot, prefix, 5))
                        } catch (throwable: Exception) {
                            throwable.message
                            view.adLoading = false
                            view.adRequested = false
                        }
                    }
                }
            }
        }
    }
}
