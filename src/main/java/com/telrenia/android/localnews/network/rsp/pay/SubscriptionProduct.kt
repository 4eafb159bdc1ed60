/*
 * Describes one subscription product that Gson parses from JSON, and turns its fields into display
 * text. Discount, coupon and price arrive as strings and are parsed again on each call. Most
 * helpers catch any parse or currency-code failure and return a fallback such as "-" or an empty
 * string.
 */
package com.telrenia.android.localnews.network.rsp.pay

import android.text.TextUtils
import java.text.DecimalFormat
import java.util.Currency
import com.google.gson.annotations.SerializedName as b_2

data class SubscriptionProduct(
    @b_2("product_id") val itemId: String = "",
    @b_2("name") val name: String = "",
    @b_2("month_type") val period: Int = PeriodEnum.MONTH.period,
    @b_2("discount") val discount: String = "0",
    @b_2("coupon") val coupon: String = "",
    @b_2("recommend") val recommend: Int = 0,
    @b_2("recommend_use_rate") val recommendRate: Int = 95,
    @b_2("after_price") val price: String = "0.0",
    @b_2("currency") val currency: String = "",
    @b_2("trial_day") val trialDay: Int = 0,
) {

    /**
     * Mutable and declared outside the constructor, so equals, hashCode, copy and toString of the
     * data class ignore it.
     */
    var actionText: String = ""

    /**
     * 折扣数字
     * 例如：打 8 折，discountNum 为 80
     */
    val discountNum: Int
        get() = try {
            // An empty or unparsable discount counts as 100, meaning full price; "80" yields 80.
            if (TextUtils.isEmpty(discount)) 100 else discount.toInt()
        } catch (e: Throwable) {
            100
        }

    /**
     * 折扣是否有效
     */
    fun hasDiscount(): Boolean {
        return try {
            // Only 1..99 counts as a discount, so "0" and "100" both report none.
            if (TextUtils.isEmpty(discount)) false else discount.toInt() in 1..99
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 是否推荐
     */
    val isRecommend: Boolean
        get() = recommend == 1

    /**
     * 是否周商品
     */
    val isWeekPeriod: Boolean
        get() = period == PeriodEnum.WEEK.period

    /** 推荐文案 */
    fun recommendContent() = "${recommendRate}%"

    /** 显示使用优惠券后的价格, 如：$7.99 */
    fun showAfterCouponPrice(): String {
        return try {
            DecimalFormat("0.00").let {
                // For example, price "9.99" and coupon "2.00" give 7.99, which is shown after the
                // currency's symbol.
                val finalPrice = price.toFloat() - coupon.toFloat()
                Currency.getInstance(currency).symbol + it.format(finalPrice)
            }
        } catch (e: Throwable) {
            "-"
        }
    }

    /** 显示优惠券金额 */
    fun showCouponPrice(): String {
        return try {
            DecimalFormat("0.00").let {
                return Currency.getInstance(currency).symbol + it.format(coupon.toFloat())
            }
        } catch (e: Throwable) {
            "-"
        }
    }

    /** 优惠券金额（不带货币标识）*/
    fun showCouponPriceWithoutCurrency(): String {
        return try {
            DecimalFormat("0.00").format(coupon.toFloat())
        } catch (e: Throwable) {
            "-"
        }
    }

    /**
     * 商品折扣比例
     * 例如：打 8 折，discountNum 为 80，折扣比例为：100 - 80 = 20
     */
    fun showOff(): String {
        // A discount of "80" yields "20"; an empty or unparsable discount yields an empty string.
        return if (TextUtils.isEmpty(discount)) "" else try {
            (100 - discount.toInt()).toString()
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 折扣前价格
     */
    fun showOriginPrice(): String {
        return try {
            val format = DecimalFormat("0.00")
            // Undoes the discount: price "7.99" at discountNum 80 gives 7.99 / 0.8 = 9.9875, which
            // is formatted as 9.99.
            val origin = price.toFloat() / (discountNum / 100f)
            Currency.getInstance(currency).symbol + format.format(origin)
        } catch (e: Throwable) {
            "-"
        }
    }

    /** 显示商品的最终价格 */
    fun showProductPrice(): String {
        // Not wrapped in try, so an exception from Currency.getInstance for an unknown code
        // reaches the caller; the price string is shown unformatted.
        return Currency.getInstance(currency).symbol + price
    }

}
