/*
 * Fills the future-weather dialog from cached data for the current city, reading on the IO
 * dispatcher and binding views on the caller's context. With no binding it stops at once, and with
 * no weather data it dismisses the dialog before anything is bound. After binding it starts a
 * background coroutine and then shows the weather alert card only when alerts exist.
 */
package app.ui.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog.Companion.bindWeatherInfo
import app.callbacks.MultiActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator as GeoLocationManager
import app.util5.setDebouncedClickListener
import app.repository.MMKVWeatherRepository

suspend fun FutureWeatherDialog.initWeather() {
    val binding = this.binding ?: return
    val weatherInfo = withContext(Dispatchers.IO) {
        MMKVWeatherRepository.getCurrentWeather(GeoLocationManager.getCurrentCity())
    }
    if (weatherInfo?.weather == null) {
        dismissAllowingStateLoss()
        return
    }
    binding.tvLocation.text = GeoLocationManager.getCurrentCityLabel()
    bindWeatherInfo(weatherInfo)
    binding.actionChangeUnit.setDebouncedClickListener {
        MultiActionHandler(2,
            this,
            weatherInfo
        )(it)
    }
    lifecycleScope.launch(Dispatchers.IO) {
        weatherBackgroundCoroutine(weatherInfo, this@initWeather)
    }
    val alerts = withContext(Dispatchers.IO) { MMKVWeatherRepository.getWeatherAlerts() }
    if (alerts.isNullOrEmpty()) {
        binding.cardAlert.visibility = View.GONE
    } else {
        binding.cardAlert.visibility = View.VISIBLE
        // The alert count is passed as text into the title's format argument.
        binding.tvWeatherWarnning.text = getString(R.string.App_BadWeather_DetailTitle, alerts.size.toString())
    }
}
