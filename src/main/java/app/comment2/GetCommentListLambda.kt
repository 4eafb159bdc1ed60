/*
 * Loads one page of a post's comments and turns it into display rows. On refresh, the post's local
 * records replace viewModel.comments first and the hidden ones are counted, because
 * PageResultHandler reads both. The request flow is then collected through ClientHolder, with
 * CancellationFilterClz as the error filter, and outcomes go to an ActionFunction callback or to
 * PageResultHandler. PageResultHandler posts an adjusted total, builds main, reply and more-hint
 * rows, updates hasMore and clears loading.
 */
package app.comment2

import kotlinx.coroutines.flow.Flow
import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.ui.callbacks.ActionFunction
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.CommentManger
import java.util.concurrent.CancellationException

class GetCommentListLambda(private val refresh: Boolean, private val viewModel: CommentListViewModel, private val postId: Long, private val request: Flow<BaseResponse<PageResponse<Comment>>>, private val params: HashMap<String, String>) {
    private suspend fun invokeMain() {
        // Without refresh, the earlier records and loadedCount are kept as they are.
        if (refresh) {
            viewModel.comments.apply {
                clear()
                // loadedCount is the number of local records where isHide() is true; e.g. 5
                // records with 2 hidden gives 2, which is later taken off the server total.
                viewModel.repository.db.commentRecordDao().loadComments(postId)
                    .also { commentsInDb -> addAll(commentsInDb) }
                    .also { toBeSentComments ->
                        viewModel.loadedCount =
                            toBeSentComments.filter { it.isHide() }.size
                    }
            }
        }
        ClientHolder.instance.collectResult(request, RequestOptions(true, CancellationFilterClz()), { ActionFunction(9, params, viewModel)(it) }, { PageResultHandler(viewModel, params)(it) })
    }

    /**
     * Matches only java.util.concurrent.CancellationException; any other throwable returns false.
     */
    class CancellationFilterClz : ErrorFilter {
        override fun filter(e: Throwable): Boolean = e is CancellationException
    }

    class PageResultHandler(private val viewModel: CommentListViewModel, private val params: HashMap<String, String>) {
        private suspend fun invokeMain(actualData: PageResponse<Comment>) {
            // A negative count is skipped; otherwise hidden local records are removed, e.g. 20
            // minus 2 posts 18, and a negative difference posts nothing.
            if (actualData.count >= 0) {
                val txt = actualData.count.minus(viewModel.loadedCount)
                if (txt >= 0) {
                    viewModel.totalCount.postValue(txt)
                }
            }
            val list = actualData.list
            val modelList = mutableListOf<CommentModel>().apply {
                if (list != null) {
                    for (comment in list) {
                        // A comment failing this check, or with a blocked author, is dropped
                        // together with its replies and hint.
                        if (CommentManger.markCommentLikeIsShow(comment, viewModel.comments)) {
                            //判断一级评论对应用户是否被屏蔽
                            if (!BlockUserHelper.isUserBlocked(comment.userId)) {
                                add(CommentModel.CommentMain(comment))
                                //最多显示3条子评论
                                var replyListShowNumber = 0
                                for (reply in comment.replyList) {
                                    if (CommentManger.markCommentReplyLikeIsShow(reply, viewModel.comments)) {
                                        //判断二级评论对应用户是否被屏蔽
                                        if (!BlockUserHelper.isUserBlocked(reply.userId)) {
                                            replyListShowNumber++
                                            add(CommentModel.CommentSecondary(reply))
                                        }
                                    }
                                    // The counter rises only for shown replies, so up to three are
                                    // added even if earlier ones were skipped.
                                    if (replyListShowNumber == 3) {
                                        break
                                    }
                                }
                                //数据中有三条以上二级评论时，增加一个查看更多的提示view
                                if (comment.replyCount > 3) {
                                    add(CommentModel.CommentMoreHint(comment))
                                }
                            }
                        }
                    }
                }
            }
            // A missing page_no counts as page 1.
            val currentPage = params["page_no"]?.toInt() ?: 1
            // hasMore changes only for the page the view model expects; e.g. page 2 with nextPage
            // 3 sets true, page 3 with nextPage 3 sets false.
            if (currentPage == viewModel.currentPage) {
                viewModel.hasMore = currentPage != (actualData.nextPage)
            }
            // The same flag is always posted, with the page number so observers know which page
            // the rows belong to.
            viewModel.resultLiveData.postValue(
                Triple(
                    currentPage != (actualData.nextPage),
                    modelList,
                    currentPage
                )
            )
            viewModel.loading = false
        }

        /**
         * Lets the handler be called as a function, as the collectResult callback above does.
         */
        suspend operator fun invoke(actualData: PageResponse<Comment>) = invokeMain(actualData)

    }

    suspend operator fun invoke() = invokeMain()
}
