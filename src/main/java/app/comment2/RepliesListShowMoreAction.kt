/*
 * Requests the full news for the replies list, and RepliesListEventHandler with index 1 stores the
 * result on the activity. It then logs a show-more click unless fromFlag is 2.
 */
package app.comment2

import app.util5.UpEventUtils
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.comment.RepliesListActivity

/**
 * Show more action for replies list.
 */
class RepliesListShowMoreAction(private val activity: RepliesListActivity) {

    suspend operator fun invoke() {
        NewsLoadService.getFullContentNews(
            activity.newsId,
            activity.newsObjType,
            RepliesListEventHandler(activity, 1)
        )
        if (activity.fromFlag.value != 2) {
            // History news gives "3" and short video gives "4"; otherwise, and when news is null,
            // the activity's object type is used.
            val analyticsTag = activity.news?.let {
                when {
                    it.isHistoryNews() -> "3"
                    it.isShortVideo() -> "4"
                    else -> activity.newsObjType.toString()
                }
            } ?: activity.newsObjType.toString()
            UpEventUtils.instance.logEventWithPair("Comment_Showmore_Click", "ObjType", analyticsTag)
        }
    }
}
