/*
 * Wraps a weather request as a suspend call fetching weather alerts.
 */
package app.repository

import app.chat.NewsApi
import com.telrenia.android.localnews.weather.req.WeatherReq

class WeatherAlertCoroutine(private val req: WeatherReq) : suspend (NewsApi) -> Any {
    override suspend fun invoke(api: NewsApi): Any {
        return api.getWeatherAlert(req)
    }
}
