/*
 * Extends BaseLotteryData with two Gson-mapped text fields; both default to null.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class LuckyDay(
    @SerializedName("mesDaSorte")
    var luckyMonth: String? = null,
    @SerializedName("timeDoCoracao")
    var luckTeam: String? = null
) : BaseLotteryData()
