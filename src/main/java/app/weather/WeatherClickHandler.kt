/*
 * A view click callback: kind 0 calls the fragment's onActionClick, and any other kind calls its
 * tracker's launch with 3 and null.
 */
package app.weather

import android.view.View
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment

internal class WeatherClickHandler(
    private val fragment: HomeWeatherFragment,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> fragment.onActionClick()
            else -> fragment.tracker.launch(3, null)
        }
    }
}
