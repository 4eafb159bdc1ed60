/*
 * Applies a comment like change in three steps: it updates the stored like in the local
 * repository, uploads the change through CommentLikeCoroutine, then posts a CommentLikeChangeEvent
 * on the shared view model. updateCommentLikeStatus starts this work on a new IO coroutine and
 * returns at once. A null comment starts nothing.
 */
package app.comment2

import app.news.db.NewsRepository
import app.util5.AppScopes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommentLikeHelper {
    internal val repository by lazy { NewsRepository.instance }

    fun updateCommentLikeStatus(likeType: Int, comment: Comment?, like: Boolean) {
        comment?.run {
            CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                UpdateCommentLikeStatusCoroutine(likeType, comment, like).run()
            }
        }
    }

    class UpdateCommentLikeStatusCoroutine(private val likeType: Int, private val comment: Comment, private val like: Boolean) {
        suspend fun run() {
            // The third argument is 0 here, where the reply path passes reply.id. The liked flag
            // is stored as 1 for like and 0 for unlike.
            repository.updateCommentLike(
                comment.newId,
                comment.id,
                0,
                if (like)
                    1
                else
                    0
            )

            // If the upload throws, the change event below is not posted, but the local row has
            // already been updated.
            withContext(Dispatchers.IO) {
                CommentLikeCoroutine(likeType, comment, like).run()
            }

            val commentLikeChangeEvent = CommentLikeChangeEvent(
                comment.newId,
                comment.id,
                0,
                like
            )
            SharedViewModels.createViewModel()
                ?.postEvent(false, CommentLikeChangeEvent::class.java.name, commentLikeChangeEvent)
        }
    }
}
