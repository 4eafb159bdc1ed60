/*
 * Gson reply model: report_flag binds to reportFlag, and either field may be null.
 */
package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.City
import com.google.gson.annotations.SerializedName

data class CityLocationResponse(
    @SerializedName("report_flag") val reportFlag: Int?,
    val city: City?
)
