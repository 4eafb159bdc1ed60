/*
 * Lottery data type that adds nothing to BaseLotteryData; all state is inherited.
 */
package com.telrenia.android.localnews.model

class NumberMania : BaseLotteryData()
