/*
 * Loads the replies under one comment and posts them to the model's replies LiveData. It first
 * reads the locally stored comment records to collect hidden and liked reply ids into the model's
 * shared sets. Then it queries the server and drops replies from blocked users and hidden replies,
 * marks liked ones, and posts the result, or null on failure.
 */
package app.comment2

import app.chat.ClientHolder
import app.util5.BlockUserHelper
import app.network.runWithRetry

internal class RepliesQueryJob(
    private val model: CommentViewModel,
    private val newsId: Long, private val commentId: Long,
    private val objType: Int, private val replyId: Long, private val commentType: Int
) {
    suspend fun run() {
        val commentIds = model.commentIds
        val replyIds = model.replyIds
        val r = model.replies
        val list = model.db.commentRecordDao().loadCommentsByRecommend(newsId, commentId)
        val set = list.filter { it.isHide() }
            .map { it.replyId }
        // Hidden records' reply ids go into commentIds, which later removes server items by id.
        // Both sets only grow, so ids from earlier runs still apply.
        commentIds.addAll(set)
        val set2 = list.filter { it.isLike() }
            .map { it.replyId }
        replyIds.addAll(set2)
        val params = HashMap<String, Any>()
        params["obj_type"] = objType
        params["news_id"] = newsId
        params["comment_id"] = commentId
        params["reply_id"] = replyId
        params["comment_type"] = commentType
        val (response, error) = runWithRetry(ClientHolder.instance) {
            queryCommentInfo(params)
        }
        // Any error, non-zero code or missing data posts null, so observers see one failure
        // signal.
        if (error != null || response == null
            || response.code != 0 || response.data == null
        ) {
            r.postValue(null)
            return
        }
        val data = response.data
        val list2 = data.list
            .filter { !BlockUserHelper.isUserBlocked(it.userId) }
            .toMutableList()
        list2.removeIf { commentIds.contains(it.id) }
        for (item in list2) {
            if (replyIds.contains(item.id)) {
                item.like = 1
            }
        }
        // A liked record with reply id 0 stands for the parent comment itself.
        data.comment.like = if (replyIds.contains(0L)) 1 else 0
        data.list = list2
        r.postValue(response.data)
    }
}
