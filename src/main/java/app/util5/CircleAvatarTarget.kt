/*
 * Bridges a Glide bitmap load into a suspended coroutine. Every callback ends by passing a result,
 * or null, to ImageUtils.resumeOnce with the shared hasResumed flag and continuation. On success
 * the bitmap becomes either a circle or a center-cropped rectangle, both maxHeight2 high.
 */
package app.util5

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CancellableContinuation

/**
 * 自定义 Target
 * 核心解决：Glide 的异步回调 -> Kotlin 的挂起函数 (Suspension)
 * 利用 CancellableContinuation 桥接两者
 * T 是泛型，我们需要的是 Bitmap，而 Glide 内部是 Bitmap，所以 T 就是 Bitmap
 */
class CircleAvatarTarget(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val maxHeight2: Int,
    toURI: String,
    private val hasResumed: AtomicBoolean,
    private val continuation: CancellableContinuation<Bitmap?>
) : CustomTarget<Bitmap>() {

    // --- 1. 加载成功回调 ---
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val original = resource

            // ---------------- A1: 圆形裁剪 ----------------
            if (
                maxWidth >= maxHeight / 2 &&
                maxWidth >= maxHeight2 / 2 &&
                maxHeight == maxHeight2
            ) {

                // Circle path is taken only when maxHeight equals maxHeight2 and maxWidth is at
                // least half of it under integer division. For example, 40, 64, 64 gives 40 >= 32
                // and a 64x64 circle, while a maxWidth of 20 falls to the rectangle path.
                val squareSize = maxHeight2
                val scaled = original.scale(squareSize, maxHeight2, true)

                val outputSize = min(scaled.width, scaled.height)
                val output = createBitmap(outputSize, outputSize)

                Canvas(output).apply {
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    val shader = BitmapShader(
                        scaled,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                    paint.shader = shader

                    // The circle fills the square and the CLAMP shader paints the scaled bitmap
                    // inside it, leaving the corners of the new bitmap transparent.
                    val radius = outputSize / 2f
                    drawCircle(radius, radius, radius, paint)
                }

                ImageUtils.resumeOnce(
                    hasResumed,
                    continuation,
                    output
                )

            } else {

                // ---------------- A2: 固定 1.84375 ----------------
                val targetWidth = (maxHeight2 * 1.84375).toInt()
                // On the rectangle path the height is maxHeight2 and the width is maxHeight2 *
                // 1.84375 truncated, so 64 gives 118x64.
                val targetHeight = maxHeight2
                val scale: Float

                val dx: Float
                val dy: Float

                // The larger ratio makes the scaled image cover the whole target. A 200x100 source
                // into 118x64 gives scale 0.64, a 128x64 image, dx -5 and dy 0, so 5 px are cut
                // from each side.
                scale = max(
                    targetWidth / original.width.toFloat(),
                    targetHeight / original.height.toFloat()
                )

                val matrix = Matrix()
                matrix.setScale(scale, scale)

                // 居中裁剪
                dx = (targetWidth - original.width * scale) / 2
                dy = (targetHeight - original.height * scale) / 2
                matrix.postTranslate(dx, dy)

                val config = original.config
                // A source whose config is null produces no output, and the caller receives null.
                val newBitmap = if (config != null) {
                    createBitmap(targetWidth, targetHeight, config).applyCanvas {
                        drawBitmap(original, matrix, null)
                    }
                } else {
                    null
                }

                ImageUtils.resumeOnce(
                    hasResumed,
                    continuation,
                    newBitmap
                )
            }

        } catch (e: Exception) {
            e.message
            // Any exception while scaling or drawing also resumes the caller with null.
            ImageUtils.resumeOnce(hasResumed, continuation, null)
        }
    }

    // --- 2. 加载失败回调 ---
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Failure and clearing both resume with null, so a request cleared before it finishes
        // still ends the wait.
        ImageUtils.resumeOnce(hasResumed, continuation, null)
    }

    // --- 3. 资源清理回调 ---
    override fun onLoadCleared(placeholder: Drawable?) {
        // 这个会在请求被清除时调用
        ImageUtils.resumeOnce(hasResumed, continuation, null)
    }
}
