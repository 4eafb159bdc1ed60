/*
 * Extends BaseLotteryData with a Gson-mapped list of strings that defaults to null.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class MoreMillionaire(
    @SerializedName("trevosSorteados")
    var luckyClovers: List<String>? = null
) : BaseLotteryData()
