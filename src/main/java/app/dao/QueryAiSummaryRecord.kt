/*
 * Looks up the AI summary record for one news id on a given connection. It returns a record built
 * from the first matching row's news_id, or null when nothing matches, and closes the statement in
 * every case.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.telrenia.android.localnews.model.AiSummaryRecord

const val SQL_AI_SUMMARY_QUERY_BY_NEWS_ID = "SELECT * FROM ai_summary_record WHERE news_id = ?"

class QueryAiSummaryRecord(val newsId: Long) : (SQLiteConnection) -> AiSummaryRecord? {

    override fun invoke(connection: SQLiteConnection): AiSummaryRecord? {
        val statement = connection.prepare(SQL_AI_SUMMARY_QUERY_BY_NEWS_ID)
        try {
            statement.bindLong(1, newsId)
            // The index is resolved before stepping, so a result without a news_id column throws
            // even when no row matches.
            val newsIdIndex = getColumnIndexOrThrow(statement, "news_id")
            return if (statement.step()) {
                AiSummaryRecord(statement.getLong(newsIdIndex))
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
