package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so callers must handle them being absent.
 */
class LuckyDay(
    @b_2("mesDaSorte")
    var luckyMonth: String? = null,
    @b_2("timeDoCoracao")
    var luckTeam: String? = null
) : BaseLotteryData()
