package com.telrenia.analysis

/**
 * Dates as the analysis SDK sees them: the device clock corrected by the server's time.
 */
object DateHelper {
    /** Now, in milliseconds, corrected by the server's time when one is known. */
    @JvmStatic
    fun currentDate(): Long = DateSyncInterceptor.getCorrectedTime()
}
