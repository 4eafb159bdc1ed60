/*
 * Acts as a one-argument function keyed on a single newsId, where caseIndex picks what the input
 * is. With a SQLiteConnection it reads the read_news row for that id into a ReadNews, or null when
 * there is none. With a NewsApi it sends the same id as a query-only request and returns the API
 * call's result.
 */
package app.dao

import app.chat.NewsApi
import com.telrenia.android.localnews.model.ReadNews
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class ReadNewsByIdQuery(
    val newsId: Long,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Any caseIndex other than 0 takes the NewsApi branch.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val connection = input as SQLiteConnection
                // A parameterized statement keyed by news_id; only its first row is read.
                val statement = connection.prepare("SELECT * FROM read_news WHERE news_id = ?")
                try {
                    statement.bindLong(1, newsId)
                    // Indexes are resolved by column name before stepping, and
                    // getColumnIndexOrThrow throws when a name is missing from the result. A
                    // schema mismatch therefore fails before any row is built.
                    val colId = getColumnIndexOrThrow(statement, "news_id")
                    val colTitle = getColumnIndexOrThrow(statement, "title")
                    val colType = getColumnIndexOrThrow(statement, "type")
                    val colOrgImg = getColumnIndexOrThrow(statement, "org_img_url")
                    val colImg = getColumnIndexOrThrow(statement, "img_url")
                    val colLink = getColumnIndexOrThrow(statement, "link_url")
                    val colCopyright = getColumnIndexOrThrow(statement, "copyrighted")
                    val colPublishTime = getColumnIndexOrThrow(statement, "publish_time")
                    val colObjType = getColumnIndexOrThrow(statement, "obj_type")
                    val colMediaId = getColumnIndexOrThrow(statement, "media_id")
                    val colMediaName = getColumnIndexOrThrow(statement, "media_name")
                    val colMediaIcon = getColumnIndexOrThrow(statement, "media_icon_url")
                    val colLastReadTime = getColumnIndexOrThrow(statement, "last_read_time")
                    val colAiFlag = getColumnIndexOrThrow(statement, "ai_rewrite_flag")
                    
                    var result: ReadNews? = null
                    // A single step: no matching row leaves result null, and any further rows are
                    // ignored. Integer columns are read as Long and narrowed with toInt where
                    // ReadNews takes an Int.
                    if (statement.step()) {
                        result = ReadNews(
                            statement.getLong(colId),
                            statement.getText(colTitle),
                            statement.getLong(colType).toInt(),
                            statement.getText(colOrgImg),
                            statement.getText(colImg),
                            statement.getText(colLink),
                            statement.getLong(colCopyright).toInt(),
                            statement.getLong(colPublishTime),
                            statement.getLong(colObjType).toInt(),
                            statement.getLong(colMediaId).toInt(),
                            statement.getText(colMediaName),
                            statement.getText(colMediaIcon),
                            statement.getLong(colLastReadTime),
                            statement.getLong(colAiFlag).toInt()
                        )
                    }
                    return result
                } finally {
                    // Closes the statement whether reading succeeds or throws.
                    statement.close()
                }
            }
            else -> {
                val api = input as NewsApi
                val params = hashMapOf<String, Any>()
                params["news_id"] = newsId
                // Sends only_query as 1 alongside news_id.
                params["only_query"] = 1
                return api.getQuestion(params)
            }
        }
    }
}
