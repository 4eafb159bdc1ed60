/*
 * Receives the bitmap that Glide loads for the weather dialog and puts it on the background image
 * view, waiting for layout if needed.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog

class WeatherBitmapTarget(private val dialog: FutureWeatherDialog) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            dialog.binding?.let { binding ->
                binding.ivWeatherBg.let {
                    // Set the bitmap only once the view has been laid out
                    if (!it.isLaidOut || it.isLayoutRequested()) it.addOnLayoutChangeListener(SeekBarChangeListener(binding, resource))
                    else it.setImageBitmap(resource)
                }
            }
        } catch (ignored: Exception) {
            // Any exception is printed and dropped, which leaves the background as it was.
            ignored.printStackTrace()
        }
    }
}
