package app.util5

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** Icons drawn into bitmaps for notification views. */
object ImageTintUtils {

    /** The drawable as a bitmap at its own size, or null when there is no drawable. */
    fun tint(drawable: Drawable?): Bitmap? = drawable?.let { drawableToBitmap(it) }
}
