/*
 * Turns a Glide request's two outcomes into one callback, so callers handle success and failure in
 * a single lambda. The listener never consumes the event, so Glide still delivers the result to
 * its target.
 */
package app.share

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener that hands the loaded drawable to [onFinish], or null on failure.
 */
class DrawableLoadListener(private val onFinish: (Drawable?) -> Unit) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        onFinish(resource)
        // Returning false lets Glide go on to notify the target; true would mark the event as
        // handled here.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        // The exception is dropped, so callers see only null.
        onFinish(null)
        return false
    }
}
