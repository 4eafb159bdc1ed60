/*
 * Holds the state that image jobs share (the app context, a bitmap cache, a main-thread handler
 * and a url-keyed job map) plus blocking decoders for http and android.resource urls.
 */
package app.markdown.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import kotlinx.coroutines.Job
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * 图片加载器
 */
class ImageLoader(context: Context) {
    val context: Context = context
    /**
     * With LruCache's default size of 1 per entry, this holds at most 50 bitmaps.
     */
    val bitmapCache = LruCache<String, Bitmap>(50)
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingJobs = ConcurrentHashMap<String, Job>()

    fun fetchHttpBitmap(url: String): Bitmap? {
        // Blocks with 10 second connect and read timeouts; exceptions reach the caller.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000 // 10秒超时
        connection.readTimeout = 10000
        connection.doInput = true

        connection.connect()
        try {
            val inputStream = connection.inputStream
            return BitmapFactory.decodeStream(inputStream).also {
                inputStream.close()
            }
        } finally {
            connection.disconnect()
        }
    }

    fun loadResourceBitmap(url: String): Bitmap? {
        val segments = url.split("/")
        if (segments.size < 5) return null

        val packageName = segments[2]
        val type = segments[3]
        val name = segments[4]

        val resourceId = context.resources.getIdentifier(
            name,
            type,
            packageName
        )
        return if (resourceId != 0) {
            BitmapFactory.decodeResource(context.resources, resourceId)
        } else null
    }
}
