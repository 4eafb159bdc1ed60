/*
 * Holds the points exchange rate and currency labels; either label is null when the JSON leaves it
 * out.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class CurrencyInfo(
    @SerializedName("points_exchange_rate") val pointsExchangeRate: Int,
    @SerializedName("currency") val currency: String?,
    @SerializedName("currency_sign") val currencySign: String?
)
