/*
 * Posts analytics JSON arrays to a server through one shared OkHttp client. postJson signs the
 * array into a body string, gzips it and sends it asynchronously, with the outcome going to the
 * caller's callback. isNetworkAvailable checks connectivity separately.
 */
package analytics2

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.JsonArray
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.analysis.ResponseCallback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

object NetworkClient {
    private var client: OkHttpClient? = null
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Builds the client once under a class lock. The inner null check stops two threads that both
     * saw null from each building a client. The timeouts are 20 seconds to connect and 60 seconds
     * each to write and read.
     */
    fun getClient(): OkHttpClient {
        if (client == null) synchronized(NetworkClient::class.java) {
            if (client == null) {
                val builder = OkHttpClient.Builder()
                builder.addInterceptor(DateSyncInterceptor)
                builder.connectTimeout(20L, TimeUnit.SECONDS)
                builder.writeTimeout(60L, TimeUnit.SECONDS)
                builder.readTimeout(60L, TimeUnit.SECONDS)
                client = builder.build()
            }
        }
        return client!!
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // Any throwable, such as a failed cast of the system service, is printed and treated as no
        // network. A null or unavailable active network also gives false.
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            (null != activeNetwork && activeNetwork.isAvailable)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun postJson(
        context: Context,
        jArray: JsonArray,
        request_url: String,
        send_type: Int,
        callback: ResponseCallback,
    ) {
        try {
            val content = AnalyticsRequest(context, send_type).buildSignedBody(jArray)
            // The body is gzip-compressed, as its Content-Encoding header declares.
            val gzipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(content.toByteArray()) } }.toByteArray()
            // toByteArray encodes the content as UTF-8, which matches the charset in
            // jsonMediaType. enqueue returns at once, and the reply or failure reaches callback
            // later.
            getClient().newCall(
                Request.Builder()
                    .url(request_url)
                    .method("POST", gzipped.toRequestBody(jsonMediaType))
                    .header("Content-Encoding", "gzip")
                    .build()
            ).enqueue(callback)
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors before enqueue never reach the caller. Instead, onFail gets the IOException's
            // text, "java.io.IOException: " followed by the message, with true as its second
            // argument.
            callback.onFail(IOException(e.message).toString(), true)
        }
    }
}
