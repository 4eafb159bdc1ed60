/*
 * Wraps one of two lookups for a single news id as a function object, so a caller can hand it to a
 * runner that supplies either a database connection or an API client. With kind 0 it maps the
 * first interaction_news row to an InteractionNews. Otherwise it forwards the id and the given
 * NewsApi to NewsLoadService. The argument type must match kind, or the cast throws
 * ClassCastException.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import com.telrenia.android.localnews.model.InteractionNews
import com.telrenia.android.localnews.network.req.NewsLoadService

// `kind` 0 reads a row of interaction_news; any other value calls NewsLoadService.
class InteractionNewsQuery(val id: Long, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as SQLiteConnection
                val _stmt = p1.prepare("SELECT * FROM interaction_news WHERE news_id = ? ")
                try {
                    _stmt.bindLong(1, id)
                    // Column indexes are looked up by name, so the mapping does not depend on
                    // column order, and a missing column throws.
                    val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfLikeCount = getColumnIndexOrThrow(_stmt, "like_count")
                    val _columnIndexOfAngryCount = getColumnIndexOrThrow(_stmt, "angry_count")
                    val _columnIndexOfInterestedCount =
                        getColumnIndexOrThrow(_stmt, "interested_count")
                    val _columnIndexOfNotInterestedCount =
                        getColumnIndexOrThrow(_stmt, "not_interested_count")
                    val _columnIndexOfSurprisedCount =
                        getColumnIndexOrThrow(_stmt, "surprised_count")
                    val _columnIndexOfShareCount = getColumnIndexOrThrow(_stmt, "share_count")
                    val _result: InteractionNews?
                    if (_stmt.step()) {
                        _result = InteractionNews(
                            _stmt.getLong(_columnIndexOfNewsId),
                            _stmt.getLong(_columnIndexOfType).toInt(),
                            _stmt.getLong(_columnIndexOfLikeCount).toInt(),
                            _stmt.getLong(_columnIndexOfAngryCount).toInt(),
                            _stmt.getLong(_columnIndexOfInterestedCount).toInt(),
                            _stmt.getLong(_columnIndexOfNotInterestedCount).toInt(),
                            _stmt.getLong(_columnIndexOfSurprisedCount).toInt(),
                            _stmt.getLong(_columnIndexOfShareCount).toInt()
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Closing in finally releases the statement whether mapping succeeds or
                    // throws.
                    _stmt.close()
                }
            }

            else -> {
                p1 as NewsApi
                return NewsLoadService.requestVideoContent(id, p1);
            }
        }
    }

}
