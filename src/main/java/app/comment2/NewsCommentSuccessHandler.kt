/*
 * Finishes the comment screen after a comment is sent. It dismisses the loading dialog, logs the
 * analytics event and the news interaction, and shows a success toast. When the activity asks for
 * a post to be added, it also broadcasts the news as user content and starts the delayed success
 * popup before closing.
 */
package app.comment2

import app.popup.PostSuccessTipPop
import app.popup.ShowDelayPopContinuation
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import kotlinx.coroutines.launch

/**
 * Handler executed after successful comment submission.
 */
class NewsCommentSuccessHandler(private val activity: NewsCommentActivity) {

    suspend operator fun invoke() {
        activity.loadingDialog?.dismissAllowingStateLoss()
        // History news gives "3" and short video gives "4", both ahead of the plain object type;
        // with no news the tag is empty.
        val analyticsTag = activity.news?.let {
            when {
                it.isHistoryNews() -> "3"
                it.isShortVideo() -> "4"
                else -> it.objType.toString()
            }
        } ?: ""
        UpEventUtils.instance.logEventWithPair("Comment_Sent", "ObjType", analyticsTag)
        activity.news?.let { NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionComment) }
        showToastRes(R.string.App_Comment_Success)
        if (activity.shouldAddPost()) {
            activity.news?.let {
                SharedViewModels.createViewModel()
                    ?.postEvent(
                        false,
                        PostUserContentEvent::class.java.name,
                        PostUserContentEvent(0, it)
                    )
            }
            // This is stored before the delayed popup coroutine is launched, and that launch uses
            // AppScopes.ioScope rather than the activity's lifecycleScope.
            PostSuccessTipPop.pendingNews = activity.news
            AppScopes.ioScope.launch {
                ShowDelayPopContinuation()
            }
        }
        activity.finish()
    }
}
