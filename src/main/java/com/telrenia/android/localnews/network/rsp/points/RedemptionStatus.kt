/*
 * Enum for a redemption status code from the server, read and written through
 * RedemptionStatusAdapter.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(RedemptionStatusAdapter::class)
enum class RedemptionStatus(val value: Int) {
    SUCCESS(0),  // 成功
    UNDER_REVIEW(1),  // 审核中
    FAILED(2),  // 失败
    UNKNOWN(-1); // 未知

    companion object {
        /**
         * Any code without an entry, such as 7, returns UNKNOWN.
         */
        fun fromInt(value: Int) =
            RedemptionStatus.entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
