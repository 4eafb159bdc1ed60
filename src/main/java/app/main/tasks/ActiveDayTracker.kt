/*
 * Reports one-time retention events on install days 2, 3 and 7, then logs a Home_Show event tagged
 * with how the home screen was reached. Each retention event goes to AppsFlyer and the general
 * logger and is flagged in MMKV under its own event name, so later runs skip it. The Home_Show
 * source comes from the MMKV boot_time value and from the activity's launch intent.
 */
package app.main.tasks

import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.util5.DateUtils
import app.util5.UpEventUtils
import app.util5.logEvent

/**
 * "日活 / 首页入口归因"埋点上报逻辑。
 */
internal class ActiveDayTracker(private val activity: MainActivity) {

    suspend fun run() {
        val daysSinceInstall = DateUtils.getDaysSinceInstall()
        when (daysSinceInstall) {
            2,
            3,
            7 -> {
                // The inner when only ever sees 2, 3 or 7, so the else branch is the day-2 case.
                val eventName = when (daysSinceInstall) {
                    3 -> "user_day3_active"
                    7 -> "user_day7_active"
                    else -> "user_day2_active"
                }
                // 每个日活事件只上报一次，已上报标记存于 MMKV
                val isReported = try {
                    MMKV.defaultMMKV().decodeBool(eventName, false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                // The event is sent before its flag is written, so if the MMKV write below throws,
                // the flag stays unset and the check runs again next time.
                if (!isReported) {
                    UpEventUtils.logAppsFlyerEvent(eventName)
                    logEvent(null, eventName)
                    try {
                        MMKV.defaultMMKV().encode(
                            eventName,
                            true
                        )
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }

        // If the read throws, value stays 0, which falls through to the Common source.
        var value = 0
        try {
            value = MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.toString()
        }
        // Only a boot_time of exactly 1 is treated as a new-user launch; 0, 2 or anything else
        // logs Common.
        if (value == 1) {
            if (MainActivity.NavIntentHelper.isFromNotification(activity.intent)) {
                // A null intent and a missing extra both give -1, which is reported as
                // NewUserPush; only 2 maps to NewUserNotification.
                val intentFrom = activity.intent?.getIntExtra("intent_param_from", -1) ?: -1
                if (intentFrom == 2) {
                    UpEventUtils.logEventWithPair(
                        "Home_Show",
                        "From",
                        "NewUserNotification"
                    )
                } else {
                    UpEventUtils.logEventWithPair(
                        "Home_Show",
                        "From",
                        "NewUserPush"
                    )
                }
            } else {
                UpEventUtils.logEventWithPair(
                    "Home_Show",
                    "From",
                    "NewUserGuid"
                )
            }
        } else {
            UpEventUtils.logEventWithPair(
                "Home_Show",
                "From",
                "Common"
            )
        }
    }
}
