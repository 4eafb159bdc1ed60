package widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the image to the target size, rounds its corners by radius pixels (inset by margin) and
 * draws a border of borderWidth pixels in borderColor; a zero width draws none.
 */
class BorderRoundedTransformation(
    context: Context,
    private val borderWidth: Float,
    private val borderColor: Int,
    private val margin: Int,
    private val cornerType: Int,
    private val radius: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val rounded = TransformationUtils.roundedCorners(pool, cropped, radius)
        if (borderWidth <= 0f && margin <= 0) return rounded
        val result = pool.get(rounded.width, rounded.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val rect = RectF(margin.toFloat(), margin.toFloat(), (rounded.width - margin).toFloat(), (rounded.height - margin).toFloat())
        canvas.drawBitmap(rounded, null, rect, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        if (borderWidth > 0f) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth
                color = borderColor
            }
            rect.inset(borderWidth / 2, borderWidth / 2)
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("widget.BorderRoundedTransformation$borderWidth$borderColor$margin$cornerType$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BorderRoundedTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor &&
            other.margin == margin && other.cornerType == cornerType && other.radius == radius

    override fun hashCode(): Int = radius + 31 * (margin + 31 * (borderColor + 31 * borderWidth.hashCode()))
}
