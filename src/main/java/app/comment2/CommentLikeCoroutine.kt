/*
 * Uploads a like or unlike of one comment to the server. When the response carries data, it posts
 * an UpLoadCommentLikeSuccess event with the returned id on the shared event view model.
 */
package app.comment2

import app.chat.ClientHolder
import app.network.runWithRetry
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.UpLoadCommentLikeSuccess
import com.telrenia.android.localnews.network.rsp.comment.Comment
import java.util.HashMap
import java.util.UUID

class CommentLikeCoroutine(
    private val likeType: Int,
    private val comment: Comment,
    private val like: Boolean
) {

    suspend fun run() {
        val pairs = HashMap<String, String>()
        pairs["obj_type"] = "$likeType"
        pairs["news_id"] = "${comment.newId}"
        pairs["comment_id"] = "${comment.id}"
        // cancel is the inverse of like: like=true sends "0" and like=false sends "1". client_id
        // is a fresh UUID on every call.
        pairs["cancel"] = if (like) "0" else "1"
        pairs["client_id"] = UUID.randomUUID().toString()
        val data = ClientHolder.runWithRetry { commentLike(pairs) }.data?.data
        data?.run {
            val success = UpLoadCommentLikeSuccess(data.id)
            SharedViewModels.createViewModel()
                ?.postEvent(false, UpLoadCommentLikeSuccess::class.java.name, success)
        }
    }
}
