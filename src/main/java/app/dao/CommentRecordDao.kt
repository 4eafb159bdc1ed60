/*
 * Declares suspending calls that store a comment record and load comment records for a news item,
 * optionally narrowed by recommend and reply ids.
 */
package app.dao

import com.telrenia.android.localnews.model.CommentRecord

interface CommentRecordDao {

    suspend fun insertComment(commentRecord: CommentRecord)

    suspend fun loadComments(newsId: Long): List<CommentRecord>

    suspend fun loadCommentsByRecommend(newsId: Long, recommendId: Long): List<CommentRecord>


    suspend fun findComment(newsId: Long, recommendId: Long, replyId: Long): List<CommentRecord>
}
