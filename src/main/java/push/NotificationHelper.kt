package push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.util5.NotificationChannelHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R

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
}
