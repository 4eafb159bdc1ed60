/*
 * Gson-mapped points response bundling the user's balance, points config, currency info and
 * check-in info, with helpers that give a zero-default balance and a rounded currency equivalent.
 */
package com.telrenia.android.localnews.network.rsp.points

import java.text.NumberFormat
import com.google.gson.annotations.SerializedName
import app.locale.LocaleManager

data class UserPointsResp(
    @SerializedName("user_points")
    var userPoints: UserPointsData?,
    @SerializedName("points_config")
    val pointsConfig: PointsConfig?,
    @SerializedName("currency_info")
    val currencyInfo: CurrencyInfo?,
    @SerializedName("check_in_info")
    var checkInInfo: CheckInInfo?
) {

    /**
     * Returns "" when currency info is missing or the rate is not positive. Otherwise it divides
     * the points by the rate and rounds up to cents. The result is formatted in the app locale
     * with exactly two decimals, prefixed with ≈ and followed by the currency sign. Example: 1235
     * points at rate 1000 gives 1.235, ceil(123.5)=124, 1.24, then "≈1.24" plus the sign.
     */
    fun getEquivalentCurrencyStr(pts: Long): String {
        if (currencyInfo == null || currencyInfo.pointsExchangeRate <= 0) {
            return ""
        }
        // Rounded up to two decimals
        return (Math.ceil(
            pts.toDouble() / currencyInfo.pointsExchangeRate * 100
        ) / 100.toDouble())
            .let { value ->
                NumberFormat.getInstance(LocaleManager.getAppLocale()).run {
                    maximumFractionDigits = 2
                    minimumFractionDigits = 2
                    format(value)
                }
            }.run {
                "\u2248$this${currencyInfo.currencySign}"
            }
    }

    /**
     * Is 0 when userPoints is null, so callers never see a null balance.
     */
    val points: Long get() {
        return userPoints?.points ?: 0
    }

}
