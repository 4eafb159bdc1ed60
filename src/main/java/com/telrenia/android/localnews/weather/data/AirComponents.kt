/*
 * Holds pollutant concentrations parsed by Gson and turns them into an air quality index and a
 * localized category label. changePmToAqi rounds each pollutant, converts some of them to other
 * units, finds the breakpoint band that holds the value and linearly maps it into the matching
 * aqiBounds band. It then returns the largest of the six sub-indexes. getAqi(Context, Int?) turns
 * either a given index or that computed one into a string resource. Every pollutant table is
 * paired row by row with aqiBounds, so each table must keep six rows in the same order.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.weather.R
import kotlin.math.pow
import kotlin.math.roundToInt
import com.google.gson.annotations.SerializedName

data class AirComponents(
    @SerializedName("co")
    val co: Float = 0f, //微克/立方米
    @SerializedName("no")
    val no: Float = 0f,
    @SerializedName("no2")
    val no2: Float = 0f,
    @SerializedName("o3")
    val o3: Float = 0f,
    @SerializedName("so2")
    val so2: Float = 0f,
    @SerializedName("pm2_5")
    val pm: Float = 0f,
    @SerializedName("pm10")
    val pm10: Float = 0f,
    @SerializedName("nh3")
    val nh3: Float = 0f
) {

    /**
     * Six inclusive index bands. Row i here is the target range for row i of every pollutant
     * table, and the private getAqi indexes this array with the pollutant row.
     */
    private val aqiBounds = arrayOf(
        intArrayOf(0, 50),
        intArrayOf(51, 100),
        intArrayOf(101, 150),
        intArrayOf(151, 200),
        intArrayOf(201, 300),
        intArrayOf(301, 500)
    )

    // 分别求出每个的AQI,然后取最大值
    fun changePmToAqi(): Int {
        val pmBounds = arrayOf(
            floatArrayOf(0f, 9f),
            floatArrayOf(9.1f, 35.4f),
            floatArrayOf(35.5f, 55.4f),
            floatArrayOf(55.5f, 125.4f),
            floatArrayOf(125.5f, 225.4f),
            floatArrayOf(225.5f, Float.MAX_VALUE)
        )                    // get aqi

        // PM2.5 is rounded to one decimal. For example, 12.04 becomes 12.0, which falls in
        // 9.1..35.4, so the result is 51 + 2.9 × 49 / 26.3 ≈ 56.4, rounded to 56.
        val aqi = getAqi(pm, pmBounds, 1)
        val pm10Bounds = arrayOf(
            floatArrayOf(0f, 54f),
            floatArrayOf(55f, 154f),
            floatArrayOf(155f, 254f),
            floatArrayOf(255f, 354f),
            floatArrayOf(355f, 424f),
            floatArrayOf(425f, Float.MAX_VALUE)
        )
        // PM10 is rounded to a whole number before the band lookup.
        val aqi10 = getAqi(pm10, pm10Bounds, 0)
        val o3Bounds = arrayOf(
            floatArrayOf(0f, 0.054f),
            floatArrayOf(0.055f, 0.070f),
            floatArrayOf(0.071f, 0.085f),
            floatArrayOf(0.086f, 0.105f),
            floatArrayOf(0.106f, 0.200f),
            floatArrayOf(0.201f, Float.MAX_VALUE)
        )
        // 单位
        val co2 = o3 * 24.45f / 48000.0f
        // Multiplying µg/m³ by the molar volume 24.45 and dividing by 48000 (48 g/mol × 1000)
        // gives ppm, the unit of o3Bounds. The value is then rounded to three decimals.
        val aqio3 = getAqi(co2, o3Bounds, 3)
        // CO gets the same conversion with 28.01 g/mol, so it is in ppm and rounded to one
        // decimal.
        val coBounds = arrayOf(
            floatArrayOf(0f, 4.4f),
            floatArrayOf(4.5f, 9.4f),
            floatArrayOf(9.5f, 12.4f),
            floatArrayOf(12.5f, 15.4f),
            floatArrayOf(15.5f, 30.4f),
            floatArrayOf(30.5f, Float.MAX_VALUE)
        )
        // 单位
        val aqico = getAqi(co * 24.45f / 28010.0f, coBounds, 1)
        // SO2 is divided by 64.07 without the extra 1000 factor, which gives ppb, rounded to a
        // whole number.
        val so2Bounds = arrayOf(
            floatArrayOf(0f, 35f),
            floatArrayOf(36f, 75f),
            floatArrayOf(76f, 185f),
            floatArrayOf(186f, 304f),
            floatArrayOf(305f, 604f),
            floatArrayOf(605f, Float.MAX_VALUE)
        )
        // 单位
        val aqiso2 = getAqi(so2 * 24.45f / 64.07f, so2Bounds, 0)
        // NO2 is in ppb like SO2, using 46.01 g/mol.
        val no2Bounds = arrayOf(
            floatArrayOf(0f, 53f),
            floatArrayOf(54f, 100f),
            floatArrayOf(101f, 360f),
            floatArrayOf(361f, 649f),
            floatArrayOf(650f, 1249f),
            floatArrayOf(1250f, Float.MAX_VALUE)
        )
        // 单位
        val aqino2 = getAqi(no2 * 24.45f / 46.01f, no2Bounds, 0)
        val aqiList = listOf(aqi, aqi10, aqio3, aqico, aqiso2, aqino2).toIntArray()
        // The list always holds six values, so the 0 fallback is never reached.
        return aqiList.maxOrNull() ?: 0
    }

    /**
     * When aqi is null, the index is computed from this object's own concentrations.
     */
    fun getAqi(context: Context, aqi: Int? = null): String { //airQuality
        val aqi = aqi ?: changePmToAqi()
        // Bands are inclusive Int ranges checked in order, and the position of the matching band
        // selects the label.
        aqiBounds.forEachIndexed { index, ints ->
            if (aqi in ints[0]..ints[1]) {
                return when (index) {
                    0 -> {
                        context.getString(R.string.Weather_Aqi_Well)
                    }

                    1 -> {
                        context.getString(R.string.Weather_Aqi_Normal)
                    }

                    2 -> {
                        context.getString(R.string.Weather_Aqi_SensitiveGroups)
                    }

                    3 -> {
                        context.getString(R.string.Weather_Aqi_Poor)
                    }

                    4 -> {
                        context.getString(R.string.Weather_Aqi_Very_Poor)
                    }

                    else -> {
                        context.getString(R.string.Weather_Aqi_Hazardous)
                    }
                }
            }
        }
        // Reached by any index outside 0..500, such as values above 500 from the open-ended top
        // bands.
        return context.getString(R.string.Weather_Aqi_Very_Poor)
    }

    /*
* pm2.5,pm10,o3,co,so2,no2
* */
    private fun getAqi(
        value: Float,
        valueBounds: Array<FloatArray>,
        pointLength: Int  // 保留的小数位数
    ): Int {
        // Negative concentrations count as index 0.
        if (value < 0f) {
            return 0
        }
        // pointLength 3 gives a scale of 1000, so 0.0624 becomes 0.062.
        val scale = 10.0.pow(pointLength).toInt().toFloat()
        // Math.rint rounds halves to the even neighbour.
        val newValue = Math.rint((value * scale).toDouble()).toFloat() / scale
        valueBounds.forEachIndexed { valueIndex, element ->
            val valueItemStart = element[0]
            val valueItemEnd = element[1]
            val aqiItemStart = aqiBounds[valueIndex][0]
            val aqiItemEnd = aqiBounds[valueIndex][1]
            if (newValue in valueItemStart..valueItemEnd) {
                // Linear interpolation inside the band. The Int span is divided by the Float span,
                // so the division stays in floating point.
                return (aqiItemStart + ((newValue - valueItemStart) * ((aqiItemEnd - aqiItemStart) / (valueItemEnd - valueItemStart)))).roundToInt()
            }
        }
        // Reached when the rounded value lies in no band.
        return 0
    }
}
