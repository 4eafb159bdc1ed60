package com.telrenia.android.localnews.core.push.task

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

/**
 * Refreshes the resident notification from a background job: the refresh broadcast is sent from
 * the main thread.
 */
object ResidentRefreshCoroutine {

    private val handler = Handler(Looper.getMainLooper())

    /** Queues the refresh broadcast on the main handler; false when the looper is quitting. */
    fun post(context: Context): Boolean = handler.post {
        context.sendBroadcast(Intent("com.newsradar.android.globalalerts.resident.refresh"))
    }
}
