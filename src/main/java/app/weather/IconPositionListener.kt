/*
 * Places the sun icon on a curved track inside a view after that view's next layout. It fits the
 * largest box with a 140 by 54 ratio into the view and centres it on the longer axis. progress
 * picks a point on two joined curve halves in that 140 by 54 space. The point is scaled into the
 * box, and the icon is translated so its centre sits on it.
 */
package app.weather

import android.view.View
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding

class IconPositionListener(
    val progress: Float,
    val binding: WeatherPageBinding,
    val fragment: HomeWeatherFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first makes this a one-shot placement for the next layout change.
        view.removeOnLayoutChangeListener(this)

        val layoutWidth = view.width.toFloat()
        val layoutHeight = view.height.toFloat()
        // A zero size would make the ratio infinite or NaN, so the icon is left where it was.
        if (layoutWidth == 0f || layoutHeight == 0f) return

        val desiredRatio = 140f / 54f
        val currentRatio = layoutWidth / layoutHeight

        val scaleX: Float
        val scaleY: Float
        val offsetX: Float
        val offsetY: Float

        // For a 700 by 200 view, the ratio 3.5 exceeds about 2.59. The box is then about 518.5 by
        // 200, with offsetX about 90.7.
        if (currentRatio > desiredRatio) {
            scaleX = layoutHeight * desiredRatio
            scaleY = layoutHeight
            offsetX = (layoutWidth - scaleX) / 2f
            offsetY = 0f
        } else {
            scaleX = layoutWidth
            scaleY = layoutWidth / desiredRatio
            offsetX = 0f
            offsetY = (layoutHeight - scaleY) / 2f
        }

        val splitPoint = 0.5f
        val xTrack: Float
        val yTrack: Float

        // Progress from 0 to 0.5 maps to t from 0 to 1 on the half running from (0,52) to (70,18).
        // Progress from 0.5 to 1 maps onto the half from (70,18) to (140,52); for example, 0.75
        // gives t of 0.5. Progress is not clamped.
        if (progress <= splitPoint) {
            val t1 = progress * 2f
            xTrack = HomeWeatherFragment.bezier(t1, 0f, 29.77f, 42.33f, 70f)
            yTrack = HomeWeatherFragment.bezier(t1, 52f, 52f, 18f, 18f)
        } else {
            val t2 = (progress - splitPoint) * 2f
            xTrack = HomeWeatherFragment.bezier(t2, 70f, 97.67f, 106.98f, 140f)
            yTrack = HomeWeatherFragment.bezier(t2, 18f, 18f, 52f, 52f)
        }

        // Track coordinates are divided by 140 and 54 and then scaled into the box. With the box
        // above, x of 70 gives 90.7 + 0.5 × 518.5, about 350.
        val finalLeft = offsetX + (xTrack / 140f) * scaleX
        val finalTop = offsetY + (yTrack / 54f) * scaleY

        val mainIcon = binding.imgSunriseSetSun
        // Fall back to 32dp while the icon has not been measured yet
        val iconWidth = mainIcon.width.takeIf { it > 0 }?.toFloat()
            ?: (fragment.resources.displayMetrics.density * 32f)
        val iconHeight = mainIcon.height.takeIf { it > 0 }?.toFloat()
            ?: (fragment.resources.displayMetrics.density * 32f)

        // Subtracting half the icon's size puts the icon's centre, not its corner, on the computed
        // point.
        mainIcon.translationX = finalLeft - ((iconWidth) / 2f)
        mainIcon.translationY = finalTop - ((iconHeight) / 2f)
    }

}
