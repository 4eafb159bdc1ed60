/*
 * Holds one Gson-decoded page of BonusPoint records; list may be null, and nextPageNo gives the
 * following page.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class PointsRecordsResp(
    @SerializedName("list")
    val list: List<BonusPoint>?,
    @SerializedName("next_page_no")
    val nextPageNo: Int
)
