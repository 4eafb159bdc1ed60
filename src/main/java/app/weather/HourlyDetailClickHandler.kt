/*
 * A view click callback whose kind picks the action. Kind 0 opens the hourly weather detail
 * screen, and any other kind calls the fragment's onActionClick.
 */
package app.weather

import android.content.Intent
import android.view.View
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.home.weather.HourlyWeatherDetailActivity

internal class HourlyDetailClickHandler(
    private val fragment: HomeWeatherFragment,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val activity = fragment.activity
                // A detached fragment has a null activity, and in that case the click is dropped.
                if (activity != null) {
                    HourlyWeatherDetailActivity.clickEvent = "HourlyForecast_Click1"
                    activity.startActivity(Intent(activity, HourlyWeatherDetailActivity::class.java))
                }
            }
            else -> fragment.onActionClick()
        }
    }
}
