package com.jalvator.ads.admanager.log

import android.util.Log

/**
 * Turns a throwable into loggable text: its stack trace, or an empty string for null.
 */
object ThrowableLogHelper {

    fun exception(throwable: Throwable?): String = Log.getStackTraceString(throwable)
}
