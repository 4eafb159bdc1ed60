/*
 * Fills the weather page's sun, moon and seven-day sections from a list of daily forecasts. The
 * sun and moon values come from the first entry, while the daily chart receives the whole list.
 * The chart's computed minimum, its date and the rain-day count then fill the labels below it. A
 * missing moon phase hides that section.
 */
package com.telrenia.android.localnews.ui.home.weather

import android.view.View
import com.telrenia.android.localnews.weather.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding

class SunInfoUpdate(
    private val list: List<WeatherInfo>,
    private val binding: WeatherPageBinding,
    private val fragment: HomeWeatherFragment
) {
    suspend fun update() {
        // An empty list leaves every view as it was.
        if (list.isEmpty()) return
        val info = list[0]
        binding.maxTempText.text = info.sunRiseTime
        binding.tempText.text = info.sunSetTime
        binding.sunTimeText.text = info.sunTime
        val sys = info.sys
        val phase = sys?.moonPhase
        // True when either sys or its moonPhase is null, and in that case both the moon-phase row
        // and its divider are hidden.
        val anyNull = phase == null
        binding.llMoonPhase.visibility =  if (anyNull) View.GONE else View.VISIBLE
        binding.moonPhaseDivider.visibility =  if (anyNull) View.GONE else View.VISIBLE
        if (phase != null) {
            var sunPic = 0
            val sunsetInfo = info.sys
            if (sunsetInfo != null) {
                binding.rangeText.text = fragment.getMoonPhaseName(sunsetInfo.moonPhase, 0)
                sunPic = sunsetInfo.getMonthPhaseRes()
                binding.icon10.setImageResource(sunPic)
            }
            withContext(Dispatchers.IO) {
            }
            // Runs only when a moon phase exists, after the moon views are filled.
            fragment.updateSunPosition()
        }

        // bindData must run first, because minTemp, mMinTempDate and rainDays are read from the
        // chart afterwards.
        binding.dayWeatherView.bindData(list)
        binding.leftText.text = binding.dayWeatherView.minTemp
        binding.rightText.text = fragment.getString(R.string.Weather_Seven_Min, binding.dayWeatherView.mMinTempDate)
        binding.summaryText.text = fragment.getString(R.string.Weather_Rain_Day, binding.dayWeatherView.rainDays.toString())
    }
}
