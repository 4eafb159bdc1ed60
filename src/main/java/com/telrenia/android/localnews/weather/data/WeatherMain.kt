/*
 * Holds the main weather readings that Gson maps from JSON and turns them into display text. Every
 * temperature getter reads WeatherConst.weatherUnitF on each access. When it is 0, the stored
 * value is rounded as is. Any other value sends it through changeFToC, so stored values are
 * treated as Fahrenheit. Nothing is cached, so a change to that setting shows on the next read.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.weather.R
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class WeatherMain(
    val temp: Float = 0f,//温度（华氏）
    @SerializedName("temp_min") var tempMin: Float = 0f,//最低温度（华氏）
    @SerializedName("temp_max") var tempMax: Float = 0f,//最高温度（华氏）
    @SerializedName("dewpoint") val dewPoint: Float?,//dew点
    val pressure: Float?,//大气压
    val humidity: Float?,//湿度 百分比值
    val aqi: Int?,//空气质量
    @SerializedName("feels_like") val feelsLike: Float?//体感温度
) {

    /**
     * Maps the 1 to 5 scale to labels. Any other number, such as 0 or 6, falls back to the same
     * label as 2, and a null aqi returns null.
     */
    fun getAqi(context: Context): String? {
        return aqi?.let {
            when (it) {
                1 -> context.getString(R.string.Weather_Aqi_Well)
                2 -> context.getString(R.string.Weather_Aqi_Normal)
                3 -> context.getString(R.string.Weather_Aqi_Middle)
                4 -> context.getString(R.string.Weather_Aqi_Poor)
                5 -> context.getString(R.string.Weather_Aqi_Very_Poor)
                else -> context.getString(R.string.Weather_Aqi_Normal)
            }
        }
    }

    /**
     * A missing dew point shows "-". Otherwise the result is a bare number, e.g. 41.4 stays "41"
     * in Fahrenheit or becomes "5" in Celsius.
     */
    val dewPointDes: String get() {
        return dewPoint?.let {
            if (WeatherConst.weatherUnitF == 0) {
                it.roundToInt().toString()
            } else {
                changeFToC(it)
            }
        } ?: "-"
    }

    //华氏度→摄氏度：(F-32)*5/9
    private fun changeFToC(tmp: Float) =
        ((tmp - 32) * 5 / 9.0).roundToInt().toString()

    /**
     * A missing value gives an empty string here, not "-". The number ends in a bare degree sign
     * with no F or C letter.
     */
    val feelsLikeTemp: String get() {
        return feelsLike?.let {
            if (WeatherConst.weatherUnitF == 0) {
                "${it.roundToInt()}°"
            } else {
                "${changeFToC(it)}°"
            }
        } ?: ""
    }

    val feelsLikePure: String get() {
        return feelsLike?.let {
            if (WeatherConst.weatherUnitF == 0) {
                it.roundToInt().toString()
            } else {
                "${changeFToC(it)}"
            }
        } ?: ""
    }

    /**
     * Bare numbers. The WithUnit getters below append WeatherConst.unit, which is separate from
     * weatherUnitF. A 0 default shows as "0" or, converted, "-18".
     */
    val maxTempDes: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            this.tempMax.roundToInt().toString()
        } else {
            changeFToC(this.tempMax)
        }
    }

    val minTempDes: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            this.tempMin.roundToInt().toString()
        } else {
            changeFToC(this.tempMin)
        }
    }

    val tempDes: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            this.temp.roundToInt().toString()
        } else {
            changeFToC(this.temp)
        }
    }

    val tempWithUnit: String get() {
        return "${tempDes}${WeatherConst.unit}"
    }

    val maxTempWithUnit: String get() {
        return "${maxTempDes}${WeatherConst.unit}"
    }

    val minTempWithUnit: String get() {
        return "${minTempDes}${WeatherConst.unit}"
    }

    /**
     * Max comes first and each end carries a fixed symbol, e.g. 77 and 50 give "77℉/50℉" or
     * "25℃/10℃".
     */
    val rangTempDes: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${this.tempMax.roundToInt()}℉/${this.tempMin.roundToInt()}℉"
        } else {
            val maxTemp = changeFToC(this.tempMax)
            val minTemp = changeFToC(this.tempMin)
            "${maxTemp}℃/${minTemp}℃"
        }
    }

    val rangTempDesOneUnit: String get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${this.tempMax.roundToInt()}/${this.tempMin.roundToInt()}℉"
        } else {
            val maxTemp = changeFToC(this.tempMax)
            val minTemp = changeFToC(this.tempMin)
            "${maxTemp}/${minTemp}℃"
        }
    }

    /**
     * toInt truncates, so 65.9 shows as 65%. A null humidity returns null.
     */
    fun getHumidityDes(context: Context): String? {
        return humidity?.let {
            context.getString(R.string.Weather_Humidity, "${it.toInt()}%")
        }
    }
}
