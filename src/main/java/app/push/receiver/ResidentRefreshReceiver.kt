/*
 * Handles broadcasts that refresh the persistent resident notification. onReceive returns early
 * when there is no context, no notification permission, the resident switch is off, or a refresh
 * is already running. Otherwise it continues on an IO coroutine, counts daily refresh clicks when
 * the intent came from the notification button, and branches on the resident style. Style 0 claims
 * the refreshing flag, shows a refreshing notification for clicks and calls CustomId.getIds with a
 * SessionLaunchListener; style 1 posts the function-style notification directly. The refreshing
 * and pendingRefresh flags are shared with RefreshResidentNewsLambda, which clears them.
 */
package app.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import app.util5.Analytics
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.NotificationPermissionHelper
import deviceid.CustomId
import push.NotificationHelper
import push2.PushTokenManager

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.settings.ResidentStyleSettingsActivity
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResidentRefreshReceiver : BroadcastReceiver() {

    /**
     * Checked without a lock at the top of onReceive and claimed under a lock inside the
     * coroutine, so if two broadcasts pass the first check, only one starts a refresh.
     */
    @Volatile
    var refreshing = false
    var pendingRefresh = false
    val repository by lazy { PushTokenManager }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        if (!NotificationPermissionHelper.isPermissionGranted(NewsApplication.getInstance())) {
            return
        }
        try {
            // A missing key counts as switched on; a read error is ignored and processing
            // continues.
            if (!MMKV.defaultMMKV().decodeBool("mmkv_key_resident_switch", true)) {
                return
            }
        } catch (e: Exception) {
            e.toString()
        }
        if (refreshing) {
            return
        }
        CoroutineScope(Dispatchers.IO + AppScopes.handler)
            .launch {
                val from = intent?.getIntExtra("INTENT_KEY_FROM", -1)
                if (from == 1) {
                    Analytics.logSimpleEvent("Notification_Bar_Refresh_Click")
                    val current = System.currentTimeMillis()
                    val today = DateUtils.formatDateIso(current)
                    // The stored timestamp defaults to now, so a first click counts as today; if
                    // the last click was on another day, the count is reset before the increment
                    // and ends at 1.
                    if (DateUtils.formatDateIso(KvStore.getLong("mmkv_refresh_click_time_stamp", current)) != today) {
                        RefreshClickStats.clearRefreshClickCount()
                    }
                    KvStore.putInt("mmkv_refresh_click_time", KvStore.getInt("mmkv_refresh_click_time") + 1)
                    KvStore.putLong("mmkv_refresh_click_time_stamp", current)
                }
                val mode = ResidentStyleSettingsActivity.getResidentType()
                if (mode == 0) {
                    val appContext = NewsApplication.getBaseContext()
                    val acquired = synchronized(this@ResidentRefreshReceiver) {
                        if (!refreshing) {
                            refreshing = true
                            true
                        } else {
                            false
                        }
                    }
                    if (acquired) {
                        if (from == 1) {
                            try {
                                pendingRefresh = true
                                val notifyManager = NotificationManagerCompat.from(appContext)
                                val builder = NotificationHelper.buildRefreshingNotification(appContext)
                                notifyManager.notify(10001, builder)
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                                e2.toString()
                            }
                        }
                        CustomId.getIds(
                            NewsApplication.getInstance(),
                            SessionLaunchListener(this@ResidentRefreshReceiver, appContext)
                        )
                    }
                } else if (mode == 1) {
                    refreshResidentFunction(NewsApplication.getBaseContext())
                }
            }
    }

    /**
     * Posts the function-style notification under the id 10001 also used by the other style, so it
     * takes that notification's place.
     */
    suspend fun refreshResidentFunction(context: Context) {
        ResidentStyleSettingsActivity.checkResidentDots(context, false)
        if (!refreshing) {
            refreshing = true
        }
        val builder = NotificationHelper.buildResidentFunctionNotification(context)
        builder.toString()
        if (builder != null) {
            try {
                NotificationHelper.notifyNotification(builder, 10001)
                Analytics.logEventWithPair("Notification_Bar_Show", "Style", "Function")
                refreshing = false
            } catch (e4: Exception) {
                e4.printStackTrace()
            }
        }
    }

    object RefreshClickStats {
        /**
         * Resets the counter key that onReceive increments.
         */
        fun clearRefreshClickCount() {
            try {
                MMKV.defaultMMKV().encode("mmkv_refresh_click_time", 0)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
