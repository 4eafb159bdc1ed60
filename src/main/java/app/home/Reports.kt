package app.home

import app.chat.NewsApi
import com.telrenia.android.localnews.network.req.CityNewsReq

/**
 * The request of one city's news page: the city's id and name, the view model's city cursor
 * (lastCityName, empty for the first page) as token, and the scene.
 */
class Reports(
    private val areaCode: String?,
    private val areaName: String?,
    private val viewModel: NewsViewModel,
    private val scene: Int
) : (Any?) -> Any? {
    override fun invoke(api: Any?): Any? =
        (api as NewsApi).getCityNews(CityNewsReq(areaCode ?: "", areaName ?: "", viewModel.lastCityName, scene))
}
