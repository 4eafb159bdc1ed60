/*
 * Renders a view into a bitmap and writes it as a PNG file, optionally padding it with black so
 * its shape matches a requested width-to-height ratio. save first waits for the view to report a
 * positive size, polling once per second. It then draws the view, letterboxes it when both
 * resolution values are positive, and compresses the result to the output file. It returns true
 * only when the file has been written; a zero size after the retries, or any thrown error, is
 * logged and yields false.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.delay

object ViewImageSaver {
    /**
     * resolution only sets the aspect ratio: the saved image keeps the view's pixel width, and
     * only its height comes from resolution.
     */
    suspend fun save(
        view: View, resolution: Pair<Int, Int>, output: File
    ): Boolean {
        val width = resolution.first
        val height = resolution.second

        try {
            var bitmap: Bitmap

            var touchCount = 0
            // A failing size read counts as zero, which the retry loop below treats as not yet
            // measured.
            var newWidth = try {
                view.width
            } catch (e: Throwable) {
                Log.e(
                    "ShareImage",
                    "ShareImage saveViewAsImage width exception -1"
                )
                0
            }
            var newHeight = try {
                view.height
            } catch (e: Throwable) {
                0
            }
            Log.e(
                "ShareImage",
                "ShareImage saveViewAsImage get view width and height -1 view.width=$newWidth, view.height=$newHeight"
            )
            // Retry up to five times while the view is not laid out yet
            while ((newWidth <= 0 || newHeight <= 0) && touchCount < 5) {
                // Each retry suspends for one second, so the wait adds at most about five seconds
                // before giving up.
                touchCount++
                delay(1000)
                newWidth = try {
                    view.width
                } catch (e: Throwable) {
                    Log.e(
                        "ShareImage",
                        "ShareImage saveViewAsImage width exception tryCount=$touchCount"
                    )
                    0
                }
                newHeight = try {
                    view.height
                } catch (e: Throwable) {
                    Log.e(
                        "ShareImage",
                        "ShareImage saveViewAsImage height exception tryCount=$touchCount"
                    )
                    0
                }

                Log.e(
                    "ShareImage",
                    "ShareImage saveViewAsImage get view width and height tryCount=$touchCount view.width=$newWidth, view.height=$newHeight"
                )
            }

            if (newWidth > 0 && newHeight > 0) {
                bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)

                if (width > 0 && height > 0) {
                    val scaledWidth = bitmap.width
                    // The height follows the requested ratio using integer division, e.g.
                    // resolution 1080x1920 and a 720-wide view give 1920*720/1080 = 1280.
                    val scaledHeight = height * bitmap.width / width

                    val result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(result)
                    // Black fills the bars wherever the drawn view does not cover the new bitmap.
                    canvas.drawColor(Color.BLACK)

                    val originalWidth = bitmap.width
                    val originalHeight = bitmap.height
                    val aspectRatioSrc = originalWidth.toFloat() / originalHeight
                    val aspectRatioDst = scaledWidth.toFloat() / scaledHeight

                    // This fits the view inside the target. Because scaledWidth equals the view
                    // width, a relatively wider view keeps scale 1, and a relatively taller one
                    // shrinks to the target height.
                    val scale = if (aspectRatioSrc > aspectRatioDst) {
                        scaledWidth.toFloat() / originalWidth
                    } else {
                        scaledHeight.toFloat() / originalHeight
                    }

                    val scaledOriginalWidth = (originalWidth * scale).toInt()
                    val scaledOriginalHeight = (originalHeight * scale).toInt()

                    // Centers the drawn view: a 720x1000 view in a 720x1280 target has ratios 0.72
                    // and 0.5625, so scale is 1 and dy = (1280 - 1000) / 2 = 140, leaving
                    // 140-pixel black bars above and below.
                    val dx = (scaledWidth - scaledOriginalWidth) / 2f
                    val dy = (scaledHeight - scaledOriginalHeight) / 2f

                    val paint = Paint().apply {
                        isAntiAlias = true
                        isFilterBitmap = true
                    }
                    canvas.drawBitmap(
                        bitmap, null, RectF(dx, dy, scaledOriginalWidth + dx, scaledOriginalHeight + dy), paint
                    )

                    bitmap = result
                }

                val outputStream: OutputStream = FileOutputStream(output)
                // The stream is closed in finally even if compress or flush throws; such a throw
                // then reaches the outer catch and the method returns false.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.flush()
                } finally {
                    outputStream.close()
                }
                return true
            } else {
                Log.e(
                    "ShareImage",
                    "ShareImage saveViewAsImage get view width and height failed tryCount=$touchCount view.width=$newWidth, view.height=$newHeight"
                )
            }
        } catch (t: Throwable) {
            Log.e(
                "ShareImage",
                "ShareImage saveViewAsImage error: ${ThrowableLogHelper.exception(t)}"
            )
        }
        return false
    }
}
