/*
 * Captures List<WeatherAlert> as a runtime Type through TypeToken subclassing, getting past
 * generic erasure.
 */
package app.repository

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.weather.data.WeatherAlert

class WeatherAlertListTypeToken : TypeToken<List<WeatherAlert>>()
