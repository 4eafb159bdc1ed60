/*
 * Keeps the server's record of this device's Firebase push token in step and hands incoming push
 * payloads to background work. onNewToken calls refreshToken, which is guarded by the shared
 * tokenUpdating flag. It either fetches the current token and uploads it, or, when notifications
 * are off and a token was stored, uploads an empty one. uploadToken runs on a coroutine, records
 * the outcome in MMKV under FCM_TOKEN and FCM_TOKEN_FAIL, logs an UpdateFcmToken event and clears
 * the flag. onMessageReceived filters payloads, may start location info collection for some notice
 * types, then enqueues a one-time BackgroundWorker carrying the payload.
 */
package com.telrenia.android.localnews.service

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.chat.ClientHolder
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.analysis.AnalysisManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.BackgroundWorker
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import app.install.source.RemoteConfigHelper
import app.network.runWithRetry
import install.Installer
import java.util.Objects
import kotlinx.coroutines.launch
import notice.NoticeTypeParam
import analytics3.ReportManager
import com.telrenia.android.localnews.ui.settings.updateFilterNoticeStatus
import app.util5.AppScopes
import utils.CrashUtil
import analytics2.NetworkClient as NetworkType
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils

class FCMService : FirebaseMessagingService() {
    companion object FcmTokenHelper {
        /**
         * Set while a fetch or upload is in flight, so that repeated refreshToken calls do not
         * start another one until it is cleared.
         */
        var tokenUpdating = false

        internal fun refreshToken() {
            // Runs on every call, even when an upload is already in progress.
            AppScopes.defaultScope.launch {
                updateFilterNoticeStatus()
            }
            if (!tokenUpdating) {
                tokenUpdating = true
                if (NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.instance)) {
                    // The token arrives asynchronously. A failed task or an empty token clears the
                    // flag right away, so the next call can try again.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isSuccessful && !task.result.isNullOrEmpty()) uploadToken(task.result) else tokenUpdating = false
                    }
                } else {
                    tokenUpdating = false
                    try {
                        MMKV.defaultMMKV().decodeString("FCM_TOKEN")
                    } catch (e: Exception) {
                        e.toString()
                    }

                    // A read failure counts the same as no stored token.
                    var cacheToken: String = try {
                        MMKV.defaultMMKV().decodeString("FCM_TOKEN") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    // Once the empty token is accepted, "" is stored under FCM_TOKEN. Later calls
                    // with notifications off then find nothing cached and skip the upload.
                    if (cacheToken.isNotEmpty()) {
                        // Sends an empty token and stores it on success
                        uploadToken("")
                    }
                }
            }
        }

