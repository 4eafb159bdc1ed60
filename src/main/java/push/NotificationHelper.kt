package push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import app.notice.FcmNotifyManager
import app.util5.AppScopes
import app.util5.ImageUtils
import app.util5.NotificationChannelHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.FcmPushActionData
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NotificationAction
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.launch

/**
 * Creates the notification channels and shows or removes the app's notifications by id.
 */
object NotificationHelper {

    /**
     * The channels that NotificationChannelHelper's keys name: sound and vibration as the push
     * config asks, each in a normal and a high-importance ("_max") form, plus the silent resident
     * channel. Existing channels keep their settings.
     */
    fun createNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        for ((suffix, importance) in listOf(
            "" to NotificationManager.IMPORTANCE_DEFAULT,
            "_max" to NotificationManager.IMPORTANCE_HIGH,
        )) {
            NotificationChannelHelper.createVibrationChannel(
                context, "notification_sound_vibration$suffix", "notification_sound_vibration$suffix", importance
            )
            NotificationChannelHelper.createNoVibrationChannel(
                context, "notification_sound_only$suffix", "notification_sound_only$suffix", importance
            )
            NotificationChannelHelper.createVibrationMutedChannel(
                context, "notification_vibration_only$suffix", "notification_vibration_only$suffix", importance
            )
            NotificationChannelHelper.createSilentChannel(
                context, "notification_mute$suffix", "notification_mute$suffix", importance
            )
        }
        NotificationChannelHelper.createSilentChannel(
            context, "resident_notification_1", "resident_notification_1", NotificationManager.IMPORTANCE_LOW
        )
    }

    fun ensureChannels(context: Context) = createNotificationChannels(context)

    /** The theme's primary color (colorPrimary), as accent of the app's notifications. */
    fun getNotificationColor(context: Context): Int = ContextCompat.getColor(context, R.color.c5)

    /** Shows notification under id; without the notification permission nothing is shown. */
    fun notifyNotification(notification: Notification, id: Int) {
        val manager = NotificationManagerCompat.from(NewsApplication.getInstance())
        if (!manager.areNotificationsEnabled()) return
        try {
            manager.notify(id, notification)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /** Removes the notification shown under notificationId; reason is the caller's note of why. */
    fun cancelNotification(notificationId: Int, reason: String = "") {
        NotificationManagerCompat.from(NewsApplication.getInstance()).cancel(notificationId)
    }

    /** Removes a notification once the user has acted on it. */
    fun cancelClickedNotification(notificationId: Int) = cancelNotification(notificationId, "click")

    /** The max (high-importance) channel is for configs with the max flag. */
    fun isMaxFlagEnabled(config: PushConfig): Boolean = config.maxFlag == 1

    /** What a push notification shows and where a tap leads (the push's news, through the splash). */
    fun prepareActionData(push: FcmPush, comment: String?): FcmPushActionData {
        val click = PushClickParameter(
            noticeId = push.getNoticeId(), from = 2, eventFun = push.getFcmPushEvent(),
            noticeType = push.noticeType, pushId = push.pushId, jumpPape = push.jumpPape,
            objType = push.getObjTypeToInt(), newsId = push.newsId.toLongOrNull() ?: 0L,
            resId = push.resId.toIntOrNull() ?: 0, newsEvent = push.newsEvent,
        )
        // An earthquake push opens its earthquake (the splash's code 40 with the earthquake's id).
        val pendingIntent = if (push.noticeType == "28") PushIntentFactory.getSplashIntentWithExtras(click,
            hashMapOf("intent_param_from" to 40, "KEY_EX_EARTHQUAKE_DETAIL_ID" to (push.getEarthquakeMsgFromJson()?.id ?: "")), "fcm")
        else PushIntentFactory.getMainActivityIntent("fcm", click)
        val actions = ArrayList<NotificationAction>()
        if (push.showComment()) {
            actions.add(NotificationAction(comment ?: push.commentCount.toString(), pendingIntent, 1))
        }
        if (push.noticeType == "7") {
            // History today pages to the earlier (day_flag 1) or later (2) news; a paged push knows whether either stands.
            val context = NewsApplication.getInstance()
            // Each button's broadcast gets a request code of its own, so neither replaces the other's day_flag.
            if (!push.isSelfRefresh || push.preData == 1) click.apply { clickRequestCode = 1 }
                .let { PushIntentFactory.getHistoryTodayBroadcast(it, push.dayTime, 1) }
                ?.let { actions.add(NotificationAction(context.getString(R.string.App_Push_History_Earlier), it, 2)) }
            if (!push.isSelfRefresh || push.nextData == 1) click.apply { clickRequestCode = 2 }
                .let { PushIntentFactory.getHistoryTodayBroadcast(it, push.dayTime, 2) }
                ?.let { actions.add(NotificationAction(context.getString(R.string.App_Push_History_Later), it, 3)) }
        }
        return FcmPushActionData(
            click, pendingIntent, actions, null, push.showComment(),
            title = push.title, content = push.content,
        )
    }

    /** A long-lived conversation shortcut for a message-style push; returns its id. */
    fun createConversationShortcut(context: Context, newsType: String, localId: Long, displayName: String, bigIcon: Bitmap?): String {
        val id = "push_${newsType}_$localId"
        val icon = if (bigIcon == null) IconCompat.createWithResource(context, R.drawable.ic_logo) else IconCompat.createWithBitmap(bigIcon)
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        val shortcut = ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(displayName.ifEmpty { context.getString(R.string.app_name) })
            .setIcon(icon)
            .setLongLived(true)
            .setIntent(intent.setAction(Intent.ACTION_MAIN))
            .build()
        try {
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id
    }

    /** Video (3) and voice (4) news get a play mark on their image. */
    fun setTypeIcon(views: RemoteViews, newsType: Int) {
        if (newsType == 3 || newsType == 4) {
            views.setImageViewResource(R.id.iv_news_type, R.drawable.icon_play)
            views.setViewVisibility(R.id.iv_news_type, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.iv_news_type, View.GONE)
        }
    }

    /** The news cover into the resident notification's image. */
    suspend fun setNewsImage(views: RemoteViews, news: News) {
        val url = news.imgUrl.ifBlank { news.coverList.firstOrNull() ?: "" }
        val bitmap = ImageUtils.loadBitmap(128, 128, context = NewsApplication.getInstance(), url = url)
        if (bitmap == null) {
            views.setViewVisibility(R.id.iv_news, View.GONE)
        } else {
            views.setViewVisibility(R.id.iv_news, View.VISIBLE)
            views.setImageViewBitmap(R.id.iv_news, bitmap)
        }
    }

    /** The app logo as a notification's large icon. */
    fun getLargeIcon(context: Context): Bitmap? = ContextCompat.getDrawable(context, R.drawable.ic_logo)?.toBitmap()

    /** Loads url at width x height; callback gets the bitmap, or null when it can't be loaded. */
    fun launchFloatTask(width: Float, height: Float, url: String?, callback: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val result = callback as Function1<Any?, Any?>
        AppScopes.defaultScope.launch {
            val bitmap = ImageUtils.loadBitmap(width.toInt(), height.toInt(), 0, NewsApplication.getInstance(), url ?: "")
            result(bitmap)
        }
    }

    /** The user's avatar: a letter avatar drawn from name (userId picks its color). */
    fun loadUserBitmap(userId: Long, name: String, callback: (Bitmap) -> Any?) {
        UserDefPhotoBuilder(name, userId) { callback(it) }.build()
    }

    fun loadUserIcon(userId: Long, name: String, callback: (Bitmap) -> Any?) = loadUserBitmap(userId, name, callback)

    /** After the notification switch changed: channels again, and the shown notices tidied. */
    fun refreshNotifications(context: Context) {
        createNotificationChannels(context)
        FcmNotifyManager.cancelExcessNotifications()
    }

    private fun pushBuilder(context: Context, channelId: String, title: String, content: String): NotificationCompat.Builder {
        createNotificationChannels(context)
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(getNotificationColor(context))
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
    }

    fun buildGuessWordActionData(news: News, bitmap: Bitmap?): FcmPushActionData {
        val click = PushClickParameter(noticeId = news.newsId.toInt(), from = 2, noticeType = "10001", newsId = news.newsId)
        return FcmPushActionData(
            click, PushIntentFactory.getMainActivityIntent("guess_word", click),
            title = news.title, content = news.content ?: "", bitmap = bitmap,
        )
    }

    fun buildGuessWordNotification(news: News, bitmap: Bitmap?, config: PushConfig): Notification? = try {
        val context = NewsApplication.getInstance()
        val data = buildGuessWordActionData(news, bitmap)
        pushBuilder(context, NotificationChannelHelper.resolveChannelKey(config, false), news.title, news.content ?: "")
            .setLargeIcon(bitmap)
            .setContentIntent(data.pendingIntent)
            .build()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The result of a post's review: title and text come with the push. */
    fun buildPostReviewNotification(push: FcmPush): Notification? = try {
        val context = NewsApplication.getInstance()
        val data = prepareActionData(push, null)
        pushBuilder(context, NotificationChannelHelper.resolveChannelKey(push.getPushConfigBean(), false), push.title, push.content)
            .setContentIntent(data.pendingIntent)
            .build()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun buildMediaNotification(context: Context, news: News, config: PushConfig): Notification {
        val click = PushClickParameter(noticeId = news.noticeId, from = 2, noticeType = "104", newsId = news.newsId, resId = news.resId)
        return pushBuilder(context, NotificationChannelHelper.resolveChannelKey(config, false), news.title, news.content ?: "")
            .setContentIntent(PushIntentFactory.getMainActivityIntent("media", click))
            .build()
    }

    /** The weather push: data's lines (spannable) under its title, data's icon, data's tap. */
    fun buildWeatherNotification(
        context: Context, now: WeatherInfo, hours: ArrayList<WeatherInfo>, push: FcmPush, data: FcmPushActionData,
    ): Notification? = try {
        val lines = data.spannable ?: arrayListOf()
        val style = NotificationCompat.InboxStyle()
        lines.forEach { style.addLine(it) }
        val builder = pushBuilder(
            context, NotificationChannelHelper.resolveChannelKey(push.getPushConfigBean(), data.showFloat),
            data.title.ifEmpty { push.title }, lines.firstOrNull()?.toString() ?: push.content,
        )
            .setStyle(style)
            .setLargeIcon(data.mediaIcon)
            .setContentIntent(data.pendingIntent)
        if (data.showFloat) builder.setSilent(true)
        builder.build()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    suspend fun buildWeatherNotificationAsync(now: WeatherInfo, push: FcmPush, data: FcmPushActionData): Notification? =
        buildWeatherNotification(NewsApplication.getBaseContext(), now, arrayListOf(), push, data)

    /** The resident bar: refresh button (or progress while refreshing) and a line of text. */
    private fun buildResident(context: Context, refreshing: Boolean, text: String): Notification {
        createNotificationChannels(context)
        val views = RemoteViews(context.packageName, R.layout.layout_resident_notification_64)
        views.setTextViewText(R.id.tv_name, context.getString(R.string.App_AllowNotice_Content1))
        views.setTextViewText(R.id.tv_title, text)
        views.setViewVisibility(R.id.iv_refresh, if (refreshing) View.GONE else View.VISIBLE)
        views.setViewVisibility(R.id.pb_refresh, if (refreshing) View.VISIBLE else View.GONE)
        views.setOnClickPendingIntent(R.id.fly_refresh, PushIntentFactory.getResidentRefreshBroadcast(context))
        val notification = NotificationCompat.Builder(context, "resident_notification_1")
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(getNotificationColor(context))
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setOnlyAlertOnce(true)
            .build()
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification
    }

    fun buildRefreshingNotification(context: Context): Notification = buildResident(context, true, "")

    fun buildResidentRefreshNotification(context: Context): Notification =
        buildResident(context, false, context.getString(R.string.App_NoData))

    fun buildResidentFunctionNotification(context: Context): Notification? = try {
        buildResident(context, false, context.getString(R.string.app_name))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
