/*
 * Gives Room the SQL for inserting ai_summary_record rows and binds each record's newsId to the
 * single placeholder, replacing any existing row that clashes on a key.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.AiSummaryRecord

public class AiSummaryInsertAdapter : EntityInsertAdapter<Any?>() {

    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `ai_summary_record` (`news_id`) VALUES (?)"
    }

    public override fun bind(statement: SQLiteStatement, value: Any?) {
        val record = value as AiSummaryRecord
        statement.bindLong(1, record.newsId)
    }
}
