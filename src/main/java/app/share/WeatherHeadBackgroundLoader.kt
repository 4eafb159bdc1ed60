/*
 * Loads a city background image and sets it, cropped to fill, as the background of a header
 * layout, then signals completion through onDone. run takes the URL from the activity's
 * cityKeyLazy value when it is non-empty, and otherwise asks the repository on the IO dispatcher.
 * An empty result ends the call at once with onDone. Otherwise Glide fetches the bitmap
 * asynchronously, so run returns before anything is drawn and onDone is the only completion
 * signal. onDone is called on ready and on failure, but not when the load is cleared.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import app.repository.MMKVWeatherRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherHeadBackgroundLoader(
    private val activity: ShareAppActivity,
    private val onDone: () -> Unit,
    private val location: String,
    private val forceRefresh: Boolean,
    private val headLayout: LinearLayout,
) {
    suspend fun run() {
        val backgroundUrl = if (!activity.cityKeyLazy.value.isNullOrEmpty()) {
            activity.cityKeyLazy.value
        } else {
            withContext(Dispatchers.IO) {
                MMKVWeatherRepository.getBackgroundUrl(
                    location, forceRefresh
                )
            }
        }

        if (backgroundUrl.isNullOrEmpty()) {
            onDone.invoke()
            return
        }

        // Glide is started with the application context, so the request follows the application's
        // lifecycle rather than the activity's.
        NewsApplication.getInstance().apply {
            Glide.with(this).asBitmap() //强制Glide返回一个Bitmap对象
                .load(backgroundUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        try {
                            // The layout size is read when the bitmap arrives; if either side is
                            // zero, the background is left unchanged, but onDone still runs.
                            val newWidth = headLayout.width
                            val newHeight = headLayout.height
                            if (newWidth > 0 && newHeight > 0) {
                                val mBitmap = resource
                                val w = mBitmap.width
                                val h = mBitmap.height
                                // Scale the bitmap to cover the layout, centered
                                val converted: Bitmap? = if (w != 0 && h != 0) {

                                    // The larger factor is taken so both sides reach the layout
                                    // size. For example, an 800x800 image in a 1080x600 layout
                                    // gets max(1.35, 0.75) = 1.35 and is drawn at 1080x1080 with
                                    // top = (600 - 1080) / 2 = -240, so only the middle 600 rows
                                    // fall inside.
                                    val scale: Float =
                                        max(newWidth / w.toFloat(), newHeight / h.toFloat())
                                    val scaleW = (w * scale)
                                    val scaleH = (h * scale)
                                    val left = (newWidth - scaleW) / 2
                                    val top = (newHeight - scaleH) / 2
                                    val dstRectF = RectF(
                                        left, top, left + scaleW, top + scaleH
                                    )

                                    // The new bitmap reuses the source config; when config is null
                                    // the result is null, and the background below is then set to
                                    // null.
                                    mBitmap.config?.let {
                                        val converted = Bitmap.createBitmap(
                                            newWidth,
                                            newHeight,
                                            it
                                        )
                                        val canvas = Canvas(converted)

                                        // 绘制位图到Canvas上
                                        canvas.drawBitmap(
                                            mBitmap, null, dstRectF, null
                                        )
                                        converted
                                    }
                                } else {
                                    null
                                }

                                val drawable = converted?.let {
                                    BitmapDrawable(
                                        headLayout.context.resources,
                                        it
                                    )
                                }
                                headLayout.background = drawable
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // This is called after the try block, so an exception while scaling still
                        // signals completion.
                        onDone.invoke()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onDone.invoke()
                    }

                    // There is nothing to release here, because the Glide resource itself is not
                    // kept after onResourceReady.
                    override fun onLoadCleared(
                        placeholder: Drawable?
                    ) {
                    }
                })
        }
    }
}
