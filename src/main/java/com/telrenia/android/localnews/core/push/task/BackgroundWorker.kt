/*
 * Turns one incoming push, delivered as WorkManager input data, into analytics events and an
 * Android notification. doWork parses the key-value input into an FcmPush through PushNotifyTask,
 * then branches on the notice_type string. A few types are handed off at once. The rest go through
 * a duplicate check against a cached list of recent push ids, receipt reporting, block and
 * switch-off checks, and finally one of PushNotifyTask's show methods. All of this runs under a
 * lock on the class, and every path ends by checking notification permission status and reporting
 * success.
 */
package com.telrenia.android.localnews.core.push.task

import app.chat.UserCenter
import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.FCMReceiverEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.launch
import app.news.db.DeleteNewsForWeekAgoLambda
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils

class BackgroundWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Always returns success, even when notice_type is missing or the push is a duplicate, blocked
     * or switched off. Work handed to AppScopes.defaultScope keeps running after this returns.
     */
    override fun doWork(): Result {
        val taskName = Thread.currentThread().name
        // Captured before the lock and passed as the permission flag of receipt events: "1" when
        // notifications are enabled, otherwise "0".
        val markTag = if (NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.getInstance())) "1" else "0"
        @Suppress("UNCHECKED_CAST")
        val mapInputData = inputData.keyValueMap as Map<String, String>
        // Serializes push handling across all workers of this class in the process, so two pushes
        // cannot interleave the read-modify-write of the cached push id list below.
        synchronized(BackgroundWorker::class.java) {
            val noticeType = mapInputData["notice_type"]
            // App state and orientation are used only as fields of the receipt events.
            val isAppStart = if (ActivityLifecycleListener.appStarted) "FrontDesk" else "BackStage"
            val isPortrait = if (NewsApplication.Utils.isPortrait) "Vertical" else "Horizontal"
            val fcmPush: FcmPush = PushNotifyTask.instance.parserTofcmPush(mapInputData)
            if (noticeType != null) {
                when (noticeType) {
                    "4" -> {
                        // Type 4 is processed synchronously inside the lock and skips every later
                        // check.
                        PushNotifyTask.instance.processPush(fcmPush)
                        return finish()
                    }
                    "33","34","35"->{
                        // Types 33 to 35 skip the dedup, block and switch-off checks. The
                        // notification is posted from a coroutine, and the worker returns without
                        // waiting for it.
                        AppScopes.defaultScope.launch {
                            showPushNotification(fcmPush)
                        }
                        return finish()
                    }
                    "42" -> {
                        // Type 42 runs the red dot task in a coroutine, also without the dedup or
                        // block checks.
                        AppScopes.defaultScope.launch {
                            MarkRedemptionRedDotTask(fcmPush).run()
                        }
                        return finish()
                    }
                    else -> {
                    }
                }
                // Cached ids of the last received pushes
                val cachedJson = MMKV.defaultMMKV().decodeString("KEY_CACHE_PUSH_LIST")
                // A missing or empty cache starts an empty list. Unparseable JSON is reported to
                // Crashlytics with the raw string and also falls back to an empty list, so a
                // corrupt cache only loses the dedup history.
                val cachedList: List<String>? = if (TextUtils.isEmpty(cachedJson)) {
                    ArrayList()
                } else {
                    val type: Type = object : TypeToken<List<String>>() {}.type
                    val gson: Gson = app.util.GsonProvider.getGson()
                    try {
                        gson.fromJson<List<String>>(cachedJson, type)
                    } catch (e: Exception) {
                        // Failures while reporting to Crashlytics are caught, so the empty
                        // fallback list is still returned.
                        try {
                            val crashlytics = FirebaseCrashlytics.getInstance()
                            crashlytics.setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "Data",
                                "MMKV getArrayV2 key KEY_CACHE_PUSH_LIST, beanListString $cachedJson, class ${String::class}"
                            )
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (e2: Exception) {
                            e2.toString()
                        }
                        ArrayList()
                    }
                }
                val noticeList = cachedList!!.toMutableList()
                // A push is handled only when its id is not among the cached ids, or when it is an
                // editor's choice push, which passes even if seen before. Example: a second
                // delivery of id "a", with "a" already cached and not an editor's choice, skips
                // all of this and goes straight to the final permission check.
                if (!noticeList.contains(fcmPush.pushId) ||
                    fcmPush.isEditorChoice()) {
                    // Keep at most ten ids, dropping the oldest
                    if (fcmPush.pushId.isNotEmpty()) {
                        // With ten cached ids, index 0 is removed before the new id is added; it
                        // is the oldest because ids are appended. This keeps the list at ten. An
                        // empty id is never stored, so a push without an id is never treated as a
                        // duplicate.
                        if (noticeList.size >= 10) {
                            noticeList.removeAt(0)
                        }
                        noticeList.add(fcmPush.pushId)
                        KvStore.putListV2("KEY_CACHE_PUSH_LIST", noticeList)
                    }

                    val currentDay = DateUtils.formatDate(System.currentTimeMillis())
                    val pushDay = SimpleDateFormat("dd-MM-yyyy").apply {
                        timeZone = TimeZone.getDefault()
                    }.format(fcmPush.timestamp)
                    NewsApplication.isDebugBuild
                    // Type 9 also reports an arrival event keyed by the news id, before the
                    // generic receipt events.
                    if (noticeType == "9") {
                        CoustomNewsPushEvent.onPushEvent(
                            "arrive", fcmPush.newsId
                        )
                    }
                    // Receipt events carry the type, app state, orientation, push id, permission
                    // flag and level. Types not listed here send none, and type 15 has its own
                    // media event below.
                    when (noticeType) {
                        "5", "6", "7" -> {
                            FCMReceiverEvent.onFcmReceiverEvent(
                                noticeType, isAppStart, isPortrait, fcmPush.pushId,
                                markTag, fcmPush.level.toString()
                            )
                        }
                        "22", "26", "29","31","39" -> {
                            FCMReceiverEvent.onFcmReceiverEvent(
                                noticeType, isAppStart, isPortrait, fcmPush.pushId,
                                markTag, fcmPush.level.toString()
                            )
                        }
                        else -> {}
                    }
                    if (noticeType == "15"){
                        MediaNewsEvent.onMediaNewsEvent("recieve", fcmPush)
                    }
                    // A blocked media or user suppresses the notification for any type. The
                    // failure is reported with the blocked code, and the existing notifications
                    // are refreshed instead.
                    if (BlockUserHelper.isMediaBlocked(fcmPush.mediaId) || BlockUserHelper.isUserBlocked(fcmPush.userId)) {
                        UpEventUtils.reportFcmPushShowFail(noticeType, fcmPush.pushId, DeleteNewsForWeekAgoLambda.blockedCode.toString())
                        PushNotifyTask.instance.refreshNotification()
                    } else {
                        // Types 3, 9, 15, 41 and 43 are shown as grouped news pushes. Every other
                        // type is dispatched in the else branch.
                        when (noticeType) {
                            "3", "9", "15", "41", "43" -> {
                                // A missing push_group falls back to "0" for the group title
                                // lookup.
                                val paramsPushGroup = mapInputData["push_group"] ?: "0"
                                val groupTitle = PushNotifyTask.getGroupTitle(paramsPushGroup, noticeType)
                                var showPushNotify = true
                                // With no current user nothing counts as switched off, so the news
                                // push is shown. Types 3, 41 and 43 report failures under their
                                // own type, while 9 and 15 report under fixed event names.
                                val userPower = UserCenter.getCurrentUser()
                                // Skip the notification when the user switched this kind of push off
                                if ((noticeType == "3"||noticeType=="41"||noticeType=="43") && userPower != null && userPower.programNewsNotice == 0) {
                                    UpEventUtils.reportFcmPushShowFail(noticeType, fcmPush.pushId, DeleteNewsForWeekAgoLambda.switchOffCode.toString())
                                    showPushNotify = false
                                } else if (noticeType == "9") {
                                    if (userPower != null && userPower.editNewsNotice == 0) {
                                        UpEventUtils.reportFcmPushShowFail("New_News_EditNews", fcmPush.pushId, DeleteNewsForWeekAgoLambda.switchOffCode.toString())
                                        showPushNotify = false
                                    }
                                }else if (noticeType == "15") {
                                    if (userPower != null && userPower.countryNewsNotice == 0) {
                                        UpEventUtils.reportFcmPushShowFail("New_News_CountryMedia", fcmPush.pushId, DeleteNewsForWeekAgoLambda.switchOffCode.toString())
                                        showPushNotify = false
                                    }
                                }
                                // A switched-off push still refreshes the existing notifications
                                // instead of showing a new one.
                                if (showPushNotify) {
                                    PushNotifyTask.instance.showNewsPush(groupTitle, fcmPush)
                                } else {
                                    PushNotifyTask.instance.refreshNotification()
                                }
                            }
                            else -> {
                                // Dispatches on the parsed push's noticeType field, not the
                                // input's notice_type. Each text type passes a lambda that builds
                                // the body from a string resource. Types 22 and 26 format it as
                                // "fromUserName:commentContent", 29 and 31 use only the sender
                                // name, and unlisted types show nothing.
                                when (fcmPush.noticeType) {
                                    "5" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, {
                                            applicationContext.getString(R.string.imp_read2)
                                        })
                                    }
                                    "6" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, {
                                            applicationContext.getString(R.string.imp_watch1)
                                        })
                                    }
                                    "7" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, {
                                            applicationContext.getString(R.string.imp_listen1)
                                        })
                                    }
                                    "22" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, { push ->
                                            applicationContext.getString(R.string.suo_opinion4,
                                                "${push.fromUserName}:${push.commentContent}")
                                        })
                                    }
                                    "26" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, { push ->
                                            applicationContext.getString(R.string.suo_opinion7,
                                                "${push.fromUserName}:${push.commentContent}")
                                        })
                                    }
                                    "28" -> {
                                        // Type 28 is started in a coroutine and not awaited,
                                        // unlike the text pushes, which are shown synchronously.
                                        AppScopes.defaultScope.launch {
                                            PushNotifyTask.instance.startFcmEarthquakePush(fcmPush)
                                        }
                                    }
                                    "29" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, { push ->
                                            applicationContext.getString(R.string.suo_opinion11,push.fromUserName)
                                        })
                                    }
                                    "30" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, {
                                            applicationContext.getString(R.string.opinion_follow_notification)
                                        })
                                    }

                                    "31" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, { push ->
                                            applicationContext.getString(R.string.suo_opinion14,push.fromUserName)
                                        })
                                    }
                                    "39" -> {
                                        PushNotifyTask.instance.showTextPush(fcmPush, {
                                            applicationContext.getString(R.string.opinion_debate_notification)
                                        })
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the lock by every path that does not return early. The finish method gives
        // the early returns the same ending.
        PermissionStatusEvent.checkNoticePermissionStatus()
        Thread.currentThread().name
        return Result.success()
    }

    /**
     * Runs the same permission status check as the normal path and reports success, so the
     * handed-off types end like the others.
     */
    private fun finish():Result{
        val taskName = Thread.currentThread().name
        PermissionStatusEvent.checkNoticePermissionStatus()
        return Result.success()
    }

}
