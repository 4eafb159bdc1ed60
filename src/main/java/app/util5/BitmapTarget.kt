/*
 * Adapts a Glide bitmap load to a suspended coroutine. Every Glide callback hands its result to
 * ImageUtils.resumeOnce, together with the shared completed flag, so whichever callback comes
 * first decides what the continuation receives.
 */
package app.util5

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

internal class BitmapTarget(
    w: Int,
    h: Int,
    private val completed: AtomicBoolean,
    private val cont: CancellableContinuation<Bitmap?>,
    private val url: String
) : CustomTarget<Bitmap>(w, h) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        ImageUtils.resumeOnce(completed, cont, null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ImageUtils.resumeOnce(completed, cont, resource)
    }

    /**
     * Clearing the target passes null, the same result as a failed load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        ImageUtils.resumeOnce(completed, cont, null)
    }
}
