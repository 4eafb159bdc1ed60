/*
 * Fetches up to three hot news items off the main thread and, if none come back, hides the whole
 * widget; otherwise it shows the list alongside the current city name and that city's locally
 * stored weather. The binding's views are updated only after the IO block returns, so load must be
 * called from a coroutine whose context may touch those views.
 */
package app.meltevan

import android.view.View
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.news.adapter.NewsDeskAdapter
import app.repository.MMKVWeatherRepository
import app.location.CityLocator
import com.telrenia.android.localnews.weather.data.WeatherConst
import ui.binding.WeatherBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuickAddNewsLoader(
    private val binding: WeatherBinding
) {
    //如果有新闻则直接显示小组件
    suspend fun load() {
        with(binding) {
            // The request and the trimming both run on Dispatchers.IO, and a null at any level of
            // the response yields an empty list, so an empty or missing response ends in the
            // hidden branch below.
            val newsList = withContext(Dispatchers.IO) {
                //从 Api 获取最热新闻
                val result = FeatureManager.runWithRetry(ClientHolder) {
                    it.getHotNewsList(
                        hashMapOf<String, Any>(
                            "token" to "",
                            "scene" to 0
                        )
                    )
                }
                // Keeps at most the first three items: ten items give three, two give two.
                result.data?.data?.list?.take(3) ?: emptyList()
            }.toMutableList()
            //无新闻
            if (newsList.isEmpty()) {
                root.visibility = View.GONE
                return
            }
            root.visibility = View.VISIBLE
            loadingTipView.visibility = View.GONE
            listView.visibility = View.VISIBLE
            locationView.text = CityLocator.getCurrentDisplayName()
            //根据城市名，展示天气
            MMKVWeatherRepository.getLocalCurrentWeather(CityLocator.getCurrentCity())?.let {
                iconView.setImageResource(it.resId)
                it.main?.let { weatherMain ->
                    tempValueView.text = weatherMain.tempDes
                    tempUnitView.text = WeatherConst.unit
                }
            }
            // A new adapter is built on every call from the trimmed list.
            listView.adapter = NewsDeskAdapter(
                root.context,
                newsList
            )
        }
    }
}
