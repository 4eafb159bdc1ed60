/*
 * Picks notification channel IDs from a push configuration and the current user's mute settings,
 * and creates Android O+ channels with fixed sound and vibration settings. Each create method
 * looks the channel up by ID first and builds and registers it only when none exists, so its
 * options apply just to a new ID. The resolve methods start from the sound and vibrate flags of
 * PushConfig. They then force a mute key when the logged-in user is muted or shouldUseMuteChannel
 * reports the night mute window.
 */
package app.util5

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.chat.UserCenter
import com.telrenia.android.localnews.model.PushConfig

object NotificationChannelHelper {
    fun shouldUseMuteChannel(pushConfig: PushConfig?): Boolean {
        val secondsSince = DateUtils.getSecondsSinceMidnight()
        // The night window runs from 23:00 to 07:00, since 82800 s is 23:00 and 25199 s is
        // 06:59:59. So 23:30 (84600) and 03:00 (10800) count, and 07:00 (25200) does not.
        val inNight = (secondsSince in 82800..86399) || (secondsSince in 0..25199)
        if (!inNight) {
            return false
        }
        // The return inside run leaves the whole function. So with a logged-in user, DND mode
        // alone is enough at night, and without one only the push config decides.
        UserCenter.getCurrentUser()?.run {
            return isDNDMode() || pushConfig?.useMuteChannel() == true
        }
        return pushConfig?.useMuteChannel() == true
    }

    /**
     * Registers the channel only if channelId is unknown, and with isSilent it is created with
     * vibration off and no sound. For an existing channel, the passed name, importance and
     * isSilent are not applied.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannelWithOptions(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int,
        isSilent: Boolean
    ) {
        //android8.0及以上要设置通知渠道
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //创建通知渠道
        var notificationChannel = notificationManager.getNotificationChannel(channelId)
        if (notificationChannel == null) {
            notificationChannel =
                NotificationChannel(channelId, channelName,
                    importance
                )
            notificationChannel.setShowBadge(true)
            if (isSilent) {
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null, null)
            }
            //创建通知渠道
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        } else {
            notificationChannel.setShowBadge(true)
        }
    }

    /**
     * 创建一个不带声音的通知渠道
     * @param context
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createSilentChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        //android8.0及以上要设置通知渠道
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //创建通知渠道
        var notificationChannel = notificationManager.getNotificationChannel(channelId)
        if (notificationChannel == null) {
            notificationChannel =
                NotificationChannel(channelId, channelName,
                    importance
                )
            notificationChannel.setShowBadge(true)
            notificationChannel.enableVibration(false)
            // Passing null for both the sound URI and the audio attributes gives the channel no
            // sound.
            notificationChannel.setSound(null, null)
            //创建通知渠道
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        } else {
            notificationChannel.setShowBadge(true)
        }
    }

    /**
     * 创建一个不带振动的通知渠道
     * @param context
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNoVibrationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        //android8.0及以上要设置通知渠道
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //创建通知渠道
        var notificationChannel = notificationManager.getNotificationChannel(channelId)
        if (notificationChannel == null) {
            notificationChannel =
                NotificationChannel(channelId, channelName,
                    importance
                )
            notificationChannel.setShowBadge(true)
            // Only vibration is turned off, and sound is left at the channel's default.
            notificationChannel.enableVibration(false)
            //创建通知渠道
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        } else {
            notificationChannel.setShowBadge(true)
        }
    }

    /**
     * 创建一个带振动的通知渠道
     * @param context
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createVibrationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        //android8.0及以上要设置通知渠道
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //创建通知渠道
        var notificationChannel = notificationManager.getNotificationChannel(channelId)
        if (notificationChannel == null) {
            notificationChannel =
                NotificationChannel(channelId, channelName,
                    importance
                )
            notificationChannel.setShowBadge(true)
            // The pattern is in milliseconds and alternates off and on: no delay, vibrate 1000,
            // pause 500, vibrate 1000.
            notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            //创建通知渠道
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        } else {
            notificationChannel.setShowBadge(true)
        }
    }

    /**
     * 创建一个不带声音的通知渠道
     * @param context
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createVibrationMutedChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        //android8.0及以上要设置通知渠道
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //创建通知渠道
        var notificationChannel = notificationManager.getNotificationChannel(channelId)
        if (notificationChannel == null) {
            notificationChannel =
                NotificationChannel(channelId, channelName,
                    importance
                )
            notificationChannel.setShowBadge(true)
            notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            // Vibrates with the same pattern as createVibrationChannel but has no sound.
            notificationChannel.setSound(null, null)
            //创建通知渠道
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        } else {
            notificationChannel.setShowBadge(true)
        }
    }

    /**
     * Maps needSound/needVibrate to a max channel key: 1/0 gives sound_only, 0/1 gives
     * vibration_only and 1/1 gives sound_vibration. Any other pair, or a null config, keeps
     * mute_max.
     */
    fun resolveMaxChannelKey(pushConfig: PushConfig?): String {
        var channelKey = "notification_mute_max"
        if (pushConfig != null) {
            channelKey = if (pushConfig.needSound == 1 && pushConfig.needVibrate == 0) {
                "notification_sound_only_max"
            } else "notification_mute_max"
            if (pushConfig.needSound == 0 && pushConfig.needVibrate == 1) {
                channelKey = "notification_vibration_only_max"
            }
            if (pushConfig.needSound == 1 && pushConfig.needVibrate == 1) {
                channelKey = "notification_sound_vibration_max"
            }
        }
        // The mute override is checked only when a user is logged in. For example, needSound=1 and
        // needVibrate=1 at 23:30 with a DND user ends as notification_mute_max.
        UserCenter.getCurrentUser()?.run {
            if (isMute() || shouldUseMuteChannel(pushConfig)) {
                channelKey = "notification_mute_max"
            }
        }
        return channelKey
    }

    /**
     * Defaults to notification_sound_vibration, which 1/1, a null config and flag pairs outside 0
     * and 1 (for example needSound=2, needVibrate=0) all keep.
     */
    fun resolveChannelKey(pushConfig: PushConfig?, needMute: Boolean): String {
        var channelKey = "notification_sound_vibration"
        if (pushConfig != null) {
            if (pushConfig.needSound == 1 && pushConfig.needVibrate == 0) {
                channelKey = "notification_sound_only"
            }
            if (pushConfig.needSound == 0 && pushConfig.needVibrate == 1) {
                channelKey = "notification_vibration_only"
            }
            if (pushConfig.needSound == 0 && pushConfig.needVibrate == 0) {
                channelKey = "notification_mute"
            }
            // needMute overrides the flag pairs but is read only when pushConfig is non-null.
            if (needMute) {
                channelKey = "notification_mute"
            }
        }
        // As in resolveMaxChannelKey, a logged-in user who is muted or inside the night mute
        // window gets notification_mute, whatever the flags or needMute were.
        UserCenter.getCurrentUser()?.run {
            if (isMute() || shouldUseMuteChannel(pushConfig)) {
                channelKey = "notification_mute"
            }
        }
        return channelKey
    }
}
