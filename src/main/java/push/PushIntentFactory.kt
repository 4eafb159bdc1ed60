/*
 * Builds the PendingIntents that push notifications attach to taps, refreshes and deletes.
 * Activity intents open MainActivity through its push-click helper, or SplashActivity; broadcasts
 * go to the history, refresh and shortcut-delete receivers or to an action string. Each builder
 * wraps creation in runCatching, prints any exception and returns null. Each one adds
 * FLAG_IMMUTABLE from Android 12 (S) on. Request codes come from the PushClickParameter, a fixed
 * 30002, or the notification id. A second call with the same request code and an equal intent gets
 * the same PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras.
 */
package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.receiver.HistoryTodayNavigationReceiver
import com.telrenia.android.localnews.core.push.receiver.RefreshNewsReceiver
import com.telrenia.android.localnews.core.push.receiver.ShortcutPushDeleteReceiver
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity

object PushIntentFactory {

    /**
     * The request code is clickRequestCode + action + noticeId, so pushes that differ in action or
     * notice get separate PendingIntents; for example 100 + 2 + 7 = 109. Different triples can
     * still add up to the same code.
     */
    fun getMainActivityIntent(
        subTag: String,
        clickParameter: PushClickParameter
    ): PendingIntent? {
        clickParameter.commonActionInfo()
        val intent = MainActivity.NavIntentHelper.createPushClickIntent(clickParameter)
        return runCatching {
            PendingIntent.getActivity(
                NewsApplication.getAppContext(),
                clickParameter.clickRequestCode + clickParameter.action + clickParameter.noticeId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    fun getSplashIntentWithExtras(
        clickParameter: PushClickParameter,
        extra: HashMap<String, Any>,
        subTag: String
    ): PendingIntent? {
        clickParameter.commonInfo()

        val intent = Intent(NewsApplication.getApp(), SplashActivity::class.java)
        intent.putExtra("intent_param_click", clickParameter)
        // Each value is stored by its runtime type as Int, Long, String, Float or Double; any
        // other type is stored as its toString(), so the activity must read it back as a String.
        extra.forEach {
            when (it.value) {
                is Int -> {
                    intent.putExtra(it.key, it.value as Int)
                }
                is Long -> {
                    intent.putExtra(it.key, it.value as Long)
                }
                is String -> {
                    intent.putExtra(it.key, it.value as String)
                }
                is Float -> {
                    intent.putExtra(it.key, it.value as Float)
                }
                is Double -> {
                    intent.putExtra(it.key, it.value as Double)
                }
                else -> {
                    intent.putExtra(it.key, it.value.toString())
                }
            }
        }
        // Only clickRequestCode is used here. Two splash pushes with the same code therefore share
        // one PendingIntent, and the later extras overwrite the earlier ones.
        return runCatching {
            PendingIntent.getActivity(
                NewsApplication.getAppContext(),
                clickParameter.clickRequestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    /**
     * Opens the same MainActivity intent as getMainActivityIntent, but it is prepared with
     * commonInfo and keyed by clickRequestCode alone.
     */
    fun getMainActivityPendingIntent(
        subTag: String,
        clickParameter: PushClickParameter
    ): PendingIntent? {
        clickParameter.commonInfo()

        val intent = MainActivity.NavIntentHelper.createPushClickIntent(clickParameter)
        return runCatching {
            PendingIntent.getActivity(
                NewsApplication.getAppContext(),
                clickParameter.clickRequestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    fun getHistoryTodayBroadcast(
        clickParameter: PushClickParameter,
        publishTime: Long,
        dayFlag: Int
    ): PendingIntent? {
        return runCatching {
            // commonInfo runs inside runCatching here, so an exception it throws also makes the
            // method return null.
            clickParameter.commonInfo()
            val intent = Intent(
                NewsApplication.getApp(),
                HistoryTodayNavigationReceiver::class.java
            )
            intent.putExtra("intent_param_click", clickParameter)
            // HistoryTodayNavigationReceiver reads publish_time as a Long and day_flag as an Int.
            intent.putExtra("publish_time", publishTime)
            intent.putExtra("day_flag", dayFlag)
            PendingIntent.getBroadcast(
                NewsApplication.getAppContext(),
                clickParameter.clickRequestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        }.onFailure {
            it.message
            it.printStackTrace()
        }.getOrNull()
    }


    fun getRefreshNewsBroadcast(
        clickParameter: PushClickParameter
    ): PendingIntent? {
        return runCatching {
            clickParameter.commonInfo()
            val intent = Intent(
                NewsApplication.getApp(),
                RefreshNewsReceiver::class.java
            )
            // With neither update nor cancel flags, an existing PendingIntent with the same
            // request code keeps its old extras, so this click parameter is dropped if one already
            // exists.
            intent.putExtra("intent_param_click", clickParameter)
            // only the immutable flag here, without FLAG_UPDATE_CURRENT
            PendingIntent.getBroadcast(
                NewsApplication.getAppContext(),
                clickParameter.clickRequestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }.onFailure {
            it.message
            it.printStackTrace()
        }.getOrNull()
    }

    fun getResidentRefreshBroadcast(context: Context): PendingIntent? {
        return runCatching {
            // Implicit broadcast with a fixed request code of 30002, so every call updates one
            // shared PendingIntent; INTENT_KEY_FROM is always 1.
            val intent = Intent("com.newsradar.android.globalalerts.resident.refresh")
            intent.putExtra("INTENT_KEY_FROM", 1)
            PendingIntent.getBroadcast(
                context,
                30002,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    fun getShortcutDeleteBroadcast(context: Context, notificationId: Int, shortcutId: String): PendingIntent? {
        return runCatching {
            val intent = Intent(ShortcutPushDeleteReceiver.DELETE_ACTION.value).apply {
                putExtra("notification_id", notificationId)
                putExtra("shortcut_id", shortcutId)
            }

            // The notification id is also the request code, so each notification gets its own
            // delete intent. The shortcut id travels with the intent so the receiver can match it.
            PendingIntent.getBroadcast(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }
}
