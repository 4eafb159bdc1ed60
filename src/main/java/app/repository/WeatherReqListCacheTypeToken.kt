/*
 * Subclassing TypeToken keeps List<WeatherReq> as a runtime type despite erasure, for Gson.
 */
package app.repository

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.weather.req.WeatherReq

class WeatherReqListCacheTypeToken : TypeToken<List<WeatherReq>>()
