/*
 * Pairs a news id with an integer mark type; two mark codes are defined here.
 */
package com.telrenia.android.localnews.model

const val MARK_NEWS_NO_INTEREST = 1
const val MARK_NEWS_FAKE = 2

class MarkNews(
    var newsId: Long,
    val makeType: Int
) {

}
