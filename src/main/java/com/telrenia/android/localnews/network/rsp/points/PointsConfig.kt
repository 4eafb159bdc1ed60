/*
 * Holds a Gson-decoded points setting; the VIP multiplier arrives as a nullable string.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class PointsConfig(
    @SerializedName("vip_multiplier")
    val vipMultiplier: String?
)
