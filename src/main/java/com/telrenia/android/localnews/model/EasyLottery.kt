/*
 * Adds nothing to BaseLotteryData and only gives this lottery its own type.
 */
package com.telrenia.android.localnews.model

class EasyLottery : BaseLotteryData()
