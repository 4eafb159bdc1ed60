package app.dao

/**
 * Every call suspends, so implementations can run their queries off the main thread.
 */
interface PushDao {
    suspend fun queryNewsBatch(userId: Long, objType: Int)

    suspend fun queryPushBatch(userId: Long)

    suspend fun queryCommentBatch(userId: Long)

    suspend fun markPushShown(userId: Long, readTime: Long, noticeType: Int)

    /** Sets the notice flag of every notice of one comment, whatever its reply. */
    suspend fun markCommentShown(commentId: Long, flag: Int)

    suspend fun insertNotices(list: List<*>)
}
