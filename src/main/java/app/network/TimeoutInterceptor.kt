package app.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A request with a "timeout" header (seconds) gets that connect, read and write timeout; the
 * header itself is not sent.
 */
class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val seconds = request.header("timeout")?.toIntOrNull() ?: return chain.proceed(request)
        return chain.withConnectTimeout(seconds, TimeUnit.SECONDS)
            .withReadTimeout(seconds, TimeUnit.SECONDS)
            .withWriteTimeout(seconds, TimeUnit.SECONDS)
            .proceed(request.newBuilder().removeHeader("timeout").build())
    }
}
