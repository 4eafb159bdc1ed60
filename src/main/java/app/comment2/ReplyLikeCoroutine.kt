/*
 * Uploads a like or unlike of one reply, sending both the parent comment id and the reply id. It
 * posts UpLoadReplyLikeSuccess with the returned id only when the response carries data.
 */
package app.comment2

import app.chat.ClientHolder
import app.network.runWithRetry
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.UpLoadReplyLikeSuccess
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import java.util.HashMap
import java.util.UUID

class ReplyLikeCoroutine(private val likeType:Int,private val reply:ReplyComment,private val like:Boolean){
    suspend fun run() {
        val pairs = HashMap<String, String>()
        pairs["obj_type"] = "$likeType"
        pairs["news_id"] = "${reply.newId}"
        pairs["comment_id"] = "${reply.commentId}"
        pairs["reply_id"] = "${reply.id}"
        // like=true sends cancel "0" and like=false sends "1". Each call gets a new client_id
        // UUID.
        pairs["cancel"] = if (like) "0" else "1"
        pairs["client_id"] = UUID.randomUUID().toString()
        val data = ClientHolder.runWithRetry { replyLike(pairs) }.data?.data
        data?.run {
            val success = UpLoadReplyLikeSuccess(data.id)
            SharedViewModels.createViewModel()
                ?.postEvent(false, UpLoadReplyLikeSuccess::class.java.name, success)
        }
    }
}
