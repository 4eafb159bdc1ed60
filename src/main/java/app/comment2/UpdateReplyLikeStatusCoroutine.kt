/*
 * Applies a reply like change: it stores the change locally through CommentLikeHelper's shared
 * repository, uploads it with ReplyLikeCoroutine, then posts a CommentLikeChangeEvent carrying the
 * parent comment id and the reply id. The steps run in this order within one suspend call, so the
 * event comes after the upload.
 */
package app.comment2

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateReplyLikeStatusCoroutine(private val likeType: Int, private val reply: ReplyComment, private val like: Boolean) {
    suspend fun run() {
        CommentLikeHelper.repository.updateCommentLike(
            reply.newId,
            reply.commentId,
            reply.id,
            if (like)
                1
            else
                0
        )

        // If the upload throws, no change event is posted, while the local update above stays in
        // place.
        withContext(Dispatchers.IO) {
            ReplyLikeCoroutine(likeType, reply, like).run()
        }

        val commentLikeChangeEvent = CommentLikeChangeEvent(
            reply.newId,
            reply.commentId,
            reply.id,
            like
        )
        SharedViewModels.createViewModel()
            ?.postEvent(false, CommentLikeChangeEvent::class.java.name, commentLikeChangeEvent)
    }
}
