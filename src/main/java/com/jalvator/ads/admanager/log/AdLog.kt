package com.jalvator.ads.admanager.log

import android.util.Log

/**
 * The ad SDK's log: messages at or above the set level go to logcat; nothing is logged until a
 * level is set (the SDK sets verbose when its config enables logging).
 */
object AdLog {
    enum class LOG_LEVEL { verbose, debug, info, warn, error, none }

    @Volatile
    private var level = LOG_LEVEL.none

    @JvmStatic
    fun setLoggingLevel(level: LOG_LEVEL) {
        this.level = level
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (level <= LOG_LEVEL.debug) Log.d(tag, msg)
    }
}
