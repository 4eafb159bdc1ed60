/*
 * Closed set of consume list row kinds: a single coupon, a bottom row, or a recommendation group.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.CouponModel

sealed class ConsumeModel {
    data class CouponItem(val coupon: CouponModel) : ConsumeModel()
    data class BottomItem(val desc: String = "") : ConsumeModel()
    data class RecommendItem(val list: List<CouponModel>) : ConsumeModel()
}
