package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Two coupon lists plus the page number to request next; none have defaults.
 */
class ConsumeResp(
    @b_2("recommend_list") val recommendList: List<CouponModel>,
    @b_2("list") val list: List<CouponModel>,
    @b_2("next_page_no") val nextPageNo: Int
)
