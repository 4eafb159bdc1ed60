/*
 * Shows the current city and its locally stored current weather in a top row. Click handlers for
 * the location and weather areas are attached once, when the holder is created.
 * loadLocationWeather reads the city from CityLocator, looks up weather in the hosting activity's
 * lifecycleScope, and then writes the temperature, icon and location text on the main thread. When
 * no weather is found, the temperature and icon are cleared, but the location is still shown.
 */
package news.holder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dao.MiscClosure
import app.dao.ViewActionHandler2
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import cyrilio.ActivityUtils
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ItemLocalTopLocationWeatherBinding as ItemInfoBinding

class TopLocationWeatherHolder(@JvmField val binding: ItemInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Set in init rather than on each bind, so binding the holder again adds no further
        // listeners.
        binding.vLocation.setDebouncedClickListener(ViewActionHandler2(3))
        binding.llWeather.setDebouncedClickListener(MiscClosure(1))
    }

    fun loadLocationWeather() {
        val current = CityLocator.getCurrentCity()
        val context = binding.llWeather.context
        val activity = ActivityUtils.findActivity(context)
        // Nothing is looked up or shown unless the view's context resolves to a FragmentActivity,
        // because lifecycleScope comes from it. The coroutine is cancelled when that activity's
        // lifecycle is destroyed.
        if (activity != null && activity is FragmentActivity) {
            activity.lifecycleScope.launch {
                // City id, ASCII name, latitude and longitude of the current city are all passed
                // to the lookup. A null result means no stored weather for that city.
                val weatherInfo: WeatherInfo? = MMKVWeatherRepository.getLocalCurrentWeatherAt(
                    current.serviceCityId,
                    current.cityNameAscii,
                    current.lat,
                    current.lng
                )
                // The view updates run on the main thread, whatever thread the lookup finished on.
                withContext(Dispatchers.Main) {
                    weatherInfo?.let {
                        binding.tvCurTempUnit.text = WeatherConst.unit
                        binding.tvCurTemp.text = weatherInfo.main?.tempDes
                        binding.ivWeatherSmall.setImageResource(weatherInfo.resId)
                    } ?: run {
                        binding.tvCurTempUnit.text = ""
                        binding.tvCurTemp.text = ""
                        binding.ivWeatherSmall.setImageResource(0)
                    }
                    // Set in both branches. For example, cityName "Springfield" and adminCode "IL"
                    // give "Springfield, IL".
                    binding.tvLocation.text = current.cityName + ", " + current.adminCode
                }
            }
        }
    }
}
