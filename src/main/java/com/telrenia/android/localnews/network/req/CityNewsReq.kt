package com.telrenia.android.localnews.network.req

import serialization.SerializedName

data class CityNewsReq(
        @SerializedName("city_id")
        val cityId:String,
        @SerializedName("city")
        val city:String,
        @SerializedName("token")
        val token:String,
        val scene:Int
)
