/*
 * Records List<WeatherReq> in the TypeToken superclass signature so Gson can read the element
 * type.
 */
package app.repository

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.weather.req.WeatherReq

class WeatherReqListTypeToken : TypeToken<List<WeatherReq>>()
