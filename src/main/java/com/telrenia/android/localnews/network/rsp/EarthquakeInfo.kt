/*
 * Wraps two optional earthquake details, "info" and "latest_info", both null by default.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class EarthquakeInfo(
    @SerializedName("info")
    val info: EarthquakeDetail? = null,
    @SerializedName("latest_info")
    val latestInfo: EarthquakeDetail? = null
)
