/*
 * Handles a click on a user content item in the comment video list. It turns the view model's
 * loading flag on, then requests that item's full news through NewsLoadService with a callback
 * bound to the same view model.
 */
package app.callbacks

import android.view.View
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment

class CommentVideoClickListener(private val fragment: MyContentCommentVideoFragment) : Function2<View, UserContent, Unit> {
    override fun invoke(view: View, userContent: UserContent) {
        val viewModel = fragment.viewModel
        val objType = userContent.objType
        val newsId = userContent.newsId
        viewModel.loadingState.postValue(true)
        NewsLoadService.getFullContentNews(newsId, objType, UserContentCallback(viewModel, 1))
    }
}
