/*
 * Classifies a throwable as a network failure. Any IOException counts, other ApiExceptions do not,
 * and a CancellationException counts only when its cause is an IOException. handle returns that
 * verdict; report discards it and always returns null.
 */
package app.chat

import api.ErrorHandler
import com.common.android.coroutinehttp.lib.ApiException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class NetworkErrorHandler : ErrorHandler<NewsApi> {

    override fun handle(e: Throwable): Boolean {
        e.toString()
        return isNetworkException(e)
    }

    override fun report(e: Exception): Pair<Boolean, Any?>? {
        isNetworkException(e)
        return null
    }

    companion object {
        /**
         * 返回是否是网络异常
         */
        @JvmStatic
        fun isNetworkException(e: Throwable): Boolean {
            // SocketTimeoutException and UnknownHostException both extend IOException, so the
            // IOException test alone decides this branch.
            if (e is SocketTimeoutException || e is UnknownHostException || e is IOException) {
                return true
            }
            if (e is ApiException) {
                return false
            }
            e.toString()
            // A cancellation caused by a timeout or unknown host counts as network; any other
            // cause falls through to false.
            if (e is CancellationException && e.cause != null) {
                val cause = e.cause
                if (cause is SocketTimeoutException || cause is UnknownHostException || cause is IOException) {
                    e.cause.toString()
                    return true
                } else {
                    e.cause.toString()
                }
            }
            return false
        }
    }
}
