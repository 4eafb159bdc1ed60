/*
 * Passes the forecast list straight to the page's hourly chart view, with no filtering or
 * reordering.
 */
package com.telrenia.android.localnews.ui.home.weather

import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding
import com.telrenia.android.localnews.weather.data.WeatherInfo

class WeatherListUpdater(
    private val binding: WeatherPageBinding,
    private val weathers: List<WeatherInfo>
) {

    fun run() {
        binding.hourChart.setPoints(weathers)
    }
}
