package app.ui.callbacks

import android.graphics.Bitmap
import android.view.View
import ui.binding.FutureWeatherBinding

/**
 * Sets the weather background once its view has been laid out, then removes itself.
 */
class SeekBarChangeListener(
    private val binding: FutureWeatherBinding,
    private val bitmap: Bitmap
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        binding.ivWeatherBg.setImageBitmap(bitmap)
    }
}
