/*
 * Gson response model that carries a possibly null news list plus integer flags; every flag except
 * openFlag and isToday defaults to 0.
 */
package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class HistoryTodayNewsResponse(
    @SerializedName("open_flag")
    var openFlag: Int,
    @SerializedName("is_today")
    var isToday: Int,
    @SerializedName("list")
    val list: List<News>?,
    @SerializedName("is_filter")
    val isFilter: Int = 0,
    @SerializedName("screen_status")
    val screenStatus: Int = 0,
    @SerializedName("light_screen")
    val lightScreen: Int = 0,
    @SerializedName("need_sound")
    val needSound: Int = 0,
    @SerializedName("need_vibrate")
    val needVivrate: Int = 0,
    @SerializedName("mask_return_key")
    val maskReturnKey: Int = 0,
    @SerializedName("close_pop_window")
    val closePopWindow: Int = 0,
    @SerializedName("use_ac")
   val useAc: Int = 0
) {
    /**
     * Gson calls a no-arg constructor when one exists, so keys missing from the JSON keep these
     * values: openFlag and isToday become 0, list becomes an empty ArrayList, and the other flags
     * stay 0.
     */
    constructor() : this(0, 0, ArrayList())
}
