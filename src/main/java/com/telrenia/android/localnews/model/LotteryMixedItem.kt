/*
 * Entries of a mixed lottery list: either a draw result or an ad slot.
 */
package com.telrenia.android.localnews.model

sealed class LotteryMixedItem {

    data class LotteryItem(val lotteryData: LotteryData) : LotteryMixedItem()

    data class AdItem(val positionId: String) : LotteryMixedItem()

    /**
     * True for every item except ads.
     */
    fun checkDrawDivider() = this !is AdItem
}
