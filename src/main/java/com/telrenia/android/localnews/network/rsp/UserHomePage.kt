package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

data class UserHomePage(
    @b_2("id")
    val id: Long,
    @b_2("account_type")
    val accountType: Int,
    @b_2("city")
    val city: String,
    @b_2("city_show")
    val cityShow: String,
    @b_2("city_id")
    val cityId: String,
    @b_2("join_time")
    val joinTime: Long,
    @b_2("name")
    val name: String,
    @b_2("photo")
    val photo: String,
) {

    /**
     * Placeholder instance: id 0, accountType 99, joinTime 0, every string empty.
     */
    constructor() : this(0, 99, "", "", "", 0L, "", "")

}
