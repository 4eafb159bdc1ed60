/*
 * Runs background housekeeping each time the worker fires. It records the refresh time, starts a
 * device check, fetches the app config at most once a day and refreshes the widget and
 * notifications. While the app is not in the foreground it also deletes old news once a day. It
 * then reports notification permission status, refreshes an expired VIP membership and finally
 * refreshes the resident notification. Each daily step compares a day string stored in MMKV with
 * today's string from DateUtils. Most steps are launched on AppScopes.defaultScope and are not
 * awaited, so success is returned before they finish; only the widget submission blocks the worker
 * thread.
 */
package com.telrenia.android.localnews.core.push.task

import app.chat.UserCenter
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import billing.UserPowerRepository
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.meltevan.WidgetNewsHelper
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.ui.settings.ResidentStyleSettingsActivity
import com.tencent.mmkv.MMKV
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.news.detail.PushNoticeHelper
import pushcore.SelectedPreferenceDataViewModel
import region.GeoCountryHelper
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.NotificationPermissionHelper

class PushWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val currentTime = System.currentTimeMillis()
        // A clock reading of 1 to 9999 ms ends the work at once with success, before any step
        // runs.
        if (currentTime in 1..9999) {
            return Result.success()
        }
        app.util5.lastRefreshMillis = currentTime

        AppScopes.defaultScope.launch {
            BackgroundUtils.maliciousDevice()
        }

        // Request the app config at most once a day
        val configRequestDay = try {
            // A failed read counts as no stored day, so the config is requested again. This worker
            // does not write the stored day.
            MMKV.defaultMMKV().decodeString("mmkv_app_config_req_time") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        val today = DateUtils.formatDate(System.currentTimeMillis())
        if (configRequestDay != today) {
            AppScopes.defaultScope.launch {
                app.appconfig.FetchAppConfig(today).fetchAppConfig()
            }
        }

        val pushNotifyTask = PushNotifyTask.instance
        // The registered callback refreshes the notifications through the same PushNotifyTask
        // instance used below.
        PushNoticeHelper.register(NewsApplication.getInstance()) {
            pushNotifyTask.refreshNotification()
        }

        // runBlocking holds the worker thread until the widget news is submitted, so this step
        // completes before doWork returns.
        runBlocking {
            WidgetNewsHelper.submitHeadNewsOnlyImage(false)
        }
        if (!ActivityLifecycleListener.appStarted) {
            val currentDay = DateUtils.formatDate(System.currentTimeMillis())
            val deleteOldNewsDay = try {
                MMKV.defaultMMKV().decodeString("last_delete_old_news_time") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // Delete old news once a day
            if (currentDay != deleteOldNewsDay) {
                // The day is stored right after the deletion is launched, not after it finishes. A
                // failed deletion is therefore not retried until the next day.
                try {
                    val newsRepository = pushNotifyTask.newsRepository
                    try {
                        AppScopes.defaultScope.launch {
                            newsRepository.deleteNewsForWeekAgo()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    val deleteDay = DateUtils.formatDate(System.currentTimeMillis())
                    try {
                        MMKV.defaultMMKV().encode("last_delete_old_news_time", deleteDay)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        PermissionStatusEvent.checkNoticePermissionStatus()

        val currentDay = DateUtils.formatDate(System.currentTimeMillis())
        val oldNoticeDay = try {
            MMKV.defaultMMKV().decodeString("key_permission_status_last_date") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        // On the same day as the stored date only the plain status check runs; on any other day
        // the full permission status event is sent.
        if (oldNoticeDay == currentDay) {
            PermissionStatusEvent.checkPermissionStatus()
        } else {
            PermissionStatusEvent.onPermissionStatusEvent()
        }
        if (NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.getInstance())) {
            val notifyTask = PushNotifyTask.instance
            notifyTask.refreshNotification()
            // The ad push is triggered only when the current region's language is English.
            if (GeoCountryHelper.current().language == Locale.ENGLISH.language) {
                AppScopes.defaultScope.launch {
                    notifyTask.triggerAdPush()
                }
            }
        }
        var userPowerExpired = false
        // Only a VIP user (vip == 1) whose power reports as expired triggers a refresh from the
        // repository.
        if (UserCenter.getUserPower() != null && UserCenter.getUserPower()?.vip == 1) {
            if (UserCenter.getUserPower()?.isExpired() == true) {
                userPowerExpired = true
            }
        }
        if (userPowerExpired) {
            // Membership expired
            UserPowerRepository.refresh(1) { }
        } else {
            UserCenter.getCurrentUser()
            UserCenter.getUserPower()?.isExpired()
        }
        AppScopes.defaultScope.launch {
            SelectedPreferenceDataViewModel.localRun(false)
            val application = NewsApplication.getInstance()
            // The resident refresh runs on the IO dispatcher. The dot check that follows decides
            // whether the resident refresh broadcast is sent.
            val deviceState = withContext(Dispatchers.IO) {
                ResidentRefreshCoroutine.post(application)
            }
            deviceState.toString()
            val needRefresh = ResidentStyleSettingsActivity.checkResidentDots(applicationContext, true)
            if (needRefresh) {
                NewsApplication.getInstance()
                    .sendBroadcast(Intent("com.newsradar.android.globalalerts.resident.refresh"))
            }
        }
        return Result.success()
    }
}
