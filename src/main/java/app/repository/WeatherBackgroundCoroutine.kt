/*
 * Suspend call fetching the weather background image list.
 */
package app.repository

import app.chat.NewsApi

class WeatherBackgroundCoroutine : suspend (NewsApi) -> Any {
    override suspend fun invoke(api: NewsApi): Any {
        return api.getWeatherBgImgList()
    }
}
