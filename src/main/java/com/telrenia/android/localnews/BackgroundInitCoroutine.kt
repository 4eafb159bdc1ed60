/*
 * Runs app startup work as five coroutines launched separately on the caller's scope: analytics
 * setup, cache setup, id fetching, ad setup, and a reset of stored preferences after an update
 * flag. The coroutines share no local state, so they can run in any order the scope's dispatcher
 * picks. Only the last coroutine's Job is returned, so joining it waits for the preference reset
 * alone. Inside the analytics coroutine the first-open marker is set before AnalysisManager.init
 * runs.
 */
package com.telrenia.android.localnews

import ad.control.AdController
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.k_2
import androidx.media3.exoplayer.analytics.AppInstanceIdListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrenia.analysis.AnalysisManager
import com.tencent.mmkv.MMKV
import deviceid.CustomId
import executor.AppExecutors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import providers.AnalysisParamsProvider
import settings.AppSettings
import app.storage.MmkvCache
import app.storage.UpgradeLauncher
import tasks.AnalysisFlushTask
import utils.InteractTracker
import app.util5.KvStore as PrefsUtil

class BackgroundInitCoroutine(private val application: NewsApplication) {
    fun start(coroutineScope: CoroutineScope): Job {
        coroutineScope.launch {
            val context = NewsApplication.Utils.getInstance()
            val firstInteractBooted = try {
                MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
            } catch (e: Exception) {
                // An unreadable value counts as not booted yet
                false
            }
            InteractTracker.firstInteractBooted = firstInteractBooted
            // A missing flag reads as false, so an install that never stored it is reported as a
            // first open.
            if (!firstInteractBooted) {
                AnalysisManager.firstOpen = true
            }
            val analysisManager = AnalysisManager.instance
            analysisManager.paramsProvider = AnalysisParamsProvider(context, 6)
            analysisManager.init(context, AppSettings.channel)
            val reportFuture = analysisManager.reportFuture
            // Scheduling only when no future exists or the last one has finished stops repeated
            // start calls from adding a second periodic task; the first run comes after a full
            // 60000 ms delay, not right away.
            if (reportFuture == null || reportFuture.isDone) {
                // Runs the periodic analysis task once a minute
                analysisManager.reportFuture = AppExecutors.instance.scheduledExecutor.scheduleAtFixedRate(
                    AnalysisFlushTask(analysisManager, 7),
                    60000L,
                    60000L,
                    TimeUnit.MILLISECONDS
                )
            }
            val analysisEventNames = AppConstants.analysisEventNames
            val eventNames = analysisManager.eventNames
            // Clearing before addAll makes the list match AppConstants exactly, with no duplicates
            // if start runs twice.
            eventNames.clear()
            eventNames.addAll(analysisEventNames)
            var appInstanceId = ""
            try {
                val cachedId = MMKV.defaultMMKV().decodeString("app_instance_id")
                if (cachedId != null) {
                    appInstanceId = cachedId
                }
            } catch (e: Exception) {
                // Keep the empty id so it gets fetched below
            }
            // The Firebase request is asynchronous, and this coroutine ends without waiting for
            // its result.
            if (TextUtils.isEmpty(appInstanceId)) {
                FirebaseAnalytics.getInstance(context).appInstanceId.addOnCompleteListener(AppInstanceIdListener(23) as OnCompleteListener<String?>)
            }
        }
        coroutineScope.launch {
            UpgradeLauncher.pendingUpgrade = k_2(16)
            MmkvCache.init(NewsApplication.Utils.getInstance())
        }
        coroutineScope.launch {
            CustomId.fetchIds(NewsApplication.Utils.getInstance(), null)
        }
        coroutineScope.launch {
            AdController.initAds(NewsApplication.Utils.getInstance())
        }
        return coroutineScope.launch {
            // The flag is set back to false along with the other resets, so this block runs once
            // each time the flag is set.
            if (PrefsUtil.getBoolean("key_update_app_now")) {
                PrefsUtil.putObject(null, "key_auth_model")
                PrefsUtil.putBoolean("key_update_app_now", false)
                PrefsUtil.putString("key_push_strategy_update_date", "")
                PrefsUtil.putString("KEY_LAST_CHECK_NOTICE_DATE", "")
            }
        }
    }
}
