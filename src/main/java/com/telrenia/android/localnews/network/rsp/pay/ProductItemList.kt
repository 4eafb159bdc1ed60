/*
 * Holds the subscription products of one response, empty by default.
 */
package com.telrenia.android.localnews.network.rsp.pay

data class ProductItemList(
    val list: List<SubscriptionProduct> = listOf()
)
