/*
 * Shows a weather background in an image view, chosen by the WeatherInfo's weather description and
 * night flag. It falls back to a bundled drawable.
 */
package news.holder

import androidx.appcompat.widget.AppCompatImageView
import app.repository.MMKVWeatherRepository
import com.telrenia.android.localnews.weather.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WeatherIconBinder(
    private val info: WeatherInfo,
    private val view: AppCompatImageView
) {

    suspend fun bind() {
        // Returns without touching the view when the weather or its description is null.
        val weather = info.weather ?: return
        val description = weather.description ?: return
        val backgroundUrl = MMKVWeatherRepository.getBackgroundUrl(description, info.isNightBackgroundFromNet)
        // The view is updated in a new main-thread scope. A null or empty URL, or a failed Glide
        // load, shows bg_realistic_weather_1.
        MainScope().launch {
            if (backgroundUrl.isNullOrEmpty()) {
                view.setImageResource(R.drawable.bg_realistic_weather_1)
            } else {
                com.bumptech.glide.Glide.with(view).load(backgroundUrl).error(R.drawable.bg_realistic_weather_1).into(view)
            }
        }
    }
}
