package push

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.util5.AppScopes
import kotlinx.coroutines.launch

/**
 * Delivers the load result for url to callback, with null on error.
 */
class BitmapTarget(
    private val url: String,
    private val callback: (bitmap: Bitmap?) -> Unit
) : w6.c_2<Bitmap>() {

    /**
     * Left empty, so nothing is released or called back when the target is cleared.
     */
    override fun f(placeholder: Drawable?) {}

    override fun h(resource: Bitmap, transition: x6.b_2<in Bitmap>?) {
        // The callback runs in AppScopes.defaultScope, not on the thread that delivered the
        // result.
        AppScopes.defaultScope.launch {
            Thread.currentThread().name
            callback(resource)
        }
    }

    override fun i(errorDrawable: Drawable?) {
        AppScopes.defaultScope.launch {
            Thread.currentThread().name
            callback(null)
        }
    }
}
