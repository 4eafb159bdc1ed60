/*
 * Fills the widget-tip section of an AuthorCardBinding from the current city's cached weather: a
 * current-conditions block and four forecast slots. Both repository reads run on
 * Dispatchers.Default. withContext then returns to the caller's context for the view writes, so
 * update is meant to run from a main-thread coroutine. If no current weather is cached, only the
 * no-data panel is shown, and the forecast is never read.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.View
import app.dao.HistoryTodayHelper
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import app.util.CountryNewsFilter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.AuthorCardBinding

class WeatherTipUpdater(
    private val state: AuthorCardBinding,
    private val dialog: AddWeatherWidgetTipDialog
) {
    suspend fun update() {
        val binding = state.layoutWidgetTip
        val currentWeather = withContext(Dispatchers.Default) {
            MMKVWeatherRepository.getLocalCurrentWeather(CityLocator.getCurrentCity())
        }
        if (currentWeather == null) {
            binding.root.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
            // With a connection, a missing record gets the generic no-data icon and text. Offline,
            // it gets the network-failure icon and message.
            if (CountryNewsFilter.isNetworkConnected(dialog.activity)) {
                binding.noDataIcon.setImageResource(R.drawable.ic_newspaper)
                binding.noDataText.setText(R.string.App_NoData)
            } else {
                binding.noDataIcon.setImageResource(R.drawable.ic_no_network)
                binding.noDataText.setText(R.string.App_Comment_Failed_Network)
            }
            return
        }
        binding.root.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.noDataLayout.visibility = View.GONE

        // 当前温度背景图
        val bmp = MelteVanHelper.loadBitmap(
            dialog.requireActivity(),
            currentWeather.bigResId,
            HistoryTodayHelper.dpToPx(104f),
            HistoryTodayHelper.dpToPx(105f)
        )
        // The bitmap is decoded for a 104 × 105 dp target, converted to pixels for the screen
        // density.
        binding.weatherIcon.setImageBitmap(bmp)

        // 当前温度
        currentWeather.main?.let { main ->
            binding.currentTempValue.text = main.tempDes
            // If main is null, the value, unit and range views keep whatever text they had before.
            binding.currentTempUnit.text = WeatherConst.getUnit()
            binding.tempRangeValue.text = main.rangTempDesOneUnit
        }
        // A null weather object gives an empty description, so old text is overwritten rather than
        // kept.
        val weatherDesc = (currentWeather.weather?.getMainDesc(dialog.requireActivity())) ?: ""
        binding.weatherDescText.text = weatherDesc

        // local forecast
        val localForecastWeatherList = withContext(Dispatchers.Default) {
            MMKVWeatherRepository.getLocalForecast(CityLocator.getCurrentCity())
        }

        // more than four entries: drop the first one
        val isToday: Boolean
        val localForecast = localForecastWeatherList as ArrayList<WeatherInfo>
        // Five entries become four after index 0 is dropped, and isToday is false. Four or fewer
        // entries are kept as they are, with isToday true. Six entries leave five, and only the
        // first four are shown.
        if (localForecast.size > 4) {
            localForecast.removeAt(0)
            isToday = false
        } else {
            isToday = true
        }

        // 展示数据
        val forecastWeatherSize = localForecast.size
        // Exactly four slots are always bound. Slots past the end of the list get null. For
        // example, two entries leave slots 2 and 3 bound with null.
        for (i in 0 until 4) {
            val weatherInfo: WeatherInfo? = if (i < forecastWeatherSize) localForecast[i] else null
            // Each index maps to its own fixed set of layout, time, icon and temperature views,
            // and the index is passed along with isToday.
            when (i) {
                0 -> AddWeatherWidgetTipDialog.bindWeatherItem(
                    dialog.requireContext(), i, isToday, weatherInfo,
                    binding.weatherLayout1, binding.time1Text, binding.weatherIcon1, binding.temp1Text
                )
                1 -> AddWeatherWidgetTipDialog.bindWeatherItem(
                    dialog.requireContext(), i, isToday, weatherInfo,
                    binding.weatherLayout2, binding.time2Text, binding.weatherIcon2, binding.temp2Text
                )
                2 -> AddWeatherWidgetTipDialog.bindWeatherItem(
                    dialog.requireContext(), i, isToday, weatherInfo,
                    binding.weatherLayout3, binding.time3Text, binding.weatherIcon3, binding.temp3Text
                )
                3 -> AddWeatherWidgetTipDialog.bindWeatherItem(
                    dialog.requireContext(), i, isToday, weatherInfo,
                    binding.weatherLayout4, binding.time4Text, binding.weatherIcon4, binding.temp4Text
                )
            }
        }

    }
}
