/*
 * Gson response with the current followed cities and a history list, and the no-arg constructor
 * starts both empty.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FollowCityResponse(
    val list: List<FollowCityListItem>,
    @SerializedName("history_list")
    val historyList: List<FollowCityListItem>
) {
    constructor() : this(
        list = ArrayList(),
        historyList = ArrayList()
    )
}
