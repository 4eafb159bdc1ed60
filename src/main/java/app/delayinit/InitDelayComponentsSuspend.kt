/*
 * Starts deferred startup work as sibling coroutines in the caller's scope: it reschedules the
 * periodic push worker, configures and fetches remote config once per process on the IO
 * dispatcher, and runs two permission status checks. The remote config path hands off to
 * RemoteConfigHelper.startInit only after a successful fetch and activate, and flags on that
 * helper keep repeated calls from redoing the setup.
 */
package app.delayinit

import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushWorker
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.install.source.RemoteConfigHelper

internal class InitDelayComponentsSuspend(
    private val application: NewsApplication
) {

    object RemoteConfigKey {
        const val AD_SCREEN_LOAD_TIME = "AD_ScreenLoad_Time"
        const val NEW_OPEN_SCREEN = "New_Open_Screen"
        const val KEY_BACKGROUND_FCM_RECEIVER = "Key_Bbackground_Fcm_Receiver"
        const val AD_IMPRESSION_ACTIVE = "AdImpression"
        const val OPEN_INTERSTITIAL_LOAD_ACTIVE= "OpenInterstitialLoad"

    }

    /**
     * Each launch is a child of the receiver scope, so the coroutines run concurrently and are
     * cancelled with that scope; only the notice permission job is returned, so joining it does
     * not wait for the other four.
     */
    suspend fun CoroutineScope.initDelayComponents(): Job {
        launch {
            app.util5.failedImageNewsIds
        }


        launch {
            // Re-register the periodic push work under its tag
            val request = PeriodicWorkRequestBuilder<PushWorker>(15, TimeUnit.MINUTES)
                .addTag("PushWorker")
                .build()
            // Cancelling by tag before enqueueing keeps a repeat call from adding a second copy of
            // the 15 minute periodic request, which is WorkManager's minimum period.
            val workManager = WorkManager.getInstance(application)
            workManager.cancelAllWorkByTag("PushWorker")
            workManager.enqueue(request)
        }

        launch(Dispatchers.IO) {
            try {
                // The ready flag is set before any fetch work, so a later call skips this block
                // even if the fetch below fails.
                if (!RemoteConfigHelper.remoteConfigReady) {
                    RemoteConfigHelper.remoteConfigReady = true

                    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    val configSettings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(12 * 60 * 60L)
                        .build()
                    firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                    // Defaults are strings and stay in effect for every key until a fetch is
                    // activated.
                    firebaseRemoteConfig.setDefaultsAsync(
                        mapOf(
                            RemoteConfigKey.NEW_OPEN_SCREEN to "2000",
                            RemoteConfigKey.AD_SCREEN_LOAD_TIME to "7000",
                            RemoteConfigKey.KEY_BACKGROUND_FCM_RECEIVER to "1",
                            RemoteConfigKey.AD_IMPRESSION_ACTIVE to "1",
                            RemoteConfigKey.OPEN_INTERSTITIAL_LOAD_ACTIVE to "1"
                        )
                    )
                    firebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful
                            ) {
                                try {
                                    // The result is true only when newly fetched values were
                                    // activated; false still means the active config is usable.
                                    // startInit runs at most once per process.
                                    if (task.result != null) {
                                        RemoteConfigHelper.remoteConfigIsValid = true
                                        if (!RemoteConfigHelper.remoteConfigInitSuccess) {
                                            RemoteConfigHelper.remoteConfigInitSuccess = true
                                            RemoteConfigHelper.startInit()
                                        }
                                    }
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }
                            }
                        }
                    // Passing true forces a fresh installation auth token instead of a cached one.
                    FirebaseInstallations.getInstance().getToken(true)
                        .addOnCompleteListener { task ->
                        }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        // The two permission checks run in separate coroutines, so one stalling does not delay the
        // other.
        launch {
            PermissionStatusEvent.checkPermissionStatus()
        }

        return launch {
            PermissionStatusEvent.checkNoticePermissionStatus()
        }

    }
}
