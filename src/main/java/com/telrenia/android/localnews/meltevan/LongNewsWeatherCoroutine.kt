/*
 * Asks MMKVWeatherRepository for the current city's weather detail, passing the label "Local".
 */
package com.telrenia.android.localnews.meltevan

import app.location.CityLocator
import app.repository.MMKVWeatherRepository

internal suspend fun loadLocalWeatherDetail()
= MMKVWeatherRepository.getWeatherDetailForCity(
            CityLocator.getCurrentCity(),
            "Local"
        )
