/*
 * Waits for a layout pass on the weather page head, then crops the stored bitmap to the head's
 * measured size and sets the result as the head's background. The listener removes itself on the
 * first callback, so it acts only once.
 */
package app.weather

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding

class BackgroundLayoutListener(
    val fragment: HomeWeatherFragment,
    val bitmap: Bitmap,
    val binding: WeatherPageBinding
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first means only the first layout change after registration does
        // anything. Later layouts leave the background alone.
        v.removeOnLayoutChangeListener(this)
        val width = binding.head.width
        val height = binding.head.height
        // 创建背景
        val processedBitmap = HomeWeatherFragment.cropToFill(bitmap, height, width)
        // If cropToFill returns null, the head's background is set to null, which clears any
        // earlier background.
        val backgroundDrawable =
            processedBitmap?.let {
                BitmapDrawable(fragment.requireActivity().resources, it)
            }
        binding.head.background = backgroundDrawable
    }
}
