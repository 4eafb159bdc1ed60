/*
 * Deletes a comment or reply on a news item. It shows the dialog held in lazyItems, reports a
 * tracking event, and calls deleteComment on the IO dispatcher through
 * FeatureManager.runWithRetry. It then hides the lazyItems dialog and checks the result. On any
 * failure it shows a toast and leaves the delete dialog open. On success it shows a toast, posts a
 * DelCommentEvent through the shared view model and closes the dialog.
 */
package app.ui.callbacks

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util5.showToastRes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DelCommentCoroutine(dialog: DelCommentDialog) {
    dialog.lazyItems.value.showDialog(dialog.parentFragmentManager)
    NewsEvent.onNewsEvent(dialog.news, NewsInterActiveEnum.ActionNotComment)
    // Only the network call moves to IO. The UI calls before and after it stay on the caller's
    // context. All four ids are sent as strings.
    val result = withContext(Dispatchers.IO) {
        val params = hashMapOf(
            "obj_type" to dialog.news.objType.toString(),
            "news_id" to dialog.news.newsId.toString(),
            "comment_id" to dialog.commentId.toString(),
            "reply_id" to dialog.replyId.toString()
        )
        FeatureManager.runWithRetry(ClientHolder) { api ->
            api.deleteComment(params)
        }
    }
    // This is dismissed before the result checks, so it closes on both the failure path and the
    // success path.
    dialog.lazyItems.value.dismissAllowingStateLoss()
    val response = result.data
    if (result.error != null || response == null) {
        showToastRes(R.string.App_Common_Action_Fail)
        return
    }
    // A call without transport errors still counts as a failure unless the body's code is 0 and
    // its data is non-null.
    if (response.code != 0 || response.data == null) {
        showToastRes(R.string.App_Common_Action_Fail)
        return
    }
    showToastRes(R.string.App_Common_Action_Success)
    // If createViewModel returns null, no event is posted, but the dialog still closes.
    SharedViewModels.createViewModel()?.postEvent(
        false, DelCommentEvent::class.java.name, DelCommentEvent(dialog.news.newsId, dialog.commentId, dialog.replyId)
    )
    dialog.dismissAllowingStateLoss()
}
