/*
 * Click callback for the weather page. Kind 0 shows a tip popup with the last refresh time beside
 * the temperature icon. Any other kind launches the share screen with the current weather, city
 * and alert details. Both paths do nothing when the data they need is not loaded.
 */
package app.weather

import android.app.Activity
import android.content.Intent
import android.view.View
import app.util.GsonProvider
import app.util5.UpEventUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.weather.widget.WeatherItem
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding

internal class WeatherShareClickHandler(
    private val fragment: HomeWeatherFragment,
    private val binding: WeatherPageBinding,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val value = fragment.weatherViewModel().weatherInfo.value
                if (value != null) {
                    // The time is formatted with the view model's timeFormat and then placed into
                    // the App_Weather_Update string.
                    val refreshTime = value.getRefreshTime(fragment.weatherViewModel().timeFormat)
                    val context = binding.iconTemp.context
                    val message = fragment.getString(R.string.App_Weather_Update, refreshTime)
                    WeatherItem.TipPopup.showIndexTip(context, binding.iconTemp, null, message)
                }
            }
            else -> {
                val info = fragment.currentWeather
                // Sharing needs both the current weather and HomeWeatherFragment.currentCity; if
                // either is null, the click is dropped before any event is logged.
                if (info != null) {
                    val city = HomeWeatherFragment.currentCity
                    if (city != null) {
                        UpEventUtils.logEvent("Share_Click", "Loction", "Weather")
                        val context = binding.weatherContent.context
                        val cityName = city.cityName
                        val alertCount = fragment.alertCount
                        val backgroundUrl = fragment.backgroundUrl
                        val cityId = city.serviceCityId
                        val lat = city.lat
                        val lng = city.lng
                        val intent = Intent(context, ShareAppActivity::class.java)
                        intent.putExtra("share_city_name", cityName)
                        // The weather info travels as a JSON string from the shared Gson instance,
                        // so the receiving screen has to parse it back.
                        intent.putExtra("weather_info", GsonProvider.getGson().toJson(info))
                        // alertCount is whatever AlertWeatherCoroutine last stored, so it can be
                        // stale while alerts are still loading.
                        intent.putExtra("alert_count", alertCount)
                        intent.putExtra("EXTRA_KEY_WEATHER_BG_URL", backgroundUrl)
                        intent.putExtra("share_type", 1)
                        intent.putExtra("share_city_id", cityId)
                        intent.putExtra("share_city_latitude", lat)
                        intent.putExtra("share_city_longitude", lng)
                        // A non-activity context needs a new task to start the activity
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
