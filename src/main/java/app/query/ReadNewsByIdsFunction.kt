package app.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.ReadNews

/**
 * Reads the read_news rows whose news_id is in [ids]. [sql] holds one placeholder per id, bound
 * in list order.
 */
class ReadNewsByIdsFunction(val kind: Int, val sql: String, val ids: List<Long>) : (SQLiteConnection) -> List<ReadNews> {
    override fun invoke(connection: SQLiteConnection): List<ReadNews> {
        val statement = connection.prepare(sql)
        try {
            ids.forEachIndexed { i, id -> statement.bindLong(i + 1, id) }
            val result = ArrayList<ReadNews>()
            while (statement.step()) {
                result.add(
                    ReadNews(
                        statement.getLong(getColumnIndexOrThrow(statement, "news_id")),
                        statement.getText(getColumnIndexOrThrow(statement, "title")),
                        statement.getLong(getColumnIndexOrThrow(statement, "type")).toInt(),
                        statement.getText(getColumnIndexOrThrow(statement, "org_img_url")),
                        statement.getText(getColumnIndexOrThrow(statement, "img_url")),
                        statement.getText(getColumnIndexOrThrow(statement, "link_url")),
                        statement.getLong(getColumnIndexOrThrow(statement, "copyrighted")).toInt(),
                        statement.getLong(getColumnIndexOrThrow(statement, "publish_time")),
                        statement.getLong(getColumnIndexOrThrow(statement, "obj_type")).toInt(),
                        statement.getLong(getColumnIndexOrThrow(statement, "media_id")).toInt(),
                        statement.getText(getColumnIndexOrThrow(statement, "media_name")),
                        statement.getText(getColumnIndexOrThrow(statement, "media_icon_url")),
                        statement.getLong(getColumnIndexOrThrow(statement, "last_read_time")),
                        statement.getLong(getColumnIndexOrThrow(statement, "ai_rewrite_flag")).toInt()
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }
}
