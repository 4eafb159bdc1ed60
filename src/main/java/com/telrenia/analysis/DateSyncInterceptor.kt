/*
 * Estimates server time from HTTP Date headers. intercept times each call on the elapsed-realtime
 * clock. When a call is faster than every earlier one, it stores the server date minus
 * elapsedRealtime as the offset and keeps that call's time as minNetworkDelay. getCorrectedTime
 * adds the offset to elapsedRealtime and keeps the local wall clock unless it falls before the
 * estimate or more than a third of the best round trip after it.
 */
package com.telrenia.analysis

import android.os.SystemClock
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object DateSyncInterceptor :Interceptor {
    var serverTimeOffset: Long = 0
    var hasServerTime = false
    @Volatile
    var minNetworkDelay = Long.MAX_VALUE
    @JvmStatic
    fun getCorrectedTime(): Long = synchronized(this) {
        val localTime = System.currentTimeMillis()
        if (!hasServerTime) return@synchronized localTime
        val estimatedServerTime = serverTimeOffset + SystemClock.elapsedRealtime()
        val networkDelay = minNetworkDelay
        if (networkDelay == Long.MAX_VALUE) return@synchronized localTime
        // For example, with estimate 10,000 and delay 300, a local time of 10,050 is kept, while
        // 9,990 or 10,101 both return 10,000.
        if (localTime < estimatedServerTime || localTime > estimatedServerTime +
            networkDelay / 3) return@synchronized estimatedServerTime
        localTime
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val nanos = SystemClock.elapsedRealtime()
        val response: Response = chain.proceed(request)
        val timeDiff = SystemClock.elapsedRealtime() - nanos
        val httpHeaders: Headers = response.headers
        if (timeDiff < minNetworkDelay) {
            try {
                val serverTime = httpHeaders.getDate("Date")
                if (serverTime != null) {
                    val dateTime = serverTime.time
                    synchronized(this) {
                        // This is checked again under the lock because another response may have
                        // stored a smaller delay since the unlocked check.
                        if (timeDiff < minNetworkDelay) {
                            serverTimeOffset = dateTime - SystemClock.elapsedRealtime()
                            hasServerTime = true
                            minNetworkDelay = timeDiff
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
        return response
    }
}
