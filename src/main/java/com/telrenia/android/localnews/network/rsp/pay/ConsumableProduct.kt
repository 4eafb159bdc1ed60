/*
 * Product id and period parsed from JSON, the period defaulting to MONTH's value 1.
 */
package com.telrenia.android.localnews.network.rsp.pay

import com.google.gson.annotations.SerializedName as b_2

data class ConsumableProduct(
    @b_2("product_id") val itemId: String = "",
    @b_2("month_type") val period: Int = PeriodEnum.MONTH.period
)
