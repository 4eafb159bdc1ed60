/*
 * A callback whose kind picks the action. Kind 0 expects a Boolean and calls onToggleChanged
 * without passing the value on, and any other kind expects a View and calls onActionClick.
 */
package app.weather

import android.view.View
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment

internal class WeatherToggleHandler(
    private val fragment: HomeWeatherFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Boolean
                fragment.onToggleChanged()
            }
            else -> {
                p1 as View
                fragment.onActionClick()
            }
        }
    }
}
