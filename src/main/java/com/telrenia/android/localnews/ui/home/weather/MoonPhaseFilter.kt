/*
 * Finds the first forecast entry whose moon-phase resource differs from the current one held in
 * monthPhase. It fills the next-stage row (precipText, dewText, icon9) with that entry's date and
 * phase, and returns the entry's sys. When no entry differs, it falls back to info with a generic
 * label and phase variant 1. The search runs in the caller's context, while the view updates and
 * the result come from the main dispatcher.
 */
package com.telrenia.android.localnews.ui.home.weather

import ui.binding.WeatherPageBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.SunSet
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.LocationUtils
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import app.util5.DateUtils as DateHelper

class MoonPhaseFilter(
    private val weathers: List<WeatherInfo>,
    private val monthPhase: Ref.IntRef,
    private val info: WeatherInfo,
    private val binding: WeatherPageBinding,
    private val fragment: HomeWeatherFragment
) {

    suspend fun filter(): SunSet? {
        // 获取下个阶段
        var nextPhaseInfo =
            weathers
                .filter {
                    // Entries without sys are excluded, and getOrNull(0) yields null when nothing
                    // is left.
                    it.sys != null && it.sys?.getMonthPhaseRes() != monthPhase.element
                }
                .getOrNull(0)
        return withContext(Dispatchers.Main) {
            // In the fallback, a null info.sys leaves the views untouched and returns null.
            if (nextPhaseInfo == null) {
                nextPhaseInfo = info
                info.sys?.let { sys ->
                    binding.precipText.setText(fragment.getString(R.string.App_Weather_NextStage))
                    binding.dewText.text = fragment.getMoonPhaseName(sys.moonPhase, 1)
                    binding.icon9.setImageResource(sys.getMonthPhaseRes(1))
                    sys
                }
            } else {
                nextPhaseInfo.sys?.let { sys ->
                    val context = binding.precipText.context
                    // dt is in seconds, so it is scaled to milliseconds for the date helpers.
                    val time = nextPhaseInfo.dt * 1000L
                    // timezone offset is given in seconds; build a "GMT+H:MM" zone from it
                    val hours = nextPhaseInfo.timezoneOffset / 3600
                    val minutes = Math.abs(nextPhaseInfo.timezoneOffset % 3600) / 60
                    // An offset of -12600 gives hours -3, because division truncates toward zero,
                    // and minutes abs(-1800) / 60 = 30, which builds "GMT-3:30".
                    val timeZone = TimeZone.getTimeZone(
                        "GMT" + (if (nextPhaseInfo.timezoneOffset >= 0) "+" else "-") + Math.abs(hours) +
                            ":" + (if (minutes < 10) "0" else "") + minutes
                    )
                    val month = context.resources.getString(DateHelper.getMonthResId(time, timeZone))
                    // Only the JP and KR country codes append a suffix after the day number; other
                    // countries get none.
                    val suffix = if (LocationUtils.getLastCountryIso() == "JP") {
                        context.getString(R.string.App_Sun)
                    } else if (LocationUtils.getLastCountryIso() == "KR") {
                        context.getString(R.string.App_Date_Sunday)
                    } else {
                        ""
                    }
                    // The month name and the suffixed day of month fill the single argument of the
                    // next-stage format string.
                    binding.precipText.text = fragment.getString(
                        R.string.App_Weather_NextStage1,
                        month + " " + (DateHelper.formatDayOfMonth(time, null) + suffix)
                    )
                    binding.dewText.text = fragment.getMoonPhaseName(sys.moonPhase, 0)
                    binding.icon9.setImageResource(sys.getMonthPhaseRes())
                    sys
                }
            }
        }
    }
}
