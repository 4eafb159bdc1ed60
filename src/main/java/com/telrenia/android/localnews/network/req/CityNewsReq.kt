/*
 * City news request body: Gson writes city_id for cityId and uses the declared names for the other
 * fields, scene included.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CityNewsReq(
        @SerializedName("city_id")
        val cityId:String,
        @SerializedName("city")
        val city:String,
        @SerializedName("token")
        val token:String,
        val scene:Int
)
