package app.util5

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.R

/**
 * The generic cover placeholder, built once and kept for the process; a day/night switch clears it
 * (BaseActivity) so the next call builds it in the new colours.
 */
var placeholderDrawable: LayerDrawable? = null

/**
 * The loading icon (80dp) centred on the placeholder colour over a full-width image area of ratio
 * 1.7826, as the image viewer builds it. Null when the icon can't be loaded.
 */
fun getPlaceholderDrawable(context: Context): Drawable? {
    placeholderDrawable?.let { return it }
    val icon = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading) ?: return null
    val holderWidth = getScreenSize(context).x - 16.dpToPx() * 2f
    val size = 80.dpToPx()
    val background = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.image_place_holder))
    }
    val offsetY = ((holderWidth / 1.7826f) - size) / 2f
    val offsetX = (holderWidth - size) / 2f
    return LayerDrawable(arrayOf(background, icon)).apply {
        setLayerInset(1, offsetX.toInt(), offsetY.toInt(), offsetX.toInt(), offsetY.toInt())
    }.also { placeholderDrawable = it }
}
