package androidx.media3.exoplayer.source.ads

import android.content.Context
import com.applovin.impl.s1_2
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1nSDK
import androidx.profileinstaller.ProfileInstaller
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.o_2
import com.maticoo.sdk.video.exo.drm.e_2
import com.maticoo.sdk.video.exo.drm.k_2
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.topic.TopicFragment
import app.crash.CrashGuard
import ui.binding.ItemTopicBinding
import app.dispatch.DispatchRunnable

/** Runs one of several deferred tasks on [fo], chosen by [index]. */
class AdsDispatchRunnable(val fo: Any, val index: Int) : Runnable {
    /**
     * Each index expects fo to be one specific type, so a mismatched fo throws ClassCastException.
     * Any index other than 0 to 7 falls through to the Context branch.
     */
    override fun run() {
        when (index) {
            0 -> (fo as AdsMediaSource).maybeThrowSourceInfoRefreshError()
            1 -> s1_2.D(fo as s1_2)
            2 -> (fo as AFd1nSDK).afRDLog().AFInAppEventParameterName()
            3 -> {
                // fo is the SDK's flush reason, which the public flush does not take.
                // Skipped once CrashGuard tracks the logger. A failure is reported rather than
                // rethrown.
                if (!CrashGuard.isTracked(AppEventsLogger::class.java)) {
                    try {
                        // The SDK flushes its queued app events.
                        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).flush()
                    } catch (e: Throwable) {
                        CrashGuard.reportError(AppEventsLogger::class.java, e)
                    }
                }
            }
            4 -> o_2.g(fo as o_2)
            5 -> (fo as e_2).run { k_2.a(this) }
            6 -> (fo as HeadlinesFragment).runPendingTask()
            7 -> {
                val fragment = fo as TopicFragment
                // With a null binding nothing is posted. Otherwise DispatchRunnable index 18 runs
                // 500 ms later.
                val itemTopicBinding = fragment.binding as ItemTopicBinding?
                itemTopicBinding?.contentList?.postDelayed(DispatchRunnable(fragment, 18), 500L)
            }
            else -> ProfileInstaller.writeProfile(fo as Context)
        }
    }
}
