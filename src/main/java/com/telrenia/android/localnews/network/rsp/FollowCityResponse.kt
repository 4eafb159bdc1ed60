package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

data class FollowCityResponse(
    val list: List<FollowCityListItem>,
    @b_2("history_list")
    val historyList: List<FollowCityListItem>
) {
    /**
     * The no-argument form starts with two empty lists.
     */
    constructor() : this(
        list = ArrayList(),
        historyList = ArrayList()
    )
}
