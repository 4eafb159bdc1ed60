/*
 * Fixed product ids for the weekly and yearly subscriptions.
 */
@file:JvmName("SubscriptionProductKt")

package com.telrenia.android.localnews.network.rsp.pay

const val WEEK_COMMON_ID = "premium.1week_en_001"
const val YEAR_COMMON_ID = "premium.1year_en_39.99"
