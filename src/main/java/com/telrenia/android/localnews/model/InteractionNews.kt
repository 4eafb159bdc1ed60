/*
 * Mutable per-news tally of reactions and shares, each count starting at zero.
 */
package com.telrenia.android.localnews.model

class InteractionNews(
    var newsId: Long,
    var type: Int,
    var likeCount: Int = 0,
    var angryCount: Int = 0,
    var interestedCount: Int = 0,
    var notInterestedCount: Int = 0,
    var surprisedCount: Int = 0,
    var shareCount: Int = 0
)
