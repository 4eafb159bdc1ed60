/*
 * Records when a push notification was shown, reports show events, decides whether to wake the
 * screen or start a repeat job, and advances the push task queue. It also builds and posts the
 * ongoing resident notification for a single news item. `showPush` writes timestamps to
 * MMKV/KvStore, logs events, and then either calls `PushNotifyTask.runNext` or hands the
 * notification to `repeatPush` on a coroutine stored in `sendJob`. Once the queue is empty, it
 * reloads saved `PushResult` entries from KvStore and reports them. `showResidentNotification`
 * fills two RemoteViews layouts, picks one by SDK level, wires the refresh and content intents,
 * and posts under id 10001.
 */
package app.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.news.db.NewsRepository
import app.notice.NoticeTypeMapper
import app.chat.UserCenter
import app.location.LocationUtils
import app.push.receiver.ResidentRefreshReceiver
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.DeviceUtils
import app.util5.KvStore
import app.util5.NotificationColors
import app.util5.UpEventUtils
import ad.control.AdController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import push.NotificationHelper
import push.PushIntentFactory

/**
 * Shows push notifications and the resident notification.
 */

class PushNotifier {

    /**
     * Inputs for one `showPush` call. `saveTimeKey` is an optional MMKV key that receives the show
     * time. A null `notification` or null `config` skips the repeat logic. A non-empty
     * `mixNewsArgument` makes the show event be reported as type "3" instead of `noticeType`.
     */
    data class PushToDoParam(
        val noticeType: String? = null,
        val config: PushConfig? = null,
        val saveTimeKey: String? = null,
        val funcEvent: String? = null,
        val noticeId: Int = 0,
        val notification: Notification? = null,
        val mixNewsArgument: String = "",
        val showAsCallCategory: Boolean = false,
        val showStyle: String = "",
        val funExt2: String? = null
    )

    /**
     * Coroutine that runs `repeatPush` for the most recent repeating push. It is cancelled and
     * replaced whenever a later push with a config and a notification reaches the non-self-refresh
     * branch, so this field tracks only one repeat job at a time.
     */
    var sendJob: Job? = null

