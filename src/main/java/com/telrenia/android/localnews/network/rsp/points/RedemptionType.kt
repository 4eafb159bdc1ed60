/*
 * Enum for a redemption type code from the server, read and written through RedemptionTypeAdapter.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(RedemptionTypeAdapter::class)
enum class RedemptionType(val value: Int) {
    VIP(1),
    PHYSICAL(2),
    UNKNOWN(-1);

    companion object {
        /**
         * Codes without an entry, such as 0, return UNKNOWN.
         */
        fun fromInt(value: Int): RedemptionType {
            return entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
