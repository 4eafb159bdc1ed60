/*
 * Pairs a News with an Int tab, and the companion declares three tab codes, 0 through 2.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

class PostUserContentEvent(
    val tab: Int,
    val news: News,
) {
    companion object {
        const val TAG_FOR_YOU = 0
        const val TAG_LOCAL = 1
        const val TAG_FOLLOW_CITY = 2
    }
}