        /** Sends token to the server and stores it on success. */
        private fun uploadToken(token: String) {
                        AppScopes.defaultScope.launch {
                            // A missing key or a read failure yields 0.
                            val bootTime = try {
                                MMKV.defaultMMKV().decodeInt("boot_time")
                            } catch (e: Exception) {
                                e.toString()
                                0
                            }
                            // With no boot time recorded, the upload is abandoned. Nothing is
                            // stored or logged, and only the flag is cleared.
                            if (0 == bootTime) {
                                tokenUpdating = false
                                return@launch
                            }

                            // Network state is sampled before the request and is only used as a
                            // parameter in the logged events.
                            val networkAvailable =
                                if (NetworkType.isNetworkAvailable(NewsApplication.instance)) "1" else "0"
                            val data = ClientHolder.runWithRetry {
                                updateFcmToken(FcmTokenReq(token))
                            }
                            val rspBean = data.response

                            val baseResponse = rspBean?.data
                            val code = rspBean?.code
                            val error = data.error
                            // The request counts as a success only when there is no error, the
                            // data is non-null and the code is exactly 0. A null code is treated
                            // as a failure.
                            if (null == error && null != baseResponse) {
                                if (null == code || code != 0) {
                                    try {
                                        // The failure mark is set while the previously stored
                                        // FCM_TOKEN stays untouched.
                                        MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", true)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    UpEventUtils.logEventWithParams(
                                        "UpdateFcmToken",
                                        "Result",
                                        "Fail",
                                        "Msg",
                                        "err:code=" + code,
                                        "NetworkAvailable",
                                        networkAvailable
                                    )
                                } else {
                                    try {
                                        // The token is stored only after the server accepts it.
                                        // This is what refreshToken later checks to decide whether
                                        // an empty token must be sent.
                                        MMKV.defaultMMKV().encode("FCM_TOKEN", token)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    try {
                                        MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    UpEventUtils.logEventWithParams(
                                        "UpdateFcmToken",
                                        "Result",
                                        "Sucess",
                                        "Msg",
                                        "code=" + code,
                                        "NetworkAvailable",
                                        networkAvailable
                                    )
                                }
                            } else {
                                // This branch covers an error, null data, or both. With both
                                // present, two separate Fail events are logged.
                                Objects.toString(error)
                                try {
                                    MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", true)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                error?.let {
                                    UpEventUtils.logEventWithParams(
                                        "UpdateFcmToken",
                                        "Result",
                                        "Fail",
                                        "Msg",
                                        "err:" + it.message,
                                        "NetworkAvailable",
                                        networkAvailable
                                    )
                                }
                                if (null == baseResponse) {
                                    UpEventUtils.logEventWithParams(
                                        "UpdateFcmToken",
                                        "Result",
                                        "Fail",
                                        "Msg",
                                        "err:data=null",
                                        "NetworkAvailable",
                                        networkAvailable
                                    )
                                }
                            }

                            // Cleared after the request (the empty-token path had cleared it already).
                            tokenUpdating = false
                            // Runs after every attempt that got past the boot-time check, whatever
                            // its result.
                            ReportManager.instance.scheduleReport(AnalysisManager.appContext, -1, 3)
                        }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each new token from Firebase goes through the same guarded refresh and upload path.
        refreshToken()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val fcmBackgroundOpen = try {
            val s = RemoteConfigHelper.getRemoteConfigString("Key_Bbackground_Fcm_Receiver") ?: "1"
            s == "1"
        } catch (e: Exception) {
            false
        }

        try {
            // Payloads with this push type, and payloads with no data, are dropped before any work
            // is scheduled. An exception here is reported and the message is dropped.
            if (remoteMessage.data.containsKey("server_push_type") && remoteMessage.data["server_push_type"] == "20001") {
                return
            }
            if (remoteMessage.data.isEmpty()) {
                return
            }
        } catch (e: Throwable) {
            CrashUtil.catchException("FCMReceived", e)
            return
        }

        try {
            // A null config value counts as "1", so the feature is on by default. A config read
            // failure turns it off.
            val fcmBackgroundOpen2 = try {
                val s = RemoteConfigHelper.getRemoteConfigString("Key_Bbackground_Fcm_Receiver") ?: "1"
                s == "1"
            } catch (e: Exception) {
                false
            }
            if (fcmBackgroundOpen2) {
                // Only the listed notice types trigger collection. It is launched on its own
                // coroutine, so it still runs if enqueuing the worker below fails.
                remoteMessage.data["notice_type"]?.let {
                    when (it) {
                        "5", "6", "7", "22", "26", "29", "31", "39" -> {
                            AppScopes.defaultScope.launch {
                                Installer.collectLbsInfo(NewsApplication.instance, NoticeTypeParam(it))
                            }
                        }
                    }
                }
            }

            val workManager = WorkManager.getInstance(applicationContext)
            val dataBuilder = Data.Builder()
            // The whole data map is copied into WorkManager input. A payload over WorkManager's
            // Data size limit makes build throw, which the catch below reports.
            val inputData = dataBuilder.putAll(remoteMessage.data).build()

            val backgroundTask = OneTimeWorkRequest.Builder(BackgroundWorker::class.java)
                .setInputData(inputData)
                .build()

            // Processing of the message continues in BackgroundWorker. This method returns without
            // waiting for it.
            workManager.enqueue(backgroundTask)
        } catch (e: Throwable) {
            CrashUtil.catchException("FCMReceived", e)
        }
    }
}
