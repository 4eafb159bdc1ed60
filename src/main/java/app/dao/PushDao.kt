package app.dao

import com.telrenia.android.localnews.model.ResidentPush

/**
 * Every call suspends, so implementations can run their queries off the main thread.
 */
interface PushDao {
    suspend fun queryPushBatch(batchCode: Long, contentType: Int): List<ResidentPush>

    suspend fun queryNewsBatch(batchCode: Long): List<ResidentPush>

    suspend fun queryCommentBatch(batchCode: Long): List<ResidentPush>

    suspend fun updateNewsShowState(pushId: Long, batchCode: Long, pushNews: Int)

    suspend fun deletePushById(list: List<Long>)
}
