/*
 * Period values matched against the month_type field of product responses.
 */
package com.telrenia.android.localnews.network.rsp.pay

enum class PeriodEnum(val period: Int) {
    WEEK(0), MONTH(1), YEAR(12)
}
