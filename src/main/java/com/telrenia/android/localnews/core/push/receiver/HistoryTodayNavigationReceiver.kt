/*
 * Handles a push-click broadcast for a history-today item. It first checks notification permission
 * and a busy flag. It then reads the click parameter, publish time and day flag from the intent,
 * records the click, and launches a background coroutine. That coroutine builds a history request
 * for the current user and passes each result to HistoryPushLambda. The busy field is set when the
 * fetch starts and is cleared by a callback given to collectResult or by the catch block, so
 * clicks arriving meanwhile are dropped by this instance.
 */
package com.telrenia.android.localnews.core.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.push.receiver.HistoryPushLambda
import app.push.receiver.HistoryRequestBuilder
import com.telrenia.android.localnews.network.rsp.HistoryNewsItem
import app.main.tasks.PushClickTracker
import app.util5.AppScopes
import app.util5.NotificationPermissionHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.PushClickParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryTodayNavigationReceiver : BroadcastReceiver() {

    /**
     * Guards against overlapping fetches on this receiver instance. It is set at the start of
     * fetchHistoryToday and reset only by the collectResult callback or on an exception.
     */
    var busy = false

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (null == context || null == intent) return
        if (!NotificationPermissionHelper.isPermissionGranted(NewsApplication.getInstance())) {
            return
        }
        if (busy) return

        // From API 33 the typed getParcelableExtra overload is used, and older releases use the
        // reified generic form, so both read the same "intent_param_click" extra.
        val clickParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("intent_param_click", PushClickParameter::class.java)
        } else {
            intent.getParcelableExtra<PushClickParameter>("intent_param_click")
        }

        clickParam?.let { param ->

            val publishTime = intent.getLongExtra("publish_time", DEFAULT_INT.toLong())
            val dayFlag = intent.getIntExtra("day_flag", DEFAULT_INT)

            // Missing extras read as 0, so a click lacking a news id or publish time is ignored
            // entirely, with no tracking and no fetch. For example, an absent publish_time gives 0
            // and the whole block is skipped.
            if (param.newsId != DEFAULT_INT.toLong() && publishTime != DEFAULT_INT.toLong()) {
                PushClickTracker.trackPushClick(param)
                CoroutineScope(Dispatchers.Default + AppScopes.handler).launch { fetchHistoryToday(param.newsId, publishTime, dayFlag) }
            }
        }
    }

    private suspend fun fetchHistoryToday(newsId: Long, publishTime: Long, dayFlag: Int) {
        try {
            busy = true
            val currentUser = UserCenter.getCurrentUser()
            currentUser?.let {
                val client = ClientHolder.instance
                val request = FeatureManager.createRequestFlow(client, HistoryRequestBuilder(newsId, currentUser, publishTime, dayFlag))
                // The lambda before the result handler resets busy, and collectResult decides when
                // it runs. Each HistoryNewsItem result goes to a HistoryPushLambda built with this
                // receiver.
                client.collectResult<HistoryNewsItem>(request, RequestOptions(), { busy = false }) { HistoryPushLambda(this).invoke(it) }
            }
        } catch (e: Exception) {
            busy = false
            e.printStackTrace()
        }
    }
}
