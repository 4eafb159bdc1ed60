/*
 * Deletes the news_media_v2 row whose media_id matches the given id on a supplied connection,
 * closing the statement even when binding or stepping throws.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

const val SQL_NEWS_MEDIA_DELETE_BY_ID = "DELETE FROM news_media_v2 WHERE media_id =?"

class DeleteNewsMediaById(val mediaId: Int) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(SQL_NEWS_MEDIA_DELETE_BY_ID)
        try {
            statement.bindLong(1, mediaId.toLong())
            statement.step()
        } finally {
            statement.close()
        }
    }
}
