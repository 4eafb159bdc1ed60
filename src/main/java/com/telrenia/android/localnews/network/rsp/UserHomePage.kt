/*
 * Carries a user's public profile parsed from JSON, with each property bound to the key in its
 * @SerializedName.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class UserHomePage(
    @SerializedName("id")
    val id: Long,
    @SerializedName("account_type")
    val accountType: Int,
    @SerializedName("city")
    val city: String,
    @SerializedName("city_show")
    val cityShow: String,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("join_time")
    val joinTime: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("photo")
    val photo: String,
) {

    /**
     * Builds a placeholder profile with id 0, join time 0 and empty strings, but account type 99
     * rather than 0.
     */
    constructor() : this(0, 99, "", "", "", 0L, "", "")

}
