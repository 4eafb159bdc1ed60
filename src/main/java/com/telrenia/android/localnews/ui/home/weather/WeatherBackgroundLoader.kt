/*
 * Loads the page background from the current weather description and the network night flag. It
 * returns without change when weather or its description is missing.
 */
package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.weather.data.WeatherInfo

class WeatherBackgroundLoader(
    private val info: WeatherInfo,
    private val fragment: HomeWeatherFragment
) {

    suspend fun load() {
        val weather = info.weather ?: return
        val icon = weather.description ?: return
        val isNight = info.isNightBackgroundFromNet
        HomeWeatherFragment.loadBackground(fragment, icon, isNight)
    }
}
