/*
 * A smooth scroller that snaps the target item to the list's start on both axes.
 */
package app.weather

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class WeatherSmoothScroller(ctx: Context) : LinearSmoothScroller(ctx) {
    /**
     * Sets milliseconds per pixel: at 480 dpi each pixel takes 100/480 ≈ 0.21 ms, so 1000 px
     * scrolls in about 208 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 100 / displayMetrics.densityDpi.toFloat()

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