    /**
     * Show Push Notification
     */
    suspend fun showPush(parameter: PushToDoParam) {
        // Steps run in a fixed order: store show times, log show events, then the branch for each
        // config case. The result restore runs last, so it sees the queue state after those calls.
        // In every branch except the one that launches the repeat job, this method itself calls
        // `PushNotifyTask.runNext`.
        val noticeType = parameter.noticeType
        val pushConfig = parameter.config
        pushConfig.toString()
        // A config's own `showAsCallCategory()` wins over the parameter field. The parameter is
        // used only when the config is null. The Boolean becomes 1 or 0 for the event call.
        val showAsCall = if (pushConfig?.showAsCallCategory() ?: parameter.showAsCallCategory) 1 else 0

        // Notice type "10001" skips every timestamp write and, further down, gets the short form
        // of the show event.
        if (noticeType != "10001") {
            val now = System.currentTimeMillis()
            parameter.saveTimeKey?.let {
                try {
                    MMKV.defaultMMKV().encode(it, now)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            KvStore.putLong("KEY_PUSH_LAST_SHOW_TIME_FOR_ALL_STATUS", now)
            DateUtils.logDateTime(now)
            if (pushConfig == null) {
                KvStore.putLong("KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_ANY_STATUS", now)
            } else {
                // Screen status 1, 2 and 6 each get their own last-show key. Any other value, like
                // a null config, updates the "ANY_STATUS" key.
                when (pushConfig.screenStatus) {
                    1 -> KvStore.putLong(
                        "KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_LOCK_STATUS", now
                    )

                    2 -> KvStore.putLong(
                        "KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_UNLOCK_STATUS", now
                    )

                    6 -> {
                        KvStore.putLong(
                            "KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_ACTION_STATUS", now
                        )
                    }

                    else -> KvStore.putLong(
                        "KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_ANY_STATUS", now
                    )
                }
            }
        }
        // Nothing is logged when `funcEvent` is null. When `noticeType` is null, only
        // "Sum_Push_Show" is logged.
        parameter.funcEvent?.let {
            UpEventUtils.logEvent("Sum_Push_Show")
            if (noticeType != null) {
                if (noticeType != "10001") {
                    if (TextUtils.isEmpty(parameter.mixNewsArgument)) {
                        CoreBusinessEvent.onShowEvent(
                            it,
                            noticeType,
                            parameter.funExt2,
                            parameter.showStyle,
                            showAsCall
                        )
                    } else {
                        // A mixed-news push reports notice type "3" and its mapped value in place
                        // of `funcEvent` and `noticeType`. The other event arguments pass through
                        // unchanged.
                        CoreBusinessEvent.onShowEvent(
                            NoticeTypeMapper.mapNoticeType("3"),
                            "3",
                            parameter.funExt2,
                            parameter.showStyle,
                            showAsCall
                        )
                    }
                } else {
                    CoreBusinessEvent.onShowEvent(it)
                }


            }
        }

        if (pushConfig == null) {
            PushNotifyTask.runNext()
        } else {
            if (pushConfig.pushPreload()) {
                AdController.requestPushOpen()
            }
            // The wake lock is taken only when the keyguard is locked and the config asks for
            // `lightScreen == 1`. An unlocked device, or any other value, leaves the screen alone.
            if (DeviceUtils.isKeyguardLocked(NewsApplication.getInstance()) &&
                pushConfig.lightScreen == 1
            ) { // Lock screen
                val context = NewsApplication.getInstance()
                try {
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    // Full wake lock that turns the screen on and keeps it on briefly after release
                    val wakeLock = powerManager.newWakeLock(805306394, context.javaClass.name)
                    // The lock is acquired with a 100 ms timeout and released at once. Any
                    // failure, such as a missing permission, is caught and printed so the push
                    // flow continues.
                    wakeLock.acquire(100L)
                    wakeLock.release()
                } catch (e: Throwable) {
                    e.message
                    e.printStackTrace()
                }
            }
            val notification = parameter.notification
            if (notification == null) {
                PushNotifyTask.runNext()
            } else {
                // Self-refreshing pushes never repeat and move straight to the next queued task.
                if (pushConfig.isSelfRefresh) {
                    PushNotifyTask.runNext()
                } else {
                    sendJob?.cancel()
                    var isNeedRepeat = false
                    // Repeating needs both a positive `noticeCount` and a positive `noticeExpire`.
                    // If either is zero or negative, the push is treated as non-repeating.
                    if (pushConfig.noticeCount > 0 && pushConfig.noticeExpire > 0) {
                        var isMuteTime = false
                        val time = DateUtils.getSecondsSinceMidnight()
                        // Between 23:00 and 07:00
                        if (time in 82800L until 86400L || time in 0L until 25200L) {
                            isMuteTime = true
                            if (UserCenter.getCurrentUser()?.isDNDMode() != true) {
                                isMuteTime = pushConfig.useMuteChannel()
                            }

                        }
                        if (!isMuteTime && !pushConfig.isSilentPush()) {
                            isNeedRepeat = true
                            // When the repeat job is launched, `runNext` is not called from this
                            // method, and `isNeedRepeat` keeps the block below from calling it.
                            sendJob = AppScopes.defaultScope.launch {
                                repeatPush(pushConfig, parameter.noticeId, notification)
                            }
                        }
                    }
                    if (!isNeedRepeat) {
                        pushConfig.pushType
                        val time = DateUtils.getSecondsSinceMidnight()
                        if ((time in 82800L until 86400L) || (time in 0L until 25200L)) {
                            if (UserCenter.getCurrentUser()?.isDNDMode() != true) {
                                pushConfig.useMuteChannel()
                            }
                        }

                        PushNotifyTask.runNext()
                    }
                }
            }
        }
        // Restore push results that were saved in storage
        if (PushNotifyTask.queue.isEmpty()) {
            val list = ArrayList<PushResult>()
            var tempValue: String? = ""
            try {
                val size = KvStore.getInt("key_push_result_list_array_index")
                for (i in 0 until size) {
                    tempValue = KvStore.getString("key_push_result_list$i")
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson = app.util.GsonProvider.getGson()
                        list.add(gson.fromJson<PushResult>(tempValue, object : TypeToken<PushResult>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key key_push_result_list, tempValue $tempValue, class ${PushResult::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    val count = KvStore.getInt("key_push_result_list" + "_array_index")
                    for (i in 0 until count) {
                        mmkv.removeValueForKey("key_push_result_list$i")
                    }
                    mmkv.removeValueForKey("key_push_result_list" + "_array_index")
                } catch (e2: Exception) {
                    e2.toString()
                }
            }
            if (list.isNotEmpty()) {
                list.size
                if (list.isNotEmpty()) {
                    // Reporting runs on the default scope with the flag set to true.
                    // `onPushResultsRestored` is called right after the launch and does not wait
                    // for the report.
                    AppScopes.defaultScope.launch {
                        reportPushResult(list, true)
                    }
                }
                PushNotifyTask.onPushResultsRestored(list.size)
            }
        }
    }

    /**
     * Resident Notification Display
     */
    suspend fun showResidentNotification(
        context: Context, n: News, isRequest: Boolean
    ) {
        // The whole build is wrapped, so any Exception while reading storage, filling views or
        // building leaves `notification` null. The method then returns without posting or logging
        // anything.
        val notification = try {
            val layout64 = R.layout.layout_resident_notification_64
            var now = System.currentTimeMillis()
            // If the launch date cannot be read, it falls back to the current time, which makes
            // `launchDay` equal `today`. That later sends the refresh button to the broadcast
            // path.
            val launchTime = try {
                MMKV.defaultMMKV().decodeLong("mmkv_launch_date")
            } catch (e: Exception) {
                e.toString()
                now
            }
            val launchDay = DateUtils.formatDate(launchTime)
            val today = DateUtils.formatDate(now)
            try {
                // `now` is reused to hold the last refresh-click timestamp. A click from an
                // earlier day clears the stored click count, and this runs before the count is
                // read below.
                now = MMKV.defaultMMKV().decodeLong("mmkv_refresh_click_time_stamp")
            } catch (e: Exception) {
                e.toString()
            }
            if (DateUtils.formatDate(now) != today) {
                ResidentRefreshReceiver.RefreshClickStats.clearRefreshClickCount()
            }
            val clickCount = try {
                MMKV.defaultMMKV().decodeInt("mmkv_refresh_click_time")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // The refresh button opens MainActivity (action 15, request code 30001) only when the
            // app was launched on a different day than today and the refresh was clicked at least
            // twice today. Otherwise it sends the resident refresh broadcast with
            // "INTENT_KEY_FROM" = 1 on request code 30002. Example: launched yesterday, two clicks
            // today, so the activity opens.
            val refreshIntent: PendingIntent? = if (launchDay != today && 2 <= clickCount) {
                val clickParameter = PushClickParameter(10001, 2, 0, null, "2")
                clickParameter.clickRequestCode = 30001
                clickParameter.action = 15
                PushIntentFactory.getMainActivityPendingIntent("resident", clickParameter)
            } else {
                try {
                    val refreshBroadcast = Intent("com.newsradar.android.globalalerts.resident.refresh")
                    refreshBroadcast.putExtra("INTENT_KEY_FROM", 1)
                    PendingIntent.getBroadcast(
                        context, 30002, refreshBroadcast,
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                            PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            val countryCode = LocationUtils.getCurrentLanguageEntry().uploadLocal
            val views = RemoteViews(context.packageName, layout64)
            val mediaName = if (n.isCopyrighted() && !TextUtils.isEmpty(n.mediaName)) {
                n.mediaName
            } else {
                context.getString(R.string.App_AllowNotice_Content1)
            }
            views.setTextViewText(R.id.tv_name, mediaName)
            views.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
            views.setViewVisibility(R.id.pb_refresh, View.GONE)
            // Titles use 12sp, except 10sp when the upload locale is "jp" or "kr". The 48dp layout
            // below repeats this rule.
            if (countryCode != "jp" && countryCode != "kr") {
                views.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 12.0f)
            } else {
                views.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 10.0f)
            }
            views.setTextViewText(R.id.tv_title, n.title)
            NotificationHelper.setNewsImage(views, n)
            views.setOnClickPendingIntent(R.id.fly_refresh, refreshIntent)
            val layout48 = R.layout.layout_resident_notification_48
            val sdkInt = Build.VERSION.SDK_INT
            // The 48dp layout is built only on Android 12 and later. On those versions it serves
            // as both the collapsed and expanded view, while older versions use the 64dp layout
            // for both.
            val smallViews: RemoteViews? = if (sdkInt >= Build.VERSION_CODES.S) {
                val views48 = RemoteViews(context.packageName, layout48)
                val mediaName48 = if (n.isCopyrighted() && !TextUtils.isEmpty(n.mediaName)) {
                    n.mediaName
                } else {
                    context.getString(R.string.App_AllowNotice_Content1)
                }
                views48.setTextViewText(R.id.tv_name, mediaName48)
                views48.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
                views48.setViewVisibility(R.id.pb_refresh, View.GONE)
                if (countryCode != "jp" && countryCode != "kr") {
                    views48.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 12.0f)
                } else {
                    views48.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 10.0f)
                }
                views48.setTextViewText(R.id.tv_title, n.title)
                NotificationHelper.setNewsImage(views48, n)
                views48.setOnClickPendingIntent(R.id.fly_refresh, refreshIntent)
                views48
            } else {
                null
            }
            // Below Android 10, text colours are set explicitly from `NotificationColors`.
            // `tv_app_name` is coloured only on the 64dp views.
            if (sdkInt < Build.VERSION_CODES.Q) {
                val colors = NotificationColors.from(context)
                views.setTextColor(R.id.tv_title, colors.titleColor)
                views.setTextColor(R.id.tv_app_name, colors.titleColor)
                if (smallViews != null) {
                    val colors48 = NotificationColors.from(context)
                    smallViews.setTextColor(R.id.tv_title, colors48.titleColor)
                }
            }
            // Channels are ensured before the builder references the "resident_notification_1"
            // channel id.
            NotificationHelper.ensureChannels(NewsApplication.getInstance())
            val builder = NotificationCompat.Builder(context, "resident_notification_1")
            // 2 is `NotificationCompat.PRIORITY_MAX`, the highest priority for versions before
            // notification channels.
            builder.setPriority(2)
            builder.setSmallIcon(R.drawable.ic_notice)
            // A failure loading the large icon only drops the icon, and the notification is still
            // built.
            val bitmap: Bitmap? = try {
                NotificationHelper.getLargeIcon(context)
            } catch (e: Exception) {
                null
            }
            builder.setLargeIcon(bitmap)
            builder.setColor(NotificationHelper.getNotificationColor(context))
            builder.setTicker(n.title)
            builder.setSilent(true)
            builder.setContentTitle(n.title)
            val buildSdkInt = Build.VERSION.SDK_INT
            if (buildSdkInt >= Build.VERSION_CODES.S) {
                builder.setCustomContentView(smallViews)
                builder.setCustomBigContentView(smallViews)
            } else {
                builder.setCustomContentView(views)
                builder.setCustomBigContentView(views)
            }
            val clickParameter = PushClickParameter(
                10001, 2,
                newsId = n.newsId,
                resId = n.resId,
                copyright = n.isCopyrighted(),
                url = n.linkUrl,
                aiRewriteFlag = n.aiNewsFlag
            )
            // The content request code is 30001 offset by the parameter's `noticeId`. Example: a
            // `noticeId` of 0 gives 30001, the same code the refresh path's activity intent uses,
            // so `FLAG_UPDATE_CURRENT` would then share one PendingIntent between them.
            clickParameter.clickRequestCode = clickParameter.noticeId + 30001
            clickParameter.commonInfo()
            val activityIntent = MainActivity.NavIntentHelper.createPushClickIntent(clickParameter)
            val contentIntent: PendingIntent? = try {
                PendingIntent.getActivity(
                    NewsApplication.getAppContext(), clickParameter.clickRequestCode, activityIntent,
                    (if (buildSdkInt >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            builder.setContentIntent(contentIntent)
            val built = builder.build()
            // `FLAG_ONGOING_EVENT` is added after `build()` so the notification is treated as
            // ongoing and cannot be swiped away.
            built.flags = built.flags or Notification.FLAG_ONGOING_EVENT
            built
        } catch (e: Exception) {
            e.toString()
            null
        }
        notification.toString()
        if (notification == null) return
        try {
            // Every call posts under the fixed id 10001, so the resident notification keeps a
            // single id across refreshes.
            NotificationHelper.notifyNotification(notification, 10001)
            // `isRequest` picks the event name: first display logs "Notification_Bar_Show" with
            // style "NEWS", and a refresh logs "Notification_Bar_Refreshed_Show".
            if (!isRequest) {
                UpEventUtils.logEventWithPair("Notification_Bar_Show", "Style", "NEWS")
            } else {
                UpEventUtils.logEventWithArgs("Notification_Bar_Refreshed_Show")
            }
            NewsletterEvent.onShowEvent(n.newsId, n.resId, "resident_push2")
            // The result task runs in the background. The news is then recorded with type "8". An
            // exception after posting is caught here, so the notification may already be visible
            // while later events were skipped.
            AppScopes.defaultScope.launch {
                SendPushResultTaskN.invoke(n)
            }
            NewsRepository.Companion.instance.recordPushNews(n, "8")
        } catch (e: Exception) {
            e.printStackTrace()
            e.message.toString()
        }
    }
}
