/*
 * Reloads the fragment's weather by passing the locator's current city to updateCity with false.
 */
package com.telrenia.android.localnews.ui.home.weather

import app.location.CityLocator

class RefreshWeather(private val fragment: HomeWeatherFragment) {
    fun run() {
        fragment.updateCity(CityLocator.getCurrentCity(), false)
    }
}
