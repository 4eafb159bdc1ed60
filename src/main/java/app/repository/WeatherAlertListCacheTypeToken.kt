/*
 * Subclassing TypeToken records List<WeatherAlert> so Gson can deserialize that generic list type.
 */
package app.repository

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.weather.data.WeatherAlert

class WeatherAlertListCacheTypeToken : TypeToken<List<WeatherAlert>>()
