/*
 * Holds the weather detail screen's state as LiveData: current, hourly and daily weather read from
 * the MMKV weather repository for a city, and recommended news fetched page by page. Both loads
 * run as viewModelScope coroutines on the default dispatcher and deliver results with postValue.
 * requestWeather also records the corrected request time that timeFormat exposes.
 */
package app.weather

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.createRequestFlow
import app.network.requestWithDefaults
import app.chat.ClientHolder
import app.home.FollowViewModel
import app.repository.MMKVWeatherRepository
import app.util5.AppScopes
import app.util5.BlockUserHelper
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherDetailViewModel : FollowViewModel() {
    private var lastRequestTime = 0L

    val currentWeather = MutableLiveData<WeatherInfo>()
    val hourlyWeather = MutableLiveData<List<WeatherInfo>>()
    val dailyWeather = MutableLiveData<List<WeatherInfo>>()
    val recommendNews = MutableLiveData<List<News>>()

    /**
     * Empty until the first news response; sent as the "token" field and replaced after each page
     * arrives.
     */
    var nextPageToken = ""

    /** The current weather, as the share tip reads it. */
    val weatherInfo get() = currentWeather

    /** When the weather was last requested (corrected ms), shown as the refresh time. */
    val timeFormat get() = lastRequestTime

    fun loadRecommendNews(cityId: String) {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            val request = ClientHolder.instance.createRequestFlow {
                it.getWeatherNews(hashMapOf("city_id" to cityId, "token" to nextPageToken))
            }
            ClientHolder.instance.requestWithDefaults(request) {
                val list = ArrayList<News>()
                // A null list leaves the token unchanged, so the next call asks for the same page
                // again; an empty list is still posted.
                it.list?.run {
                    list.addAll(this)
                    nextPageToken = it.token
                }
                // Only items that are both blocked and history news are dropped; blocked items
                // that are not history news pass.
                list.filter {
                    val blocked = BlockUserHelper.isNewsBlocked(it, false)
                    !(blocked && it.isHistoryNews())
                }.run {
                    recommendNews.postValue(this)
                }
            }
        }
    }

    /** The shown temperatures follow WeatherConst's unit, so the weather is posted again in [unit]. */
    fun updateWeatherTempUnit(info: WeatherInfo, unit: Int) {
        // The unit is changed globally before posting, so observers format the same info with the
        // new unit.
        WeatherConst.changeUnit(unit)
        currentWeather.postValue(info)
    }

    fun requestWeather(cityId: String, cityName: String?, latitude: Double?, longitude: Double?) {
        lastRequestTime = DateSyncInterceptor.getCorrectedTime()
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            try {
                MMKVWeatherRepository.getLocalCurrentWeatherAt(cityId, cityName, latitude, longitude)?.apply {
                    currentWeather.postValue(this)
                }
                (MMKVWeatherRepository.getRecentHoursAt(cityId, cityName, latitude, longitude) as ArrayList<WeatherInfo>).apply {
                    // An empty hourly list is not posted, so observers keep the last list they
                    // saw; the daily list is posted even when empty.
                    if (isNotEmpty()) {
                        hourlyWeather.postValue(this)
                    }
                }
                (MMKVWeatherRepository.getForecastAt(cityId, cityName, latitude, longitude) as ArrayList<WeatherInfo>).apply {
                    dailyWeather.postValue(this)
                }
            } catch (t: Throwable) {
                // Any failure in the three reads posts null, so observers of currentWeather must
                // handle a null value.
                currentWeather.postValue(null)
            }
        }
    }
}
