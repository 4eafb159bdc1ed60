/*
 * A placeholder drawable that paints a rounded rectangle in a fill colour and centres an icon on
 * it. The icon's width is a third of the shorter side of the bounds. The icon is resolved once at
 * construction, mutated and tinted when tintRes is positive. draw recomputes the icon's bounds
 * from the drawable's own bounds on every call. Alpha and colour filter affect only the background
 * paint.
 */
package app.widget2

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR

class RoundedIconDrawable(
    context: Context,
    val cornerRadius: Float = 0f,
    iconRes: Int = R.drawable.icon_picture_loading,
    tintRes: Int = 0,
    colorRes: Int = UiR.color.c1_1,
) : Drawable() {
    /**
     * mutate keeps the tint from reaching other users of the same drawable resource. A missing
     * resource is logged and leaves icon null, after which draw paints nothing.
     */
    val icon: Drawable? = if (tintRes > 0) {
        try {
            AppCompatResources.getDrawable(context, iconRes)?.mutate()?.also { drawable ->
                DrawableCompat.setTint(drawable, context.resources.getColor(tintRes))
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            null
        }
    } else {
        // Without a tint, the icon is loaded unchanged, and a lookup failure here is not caught.
        ContextCompat.getDrawable(context, iconRes)
    }
    val paint = Paint().apply {
        color = ContextCompat.getColor(context, colorRes)
    }
    @JvmField
    val rect = RectF()

    override fun draw(canvas: Canvas) {
        // With no icon or empty bounds, nothing is drawn, the background included.
        val icon = icon ?: return
        if (bounds.height() == 0 || bounds.width() == 0) return
        rect.set(bounds)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        if (icon is VectorDrawable) {
            // Vector icons use their intrinsic aspect ratio. For 300x600 bounds, l is 100, and a
            // 2:1 icon gets height 50, so it spans centerX-50 to centerX+50 and centerY-25 to
            // centerY+25.
            val w2h = 1.0f * icon.intrinsicWidth / icon.intrinsicHeight
            if (bounds.height() > bounds.width()) {
                val l = bounds.width() / 3
                icon.setBounds(
                    bounds.centerX() - l / 2,
                    bounds.centerY() - (l / w2h).toInt() / 2,
                    bounds.centerX() + l / 2,
                    bounds.centerY() + (l / w2h).toInt() / 2
                )
            } else {
                val l = bounds.height() / 3
                icon.setBounds(
                    bounds.centerX() - l / 2,
                    bounds.centerY() - (l / w2h).toInt() / 2,
                    bounds.centerX() + l / 2,
                    bounds.centerY() + (l / w2h).toInt() / 2
                )
            }
        } else {
            // Other drawables take the ratio from the bounds they already hold, not from their
            // intrinsic size.
            val w2h = 1.0f * icon.bounds.width() / icon.bounds.height()
            if (bounds.height() > bounds.width()) {
                val l = bounds.width() / 3
                icon.setBounds(
                    bounds.centerX() - l / 2,
                    bounds.centerY() - (l / w2h).toInt() / 2,
                    bounds.centerX() + l / 2,
                    bounds.centerY() + (l / w2h).toInt() / 2
                )
            } else {
                val l = bounds.height() / 3
                icon.setBounds(
                    bounds.centerX() - l / 2,
                    bounds.centerY() - (l / w2h).toInt() / 2,
                    bounds.centerX() + l / 2,
                    bounds.centerY() + (l / w2h).toInt() / 2
                )
            }
        }
        icon.draw(canvas)
    }

    /**
     * Only the background paint changes; the icon keeps its own alpha.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reported as translucent, whatever the paint's alpha or the corner radius.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
