/*
 * Holds one Gson-decoded page of redemption records; list may be null, and nextPageNo gives the
 * following page.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class ExchangeRecordsResp(
    @SerializedName("list")
    val list: List<ExchangeRecordItem>?,
    @SerializedName("next_page_no")
    val nextPageNo: Int
)
