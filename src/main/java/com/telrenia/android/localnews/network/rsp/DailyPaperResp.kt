package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every flag is an Int defaulting to 0; list is nullable without a default, so callers must
 * null-check it.
 */
data class DailyPaperResp(
    val list: List<News>?,
    @b_2("is_filter") val isFilter: Int = 0,
    @b_2("screen_status") val screenStatus: Int = 0,
    @b_2("light_screen") val lightScreen: Int = 0,
    @b_2("need_sound") val needSound: Int = 0,
    @b_2("need_vibrate") val needVivrate: Int = 0,
    @b_2("mask_return_key") val maskReturnKey: Int = 0,
    @b_2("close_pop_window") val closePopWindow: Int = 0,
    @b_2("use_ac") val useAc: Int = 0
)
