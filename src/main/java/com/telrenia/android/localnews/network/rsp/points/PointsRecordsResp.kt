package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same shape as ExchangeRecordsResp: a nullable list plus nextPageNo.
 */
data class PointsRecordsResp(
    @b_2("list")
    val list: List<BonusPoint>?,
    @b_2("next_page_no")
    val nextPageNo: Int
)
