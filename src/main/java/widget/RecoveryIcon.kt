package widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The refresh icon of the bottom bar: draws [drawable] turned by the degrees set, so an animator
 * can spin it while a feed refreshes.
 */
class RecoveryIcon(resources: Resources, private val drawable: Drawable?) : Drawable() {

    private var degrees = 0f

    private val size = (24 * resources.displayMetrics.density).toInt()

    fun setDegrees(degrees: Float) {
        this.degrees = degrees
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val icon = drawable ?: return
        canvas.save()
        canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY())
        icon.bounds = bounds
        icon.draw(canvas)
        canvas.restore()
    }

    override fun getIntrinsicWidth(): Int = drawable?.intrinsicWidth ?: size

    override fun getIntrinsicHeight(): Int = drawable?.intrinsicHeight ?: size

    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
