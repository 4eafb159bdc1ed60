package com.telrenia.android.localnews.weather.data

class WeatherConst {


    companion object {

        const val UNIT_F = 0			// 华氏度
        const val UNIT_C = 1			// 摄氏度

        /**
         * Holds the unit currently chosen and defaults to Fahrenheit.
         */
        var weatherUnitF: Int = UNIT_F

        fun changeUnit(unit: Int) {
            this.weatherUnitF = unit
        }

        /**
         * Any value other than UNIT_F yields the Celsius sign.
         */
        fun getUnit(): String {
            return if (weatherUnitF == UNIT_F) {
                "℉"
            } else {
                "℃"
            }
        }

        /** The same sign as getUnit(), for callers that read it as a property. */
        val unit: String @JvmName("unitSign") get() = getUnit()

    }
}
