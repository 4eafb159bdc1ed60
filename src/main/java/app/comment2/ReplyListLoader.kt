/*
 * Fetches one page of replies for a comment and publishes it on model.replies. On page 1 it first
 * loads the locally stored comment records, adding hidden reply ids to commentIds and liked ones
 * to replyIds. It then requests the page with retries and posts null on any transport or response
 * error. Otherwise it drops replies from blocked users or matched by hideLike, then marks locally
 * liked replies.
 */
package app.comment2

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util5.BlockUserHelper

/**
 * Loads a page of replies to a comment and posts it to the model's live data.
 */
class ReplyListLoader(
    private val page: Int,
    private val model: CommentViewModel,
    private val newsId: Long,
    private val commentId: Long,
    private val objType: Int,
    private val fromRemind: Boolean,
) {

    suspend operator fun invoke() {
        val commentOps: MutableSet<Long> = model.commentIds
        val likeOps: MutableSet<Long> = model.replyIds
        // Only page 1 reads the database; later pages rely on the ids already held in the model's
        // sets.
        if (page == 1) {
            val commentsByRecommend = model.db.commentRecordDao()
                .loadCommentsByRecommend(newsId, commentId)

            commentsByRecommend.filter {
                it.isHide()
            }.map {
                it.replyId
            }.toMutableList().let {
                commentOps.addAll(it)
            }

            commentsByRecommend.filter {
                it.isLike()
            }.map {
                it.replyId
            }.toMutableList().let {
                likeOps.addAll(it)
            }
        }
        val params = HashMap<String, String>()
        params["obj_type"] = objType.toString()
        params["news_id"] = newsId.toString()
        params["comment_id"] = commentId.toString()
        params["page_no"] = page.toString()
        params["from_remind"] = if (fromRemind) "1" else "0"

        val result = FeatureManager.runWithRetry(ClientHolder.instance) {
            replyList(params)
        }
        val rsp = result.data
        val error = result.error
        val ctLiveData = model.replies

        if (error != null || rsp == null) {
            ctLiveData.postValue(null)
        } else if (rsp.code != 0 || rsp.data == null) {
            ctLiveData.postValue(null)
        } else {
            val cList =
                rsp.data.list.filter {
                    !BlockUserHelper.userBlocked(it.userId)
                }.toMutableList().apply {
                    removeIf(model::hideLike)
                    for (reply in this) {
                        val replyId = reply.id
                        if (likeOps.contains(replyId)) {
                            // This only ever sets like to 1, so a like reported by the server is
                            // never cleared here.
                            reply.like = 1
                        }
                    }
                }

            if (page == 1) {
                rsp.data.comment.let {
                    // The main comment's like follows whether 0 is in likeOps and overrides the
                    // server value either way.
                    it.like = if (likeOps.contains(0L)) 1 else 0
                }
            }

            // The filtered list replaces the response list before posting, so observers see only
            // the kept replies.
            rsp.data.list = cList
            ctLiveData.postValue(rsp.data)
        }
    }
}
