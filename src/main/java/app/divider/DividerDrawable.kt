/*
 * Draws a solid bar in the c5 colour, 45 dp wide, centred horizontally in its bounds and filling
 * their full height. The 45 x 2 dp intrinsic size lets a host size it when it sets no bounds
 * itself.
 */
package app.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.ui.R
import app.util5.dpToPx

class DividerDrawable(context: Context) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.c5)
    }
    private val width = 45f.dpToPx()
    private val height = 2f.dpToPx()

    override fun draw(canvas: Canvas) {
        // The bar's centre is the bounds' midpoint. For bounds 0..300 px and a width of 90 px, the
        // bar spans x 105..195.
        val x = (bounds.left + bounds.right) / 2f
        canvas.drawRect(
            x - width / 2, bounds.top.toFloat(), x + width / 2, bounds.bottom.toFloat(), paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * toInt truncates, so a fractional pixel size such as 4.5 reports 4.
     */
    override fun getIntrinsicWidth() = width.toInt()

    override fun getIntrinsicHeight() = height.toInt()
}
