/*
 * Loads a city's weather alerts and shows or hides the alert banner accordingly. It also stores
 * the alert count on the fragment, where the share handler later reads it.
 */
package app.weather

import androidx.core.view.isVisible
import app.repository.MMKVWeatherRepository
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AlertWeatherCoroutine {
    suspend fun run(fragment: HomeWeatherFragment, city: City) {
        // Returns early when the fragment has no view binding, so no UI is touched without a view.
        val binding = fragment.binding ?: return
        // Hide the alert banner until the alerts are loaded
        withContext(Dispatchers.Main) {
            binding.weatherAlert.isVisible = false
        }
        // Runs on the caller's dispatcher, between the two switches to Main; the banner stays
        // hidden while this read is in progress.
        val alerts = MMKVWeatherRepository.getWeatherAlerts(city, cache = 1)
        fragment.alertCount = alerts.size
        withContext(Dispatchers.Main) {
            if (alerts.isEmpty()) {
                binding.weatherAlert.isVisible = false
            } else {
                binding.weatherAlert.isVisible = true
                binding.alertText.text =
                    fragment.getString(R.string.App_BadWeather_DetailTitle, alerts.size.toString())
                // Selecting the text view lets a marquee-ellipsized title scroll.
                binding.alertText.isSelected = true
            }
        }
    }
}
