/*
 * Wraps the background list with a local timestamp. The data counts as expired 604800000 ms, which
 * is seven days, after updateTime.
 */
package com.telrenia.android.localnews.weather.data

data class WeatherBackgroundRsp(
    val list: List<WeatherBackground>?
) {
    var updateTime: Long = 0

    fun isExpired(): Boolean {
        //7天
        return System.currentTimeMillis() - updateTime > 604800000
    }
}
