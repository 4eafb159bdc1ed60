/*
 * Fills AddMelteVanTipPop's weather card. It marks the add tip as shown, then fetches up to two
 * hot news items on the IO dispatcher with retries. Back on the caller's context, it either shows
 * the default image when no news arrives, or shows the weather widget with the current city, the
 * cached weather and a news list.
 */
package app.popup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.news.adapter.NewsDeskAdapter
import api.ApiResult
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import com.telrenia.android.localnews.weather.data.WeatherConst
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetDataContinuation(private val pop: AddMelteVanTipPop) {
    suspend fun run() {
        // Set before the fetch, so it stays true even when the request fails or returns nothing.
        MelteVanHelper.hasShownAddTip = true
        val hotNews: List<News> = withContext(Dispatchers.IO) {
            val newsResp = FeatureManager.runWithRetry(ClientHolder) {
                // The request sends an empty token and scene 0.
                val params = hashMapOf<String, Any>("token" to "").apply {
                    put("scene", 0)
                }
                getHotNewsList(params)
            } as ApiResult<*>
            ((newsResp.response as BaseResponse<*>?)?.data as TopNewsResp?)?.list?.take(2)
                .orEmpty()
        }

        val notNullList = hotNews.toMutableList()
        val binding = pop.binding
        // With no news, the widget is hidden and the default image is shown, and nothing below
        // runs.
        if (notNullList.isEmpty()) {
            binding.weatherWidget.root.isGone = true
            binding.clDefImg.isVisible = true
            return
        }

        binding.weatherWidget.root.isVisible = true
        binding.clDefImg.isGone = true

        val weatherInformationWidget = binding.weatherWidget
        weatherInformationWidget.cityTextView.text = CityLocator.getCurrentDisplayName()
        val weather = MMKVWeatherRepository.getLocalCurrentWeather(CityLocator.getCurrentCity())
        // With no cached weather for the city, the icon and temperature keep their layout
        // defaults. The unit is set only when main is present.
        if (weather != null) {
            weatherInformationWidget.conditionImageView.setImageResource(weather.resId)
            weather.main?.let {
                weatherInformationWidget.tempTextView.text = it.tempDes
                weatherInformationWidget.tempY.text = WeatherConst.getUnit()
            }
        }

        val deskNewsAdapter = NewsDeskAdapter(weatherInformationWidget.root.context, notNullList)
        weatherInformationWidget.newsRecyclerView.adapter = deskNewsAdapter
    }
}
