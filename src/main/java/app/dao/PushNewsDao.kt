/*
 * Declares access to push news records: lookups by type and news id, status updates, inserts and
 * deletions, some of them suspending.
 */
package app.dao

import com.telrenia.android.localnews.model.PushNewsRecord

interface PushNewsDao {

    fun getByType(status: String): List<PushNewsRecord>

    fun countByNewsId(newsId: Long, type: String): Int

    suspend fun updateStatus(status: String)

    suspend fun insert(push: PushNewsRecord)

    fun clear()

    fun deleteById(id: Long)

    suspend fun deleteRecords()

}
