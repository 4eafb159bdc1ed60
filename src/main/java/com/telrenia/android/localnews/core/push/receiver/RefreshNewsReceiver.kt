/*
 * Handles a push-click broadcast that asks for a news refresh. It drops the click when
 * notification permission is missing or a refresh is already running, and it reports invalid
 * notices. Otherwise it tracks the click and launches a coroutine that keeps a per-day click
 * counter and timestamp in key-value storage before calling PushNotifyTask.refreshNotice. The
 * companion refreshing flag is shared by every instance; it is set inside the coroutine and
 * cleared after it, whether the work succeeds or throws.
 */
package com.telrenia.android.localnews.core.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import app.main.tasks.PushClickTracker
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.NotificationPermissionHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.PushClickParameter
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class RefreshNewsReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Lives in the companion, so it blocks overlapping refreshes across all receiver instances
         * in the process.
         */
        var refreshing = false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == context || null == intent) return

        try {
            if (!NotificationPermissionHelper.isPermissionGranted(NewsApplication.getInstance())) {
                return
            }
            if (refreshing) return

            val clickParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("intent_param_click", PushClickParameter::class.java)
            } else {
                intent.getParcelableExtra<PushClickParameter>("intent_param_click")
            }

            clickParam?.let { param ->
                val push = TextUtils.equals(param.noticeType, "0") || param.noticeId == 0
                if (push) {
                    PushNotifyTask.onInvalidNotice()
                    return
                } else {
                    PushClickTracker.trackPushClick(param)
                }
                // Clicks that did not come from FCM set the cache flag passed to refreshNotice.
                val cache = !param.fromFcm

                AppScopes.defaultScope.launch {
                    try {
                        refreshing = true
                        val currentTimeMillis = System.currentTimeMillis()
                        val currentDateStr = DateUtils.formatDateIso(currentTimeMillis)
                        // With no stored stamp the default is now, so both dates match and the
                        // first click never triggers a reset.
                        val clickTime = KvStore.getLong("mmkv_refresh_push_news_click_time_stamp", currentTimeMillis)
                        val lastDateStr = DateUtils.formatDateIso(clickTime)
                        // Counts clicks per calendar day. A stored stamp from yesterday calls
                        // clearClickTime before the increment, while a stamp from today just
                        // raises the count, for example from 3 to 4.
                        if (!lastDateStr.equals(currentDateStr)) {
                            //Clear click time
                            ClickTimeStore.clearClickTime()
                        }
                        KvStore.putInt("mmkv_refresh_push_news_click_time", KvStore.getInt("mmkv_refresh_push_news_click_time", 0) + 1)
                        KvStore.putLong("mmkv_refresh_push_news_click_time_stamp", currentTimeMillis)
                        DateUtils.logDateTime(currentTimeMillis)

                        // A null notice type falls back to "3".
                        PushNotifyTask.refreshNotice(param.noticeType ?: "3", param.noticeId, cache)
                    } catch (e: Throwable) {
                        // failures are ignored; the flag is reset below
                    }
                    // Placed after the try/catch so the flag is cleared both on success and after
                    // any thrown error, letting the next click through.
                    refreshing = false
                }
            }
        } catch (e: Throwable) {
            // Catches failures before or while launching the coroutine, so a throw here cannot
            // leave the shared flag set.
            refreshing = false
        }
    }

    class ClickTimeStore {
        companion object {
            /**
             * Writes 0 to the daily click-counter key in MMKV's default instance. Any exception is
             * swallowed, so a failed reset does not stop the refresh.
             */
            fun clearClickTime() {
                try {
                    MMKV.defaultMMKV().encode("mmkv_refresh_push_news_click_time", 0)
                } catch (e: Exception) {
                    // a failed reset of the counter is ignored
                }
            }
        }
    }
}
