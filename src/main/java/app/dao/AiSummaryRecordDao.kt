package app.dao

import com.telrenia.android.localnews.model.AiSummaryRecord

class AiSummaryRecordDao(public val db: u3.r) : AiSummaryDao {

    val insertAdapter: AiSummaryInsertAdapter = AiSummaryInsertAdapter()

    override suspend fun insert(record: AiSummaryRecord) {
        // Writes pass the flags false, true; findById below passes true, false.
        a4.b_2.d(this.db, false, true, ActionHandler(0, this, record))
    }

    override suspend fun findById(newsId: Long): AiSummaryRecord? {
        return a4.b_2.d(this.db, true, false, QueryAiSummaryRecord(newsId))
    }
}
