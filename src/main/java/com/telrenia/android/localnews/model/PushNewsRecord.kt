/*
 * Holds one pushed news item; its five default-less string fields must be passed on every
 * construction.
 */
package com.telrenia.android.localnews.model

class PushNewsRecord(
    val newsId: Long = 0,
    var title: String = "",
    var content: String = "",
    var imgUrl: String = "",
    var commentCount: Int = 0,
    var type: String = "",
    val pushShowTime: Long = 0,
    val badgeShown: Int = 0,
    val objType: Int = 0,
    var mediaName: String,
    var likeCount: String,
    var userContentJson: String,
    var electionContentJson: String,
    var noticeType: String,
    var commentClosed: Int = 0,
) {
    /**
     * Outside the constructor, so it starts at 0 until assigned.
     */
    var id: Long = 0
}
