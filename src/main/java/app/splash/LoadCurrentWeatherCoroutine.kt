/*
 * Looks up the current city, reads its locally stored weather, and posts it to the view model's
 * weatherInfo.
 */
package app.splash

import app.location.CityLocator
import app.repository.MMKVWeatherRepository

class LoadCurrentWeatherCoroutine(private val viewModel: SplashViewModel) {
    
    suspend fun load() {
        val city = CityLocator.getCurrentCity()
        val weatherInfo = MMKVWeatherRepository.getLocalCurrentWeather(city)
        viewModel.weatherInfo.postValue(weatherInfo)
    }
}
