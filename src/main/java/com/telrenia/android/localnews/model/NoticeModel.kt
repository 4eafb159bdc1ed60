/*
 * Sealed set of notice list entries: a divider, a notice, a recommendation string and a ban tip.
 */
package com.telrenia.android.localnews.model

sealed class NoticeModel {

    /**
     * Unlike NoticeItem, the notice here may be null and defaults to null.
     */
    data class NoticeDividerItem(var notice: Notice? = null) : NoticeModel()

    data class NoticeItem(var notice: Notice) : NoticeModel()

    data class RecommendNewsNotice(val str: String) : NoticeModel()

    data class BannedTipItem(val blackType: Int?, val blackEndTime: Long?) : NoticeModel()
}
