package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * luckyClovers defaults to null, not an empty list, so check it before iterating.
 */
class MoreMillionaire(
    @b_2("trevosSorteados")
    var luckyClovers: List<String>? = null
) : BaseLotteryData()
