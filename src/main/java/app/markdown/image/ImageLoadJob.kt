/*
 * Loads one bitmap for a url on the IO dispatcher, picking the source by the url's scheme prefix,
 * then caches it and reports the result to the listener on the main thread. The ImageLoader
 * supplies the context, cache, handler, http fetch and resource lookup. Each finished, failed or
 * cancelled run removes the url from the loader's pendingJobs.
 */
package app.markdown.image

import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ads.pangle.PagAdEventBridge as PagAdEventSource

/**
 * 图片加载任务
 */
class ImageLoadJob(
    private val loader: ImageLoader,
    private val url: String,
    private val listener: PagAdEventSource
) {
    /**
     * Exceptions thrown while loading become a null bitmap, so they are reported with the generic
     * "Failed to load bitmap" error rather than their own exception.
     */
    suspend fun execute() {
        try {
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    when {
                        // 从 URL 加载
                        url.startsWith("http://") || url.startsWith("https://") -> {
                            loader.fetchHttpBitmap(url)
                        }

                        // 从文件加载
                        url.startsWith("file://") -> {
                            val path = url.substringAfter("file://")
                            BitmapFactory.decodeFile(path)
                        }

                        // 从内容提供者加载
                        url.startsWith("content://") -> {
                            loader.context.contentResolver
                                .openInputStream(Uri.parse(url))?.use { stream ->
                                    BitmapFactory.decodeStream(stream)
                                }
                        }

                        // 从资源加载
                        url.startsWith("android.resource://") -> {
                            loader.loadResourceBitmap(url)
                        }

                        // 从 drawable 加载
                        else -> {
                            // A url with no known prefix, such as a bare name, is looked up as a
                            // drawable in the app's package; getIdentifier returns 0 when no
                            // drawable has that name, which gives null.
                            val drawableId = loader.context.resources.getIdentifier(
                                url,
                                "drawable",
                                loader.context.packageName
                            )
                            if (drawableId != 0) {
                                BitmapFactory.decodeResource(loader.context.resources, drawableId)
                            } else null
                        }
                    }
                } catch (e: Exception) {
                    null
                }
            }

            if (bitmap != null) {
                // The cache is filled before posting, so the listener can already find the bitmap
                // there by url.
                loader.bitmapCache.put(url, bitmap)
                loader.mainHandler.post {
                    listener.onImageLoaded(url, bitmap)
                }
            } else {
                loader.mainHandler.post {
                    listener.onImageLoadFailed(url, RuntimeException("Failed to load bitmap"))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine ends cancelled and no failure callback is
            // posted; the finally block still runs.
            throw e
        } catch (e: Exception) {
            loader.mainHandler.post {
                listener.onImageLoadFailed(url, e)
            }
        } finally {
            loader.pendingJobs.remove(url)
        }
    }
}
