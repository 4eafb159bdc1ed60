/*
 * Runs one of fourteen numbered actions, or a default keyboard action, chosen by mode, with target
 * and argument cast to the types each branch needs. Mode 0 works with CallbackRunnable's index
 * upload: it restarts IndexManager's repeating timer and clears lastHash, so the next payload
 * hashed there counts as new. The other branches either forward to a single call, guard against
 * failures, release a token after running a task, or act only on EditText views.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.crash.CrashGuard
import android.util.Log
import java.util.Timer
import java.util.TimerTask
import app.keyboard.KeyboardHelper
import app.redemption.ui.BonusAdapter
import app.theme.ThemeManager
import com.anythink.core.common.r.a.a_2
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.a3_2
import com.applovin.impl.r1_2
import com.applovin.impl.y4_2
import com.appsflyer.internal.AFi1qSDK
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.maticoo.sdk.video.exo.audio.w_2
import com.maticoo.sdk.video.exo.decoder.f_2
import com.maticoo.sdk.video.exo.drm.u_2
import com.maticoo.sdk.video.exo.drm.v_2
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import ui.binding.SearchBarBinding3

class DispatchRunnable2(
    val mode: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Cancels any previous timer before a new one replaces it. The task runs at once
                // and then every 1000 ms at a fixed rate. Scheduling a TimerTask that was already
                // scheduled or cancelled throws IllegalStateException, which is logged here, and
                // any other Throwable goes to CrashGuard.
                val indexer = target as IndexManager
                val task = argument as TimerTask
                if (!CrashGuard.isTracked(IndexManager::class.java)) {
                    try {
                        try {
                            indexer.indexTimer?.cancel()
                            // Clearing lastHash means the next digest compared in CallbackRunnable
                            // mode 0 differs, so that payload is submitted even if it is
                            // unchanged.
                            indexer.lastHash = null
                            indexer.indexTimer = Timer().apply {
                                scheduleAtFixedRate(task, 0, 1000)
                            }
                        } catch (e: Exception) {
                            Log.e(IndexManager.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.reportError(IndexManager::class.java, e)
                    }
                }
            }
            1 -> (target as Consumer<MediaSourceEventListener>).accept(argument as MediaSourceEventListener)
            2 -> {
                val task = argument as Runnable
                val token = target as ThemeManager.Token
                try {
                    // Releasing in finally frees the token even when the task throws.
                    task.run()
                } finally {
                    token.release()
                }
            }
            3 -> a_2.c(target as a_2, argument as String)
            4 -> (target as AppLovinFullscreenActivity).dismiss()
            5 -> r1_2.k(target as r1_2, argument as String)
            6 -> y4_2.e(target as y4_2, argument as a3_2)
            7 -> (target as AFi1qSDK).values(argument as Context)
            8 -> (target as CrashlyticsCore).logException(argument as Throwable)
            9 -> (target as RolloutsStateSubscriber).onRolloutsStateChanged(argument as RolloutsState)
            10 -> (target as w_2).c(argument as f_2)
            11 -> (target as u_2).b(argument as v_2)
            12 -> {
                val view = target as View
                val helper = argument as KeyboardHelper
                // Does nothing while CrashGuard.isTracked is true for KeyboardHelper, or when the
                // view is not an EditText. Errors from showKeyboard are reported to CrashGuard.
                if (!CrashGuard.isTracked(KeyboardHelper::class.java)) {
                    try {
                        if (view is EditText) {
                            helper.showKeyboard(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.reportError(KeyboardHelper::class.java, e)
                    }
                }
            }
            13 -> {
                val pcvh = argument as BonusAdapter.PointsCardHolder
                // The holder's points TextView becomes the adapter's pointsAnchorView, replacing
                // any earlier one.
                val textView = pcvh.binding.tvPoints
                (target as BonusAdapter).pointsAnchorView = textView
            }
            else -> run {
                // Any mode outside 0 to 13 shows the keyboard for the activity's search input, in
                // the same way as CallbackRunnable's default branch.
                val binding = argument as SearchBarBinding3
                (target as NewsCommentActivity).showKeyboard(binding.searchInput)
            }
        }
    }
}
