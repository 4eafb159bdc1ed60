/*
 * Pairs a News item with the LikeShareEventFromEnum value naming its origin.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

class LikeShareEvent(
    val news: News,
    val from: LikeShareEventFromEnum,
)
