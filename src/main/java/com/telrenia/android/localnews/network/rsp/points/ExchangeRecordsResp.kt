package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName as b_2

/**
 * list is nullable, so callers must handle null as well as empty.
 */
data class ExchangeRecordsResp(
    @b_2("list")
    val list: List<ExchangeRecordItem>?,
    @b_2("next_page_no")
    val nextPageNo: Int
)
