/*
 * Shows the locally stored current weather for the current city in the weather tip, or a no-data
 * state. The city lookup and repository read run on the IO dispatcher, and the view updates run in
 * the caller's context. The root is made visible on both paths, and rlContent and llNoData are
 * toggled so that only one of them is visible.
 */
package app.meltevan

import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import ui.binding.MinWeatherWidgetTipBinding
import app.dao.HistoryTodayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.util.CountryNewsFilter
import app.repository.MMKVWeatherRepository

class WeatherWidgetUpdater(
    private val binding: MinWeatherWidgetTipBinding,
    private val activity: MelteVanQuickAddActivity
) {

    suspend fun update() {

        val weatherInfo = withContext(Dispatchers.IO) {
            val location = CityLocator.getCurrentCity()
            MMKVWeatherRepository.getLocalCurrentWeather(location)
        }

        val root = binding.root
        val rlContent = binding.rlContent
        val llNoData = binding.llNoData

        // With no stored weather, the icon and text depend on connectivity. A connected device
        // gets the newspaper icon and no-data text, and an offline one gets the no-network icon
        // and the network failure message.
        if (weatherInfo == null) {
            root.visibility = View.VISIBLE
            rlContent.visibility = View.GONE
            llNoData.visibility = View.VISIBLE

            if (CountryNewsFilter.isNetworkConnected(activity)) {
                binding.ivNoData.setImageResource(R.drawable.ic_newspaper)
                binding.tvNoData.setText(R.string.App_NoData)
            } else {
                binding.ivNoData.setImageResource(R.drawable.ic_no_network)
                binding.tvNoData.setText(R.string.App_Comment_Failed_Network)
            }
            // Returning early keeps the content fields below from being touched when the weather
            // is null.
            return
        }

        root.visibility = View.VISIBLE
        rlContent.visibility = View.VISIBLE
        llNoData.visibility = View.GONE

        // The size passed to loadBitmap is the 104 by 105 dp icon area converted to pixels.
        val weatherIconWidth = HistoryTodayHelper.dpToPx(104f)
        val weatherIconHeight = HistoryTodayHelper.dpToPx(105f)
        binding.ivWeather.setImageBitmap(
            MelteVanHelper.loadBitmap(
                activity,
                weatherInfo.bigResId,
                weatherIconWidth,
                weatherIconHeight
            )
        )
        // When main is null, the temperature, unit and range text keep their earlier values. The
        // description below is instead cleared to empty.
        weatherInfo.main?.let {
            binding.tvCurTemValue.text = it.tempDes
            binding.tvCurTemUnit.text = WeatherConst.unit
            binding.tvTemRangValue.text = it.rangTempDesOneUnit
        }
        binding.tvWeatherDesc.text = weatherInfo.weather?.getMainDesc(activity).orEmpty()

    }

}
