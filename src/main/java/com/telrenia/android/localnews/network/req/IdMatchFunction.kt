/*
 * Dispatches on kind within one callback: kind 0 forwards targetId and the NewsApi argument to
 * NewsLoadService.requestListenContent, and kinds 1 and above test whether the argument refers to
 * targetId. The argument must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package com.telrenia.android.localnews.network.req

import app.chat.NewsApi
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.settings.BlackListActivity

// Shared callback; [kind] selects which id-based action runs against [targetId].
class IdMatchFunction(val targetId: Long, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> NewsLoadService.requestListenContent(targetId, p1 as NewsApi)
            1 -> {
                val entry = p1 as BlackListActivity.BlockListEntry
                // Entries other than UserItem give false, so only user rows can match.
                entry is BlackListActivity.BlockListEntry.UserItem && entry.user.userId == targetId
            }
            else -> {
                val noticeModel = p1 as NoticeModel
                noticeModel is NoticeModel.NoticeItem && noticeModel.notice.newsId == targetId
            }
        }
    }
}
