/*
 * Holds one weather reading parsed from JSON (the Gson annotation maps "components" onto
 * airComponents) and turns its raw fields into display strings, icon resource ids and colors.
 * Temperatures are kept in Fahrenheit and shown as-is while WeatherConst.weatherUnitF is 0; any
 * other value converts them to Celsius. Times are Unix seconds, shifted by timezoneOffset (seconds
 * from GMT), which setInfo stores along with showHour. Call setInfo before reading hourForPush or
 * any time-based value, or they use offset 0 and hour 0.
 */
package com.telrenia.android.localnews.weather.data

import app.format.TimeFormatUtil
import math.RoundingUtils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.telrenia.android.localnews.weather.R
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.SimpleTimeZone

data class WeatherInfo(
    val weather: WeatherType?,
    val main: WeatherMain?,
    val visibility: Float?,
    val uvi: Float?,
    val pop: Float?,
    val wind: WeatherWind?,
    val sys: SunSet?,
    @SerializedName("components")
    val airComponents: AirComponents?,
    val dt: Long = 0,
    var timezoneOffset: Int = 0,
    var showHour: Int = 0,
    var rain: Float?,
) {
    private val abnormalWeatherType =
        arrayOf("thunderstorm", "smoke", "haze", "dust", "sand", "ash", "squall", "tornado")

    /**
     * Converts Fahrenheit to Celsius and adds the ℃ unit, e.g. 70 gives (70-32)*5/9 ≈ 21.11 before
     * RoundingUtils rounds it.
     */
    private fun changeFToC(tmp: Float): String {
        val temp = RoundingUtils.roundDouble((tmp - 32) * 5 / 9.0)
        return "$temp℃"
    }

    private fun changeFToCWithoutUnit(tmp: Float): String {
        return (RoundingUtils.roundDouble((tmp - 32) * 5 / 9.0)).toString()
    }


    /**
     * 是否是夜晚
     */
    private fun isNight(): Boolean {

        // A sunrise of 0 means the API sent no sun times, so the code falls back to a clock-hour
        // rule.
        if (sys != null && sys.sunrise != 0L) {
            // dt, sunrise and sunset are all Unix seconds, so they compare directly.
            if (dt < sys.sunrise || dt > sys.sunset) {
                return true
            }
        } else {
            // The fallback counts any local hour before 6 or from 18 on as night. The offset is
            // cut to whole hours by integer division, e.g. 19800 s gives 5.
            val timeUnix = dt * 1000
            val currentZoneHourOffset: Int = timezoneOffset / 3600
            try {
                val timeHour = TimeFormatUtil.getHourOfDay(currentZoneHourOffset, timeUnix)
                if (timeHour < 6 || timeHour >= 18) {
                    return true
                }
            } catch (e: Exception) {
                // If the hour lookup throws, the reading counts as day.
                e.printStackTrace()
            }
        }
        return false
    }


    /*天气背景图*/
    val bgHeadResId: Int get() {
        // Both the header background and the big icon pick a day or night variant through isNight,
        // with a fixed default drawable when weather is null.
        return weather?.getBgHeader(isNight()) ?: R.drawable.bg_realistic_weather_1
    }

    /*天气大图*/
    val bigResId: Int get() {
        return weather?.getResIdBig(isNight()) ?: R.drawable.weather_ic_1
    }

    /**
     * 当前日期
     * 08/12
     */
    val currentDate: String get() {

        val timeUnix = dt * 1000
        var currentDateStr = ""
        try {
            @SuppressLint("SimpleDateFormat")
            val sdf = SimpleDateFormat("MM/dd")
            // SimpleTimeZone takes its offset in milliseconds, hence the *1000; a timezoneOffset
            // of 3600 formats the date at GMT+1.
            val timeZone = SimpleTimeZone(timezoneOffset * 1000, "GMT")
            sdf.timeZone = timeZone
            currentDateStr = sdf.format(timeUnix)
        } catch (e: Exception) {
            e.printStackTrace()
            currentDateStr = "--"
        }
        return currentDateStr
    }

    /**
     * 推送用的小时：8:00
     */
    val hourForPush: String get() {
        // showHour is filled only by setInfo; e.g. 8 gives "8:00", with no zero padding.
        return "$showHour:00"
    }

    val maxMelteVanTempStr: String get() {
        // The MelteVan variants end in a bare ° in both units, while maxTempStr adds ℃ in Celsius
        // mode.
        return if (WeatherConst.weatherUnitF == 0) {
            // A null main falls back to 70, which is then converted like any reading.
            val temp = (main?.let { RoundingUtils.roundFloat(it.tempMax) } ?: 70)
            "$temp°"
        } else {
            val c = changeFToCWithoutUnit(main?.tempMax ?: 70F)
            "$c°"
        }
    }

    val maxTempStr: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            val temp = (main?.let { RoundingUtils.roundFloat(it.tempMax) } ?: 70)
            "$temp°"
        } else {
            changeFToC(main?.tempMax ?: 70F)
        }
    }

    val minMelteVanTempStr: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            val temp = (main?.let { RoundingUtils.roundFloat(it.tempMin) } ?: 70)
            "$temp°"
        } else {
            val c = changeFToCWithoutUnit(main?.tempMin ?: 70F)
            "$c°"
        }
    }

    val minTempStr: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            // The leading slash lets this text sit right after the max temperature, as in
            // "75°/62°".
            val temp = (main?.let { RoundingUtils.roundFloat(it.tempMin) } ?: 70)
            "/$temp°"
        } else {
            "/" + changeFToC(main?.tempMin ?: 70F)
        }
    }

    fun getRefreshTime(time: Long): String {
        return try {
            // time is in milliseconds and is formatted in the device's default time zone, not
            // timezoneOffset.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            sdf.format(time)
        } catch (e: Exception) {
            e.printStackTrace()
            "--"
        }
    }

    val showRain: String get() {
        // A null rain amount is shown as "0.0".
        return (rain ?: 0f).toString()

    }

    val rainProbability: String get() {
        // pop is a fraction, so 0.35 becomes about 35 after scaling by 100.
        return pop?.let { RoundingUtils.roundFloat(it * 100).toString() } ?: "-"
    }

    val resId: Int get() {
        return weather?.getResId(isNight()) ?: R.drawable.weather_ic_1
    }

    val showUvi: String get() {
        return uvi?.let { RoundingUtils.roundFloat(it).toString() } ?: "-"
    }

    val showWeekDayResId: Int get() {
        val timeUnix = dt * 1000
        val weeks = arrayOf(
            R.string.Weather_Date_Sunday,
            R.string.Weather_Date_Monday,
            R.string.Weather_Date_Tuesday,
            R.string.Weather_Date_Wednesday,
            R.string.Weather_Date_Thursday,
            R.string.Weather_Date_Friday,
            R.string.Weather_Date_Saturday
        )
        val timeZone = SimpleTimeZone(timezoneOffset * 1000, "GMT")
        val instance = Calendar.getInstance()
        instance.timeInMillis = timeUnix
        instance.timeZone = timeZone
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // the weeks array. A value outside 0..6 returns 0, which is not a string resource.
        val day = instance.get(Calendar.DAY_OF_WEEK) - 1
        return if (day in 0..6) {
            weeks[day]
        } else {
            0
        }
    }

    val sunRiseTime: String get() {
        return when {
            sys == null -> {
                "--"
            }
            // Missing sunrise data shows a fixed 06:00 instead of formatting epoch 0.
            sys.sunrise == 0L -> {
                //未获取到天气接口的日出
                "06:00"
            }
            else -> TimeFormatUtil.formatTimeOfDay(
                timezoneOffset / 3600,
                sys.sunrise * 1000
            )
        }
    }

    val sunSetTime: String get() {
        return when {
            sys == null -> {
                "--"
            }
            sys.sunset == 0L -> {
                //未获取到天气接口的日落
                "18:00"
            }
            else -> TimeFormatUtil.formatTimeOfDay(
                timezoneOffset / 3600,
                sys.sunset * 1000
            )
        }
    }

    val sunTime: String get() {
        return when {
            sys == null -> {
                ""
            }
            sys.sunrise == 0L || sys.sunset == 0L -> {
                //未获取到天气接口的日出日落
                "12h 00m"
            }
            else -> {
                // The difference is day length in seconds, e.g. sunrise 21600 and sunset 66600
                // give 45000 s, which is 12 h and 1800 s, shown as "12h 30m".
                val timeInfo = sys.sunset - sys.sunrise
                val hour = timeInfo / 3600
                val minus = (timeInfo - hour * 3600) / 60
                // The hour part is dropped when the day is under one hour.
                if (hour == 0L) "${minus}m" else "${hour}h ${minus}m"
            }
        }

    }

    val temp: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            val temp = (main?.let { RoundingUtils.roundFloat(it.temp) } ?: 70)
            "$temp"
        } else {
            changeFToCWithoutUnit(main?.temp ?: 70F)
        }
    }

    fun getTempMelteVan(): String {
        return if (WeatherConst.weatherUnitF == 0) {
            val temp = (main?.let { RoundingUtils.roundFloat(it.temp) } ?: 70)
            "$temp°"
        } else {
            val c = changeFToCWithoutUnit(main?.temp ?: 70F)
            "$c°"
        }
    }

    fun getTempStr(): String {

        // Builds on temp, so it follows the same unit switch and 70 fallback.
        return temp + "°"
    }

    fun getUviUnit(context: Context): String {
        return uvi?.let {
            when {
                // UV bands are [0,3), [3,6), [6,8), [8,11) and everything else. Negative values
                // and values of 11 or more share the fifth label, and a null uvi returns an empty
                // string.
                it >= 0f && it < 3f -> {
                    context.getString(R.string.Weather_Ultraviolet_Unit1)
                }
                it >= 3f && it < 6f -> {
                    context.getString(R.string.Weather_Ultraviolet_Unit2)
                }
                it >= 6f && it < 8f -> {
                    context.getString(R.string.Weather_Ultraviolet_Unit3)
                }
                it >= 8f && it < 11f -> {
                    context.getString(R.string.Weather_Ultraviolet_Unit4)
                }
                else -> {
                    context.getString(R.string.Weather_Ultraviolet_Unit5)
                }
            }
        } ?: return ""
    }

    /**
     * Uses the same five UV bands as getUviUnit so each label gets a matching color; a null uvi
     * returns 0.
     */
    val uviUnitColorInt: Int get() {
        return uvi?.let {
            when {
                it >= 0f && it < 3f -> {
                    Color.parseColor("#5ABB0E")
                }
                it >= 3f && it < 6f -> {
                    Color.parseColor("#FF9900")
                }
                it >= 6f && it < 8f -> {
                    Color.parseColor("#FD6747")
                }
                it >= 8f && it < 11f -> {
                    Color.parseColor("#F2345C")
                }
                else -> {
                    Color.parseColor("#C320C7")
                }
            }
        } ?: return 0
    }

    val visibilityKm: String get() {
        return visibility?.let {
            // visibility is in metres, so 10000 shows as "10.0" km; the decimal separator follows
            // the default locale.
            String.format("%.1f", it / 1000)
        } ?: return "-"
    }

    val isNightBackgroundFromNet: Boolean get() {
        return isNight()
    }

    fun setInfo(timezoneOffset: Int) {

        // Stores the offset first, because isNight, currentDate and the sun-time getters read it
        // later.
        this.timezoneOffset = timezoneOffset
        val timeUnix = dt * 1000
        val currentZoneHourOffset: Int = timezoneOffset / 3600
        // showHour is the local hour of dt at this offset, later used by hourForPush.
        showHour = TimeFormatUtil.getHourOfDay(currentZoneHourOffset, timeUnix)
    }
}
