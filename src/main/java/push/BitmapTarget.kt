/*
 * Glide target that passes the loaded bitmap, or null on failure, to the callback by launching a
 * coroutine on AppScopes.defaultScope, so the callback runs there instead of inside Glide's
 * delivery call.
 */
package push

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.util5.AppScopes
import kotlinx.coroutines.launch

class BitmapTarget(
    private val url: String,
    private val callback: (bitmap: Bitmap?) -> Unit
) : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        AppScopes.defaultScope.launch {
            Thread.currentThread().name
            callback(resource)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        AppScopes.defaultScope.launch {
            Thread.currentThread().name
            callback(null)
        }
    }
}
