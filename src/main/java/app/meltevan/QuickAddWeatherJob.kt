/*
 * Fills the quick-add weather panel from locally stored current weather and forecast for the
 * current city, reading the store on Dispatchers.IO and updating views after each read returns.
 * With no current weather it shows a no-data panel, whose icon and text depend on network state,
 * and returns before any forecast work. Otherwise it shows the large icon, temperature, range and
 * description, then binds exactly four forecast slots through
 * AddWeatherWidgetTipDialog.bindWeatherItem.
 */
package app.meltevan

import app.dao.HistoryTodayHelper
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import app.util.CountryNewsFilter
import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import ui.binding.WeatherContentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuickAddWeatherJob(
    private val binding: WeatherContentBinding,
    private val activity: MelteVanQuickAddActivity
) {
    /**
     * Views are touched after each withContext returns, so the caller's context must be allowed to
     * update them.
     */
    suspend fun update() {
        val weatherInfo = withContext(Dispatchers.IO) {
            MMKVWeatherRepository.getLocalCurrentWeather(CityLocator.getCurrentCity())
        }
        binding.run {
            if (weatherInfo == null) {
                // Without current weather the content is hidden, the no-data message is shown and
                // the forecast rows are not touched.
                root.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                noDataLayout.visibility = View.VISIBLE
                //如果没有网络而且没有天气数据
                if (!CountryNewsFilter.isNetworkConnected(activity)) {
                    noDataIcon.setImageResource(R.drawable.ic_no_network)
                    noDataText.setText(R.string.App_Comment_Failed_Network)
                } else {
                    noDataIcon.setImageResource(R.drawable.ic_newspaper)
                    noDataText.setText(R.string.App_NoData)
                }
                return
            }
            root.visibility = View.VISIBLE
            contentLayout.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE

            // Width 104dp and height 105dp are converted to pixels and used as the decode size for
            // the large weather bitmap.
            val deskIconSize = HistoryTodayHelper.dpToPx(104f)
            val deskIconHeight = HistoryTodayHelper.dpToPx(105f)

            val weatherIconBitmap = MelteVanHelper.loadBitmap(
                activity,
                weatherInfo.bigResId, deskIconSize, deskIconHeight
            )
            weatherIcon.setImageBitmap(weatherIconBitmap)

            // When main is null the temperature and range views are left unchanged.
            weatherInfo.main?.let {
                currentTempValue.text = it.tempDes
                currentTempUnit.text = WeatherConst.unit
                tempRangeValue.text = it.rangTempDesOneUnit
            }
            // An empty string is shown when the weather entry is null.
            weatherDescText.text = weatherInfo.weather?.getMainDesc(activity) ?: ""
            //预报天气
            val list = withContext(Dispatchers.IO) {
                // The result is cast to ArrayList so an entry can be removed below; a null result
                // fails this cast and throws.
                MMKVWeatherRepository.getLocalForecast(CityLocator.getCurrentCity()) as ArrayList<WeatherInfo>
            }
            //需要去除当前天气
            val needRemoveCurrent = list.size > 4
            if (needRemoveCurrent)
                list.removeAt(0)
            val count = list.size
            // All four slots are always bound; past the list's end a slot gets null, so a count of
            // two gives null for slots two and three.
            for (i in 0 until 4) {
                val weatherInfo = if (i < count) {
                    list[i]
                } else null
                // Each index selects its own row of layout, time, icon and temperature views.
                when (i) {
                    0 -> AddWeatherWidgetTipDialog.bindWeatherItem(
                        activity, i, !needRemoveCurrent, weatherInfo,
                        weatherLayout1, time1Text, weatherIcon1, temp1Text
                    )
                    1 -> AddWeatherWidgetTipDialog.bindWeatherItem(
                        activity, i, !needRemoveCurrent, weatherInfo,
                        weatherLayout2, time2Text, weatherIcon2, temp2Text
                    )
                    2 -> AddWeatherWidgetTipDialog.bindWeatherItem(
                        activity, i, !needRemoveCurrent, weatherInfo,
                        weatherLayout3, time3Text, weatherIcon3, temp3Text
                    )
                    3 -> AddWeatherWidgetTipDialog.bindWeatherItem(
                        activity, i, !needRemoveCurrent, weatherInfo,
                        weatherLayout4, time4Text, weatherIcon4, temp4Text
                    )
                }
            }

        }
    }
}
