/*
 * Pairs a day timestamp with a count; both fields are mutable.
 */
package com.telrenia.android.localnews.model.chat

data class UsedCountBean(var dayTime:Long,var count:Int)
