/*
 * Packages three reads as a function object whose behaviour is picked by kind. value feeds the one
 * parameter each read needs: a media id, an object type or a page number. Kinds 0 and 1 run SQL on
 * the SQLiteConnection they are given, and any other kind calls NewsApi with the page. Passing the
 * wrong argument type for a kind makes the cast throw.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.network.req.PageReq

// `kind` 0 reads a media row, 1 lists recently read news ids, any other value loads a page over the API.
class NewsMediaQuery(val value: Int, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as SQLiteConnection
                val _stmt = p1.prepare("SELECT * FROM news_media_v2 WHERE media_id=?")
                try {
                    _stmt.bindLong(1, value.toLong())
                    // Indexes are resolved by column name before stepping, and an absent column
                    // throws.
                    val _columnIndexOfMediaId = getColumnIndexOrThrow(_stmt, "media_id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfIconUrl = getColumnIndexOrThrow(_stmt, "icon_url")
                    val _columnIndexOfFollowStatus = getColumnIndexOrThrow(_stmt, "follow_status")
                    val _columnIndexOfMediaType = getColumnIndexOrThrow(_stmt, "media_type")
                    val _columnIndexOfArea1 = getColumnIndexOrThrow(_stmt, "area1")
                    val _columnIndexOfInsertTime = getColumnIndexOrThrow(_stmt, "insert_time")
                    // Only the first row is mapped, and no match gives null.
                    val _result: NewsMediaV2?
                    if (_stmt.step()) {
                        _result = NewsMediaV2(
                            _stmt.getLong(_columnIndexOfMediaId).toInt(),
                            _stmt.getText(_columnIndexOfName),
                            _stmt.getText(_columnIndexOfIconUrl),
                            _stmt.getLong(_columnIndexOfFollowStatus).toInt(),
                            _stmt.getLong(_columnIndexOfMediaType).toInt(),
                            _stmt.getText(_columnIndexOfArea1),
                            _stmt.getLong(_columnIndexOfInsertTime)
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            1 -> {
                p1 as SQLiteConnection
                // The newest reads come first and at most 10 ids are returned; fewer rows give a
                // shorter list, and none gives an empty one.
                val _stmt = p1.prepare("SELECT news_id FROM read_news where obj_type =? ORDER BY last_read_time DESC Limit 10")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, value.toLong())
                    val _result = ArrayList<Long>()
                    while (_stmt.step()) {
                        val _item: Long
                        // Column 0 is news_id, the only column selected.
                        _item = _stmt.getLong(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The statement is closed in finally even when stepping throws.
                    _stmt.close()
                }
            }

            else -> {
                p1 as NewsApi
                // PageReq is built from value and a fixed size of 20.
                return p1.historyNewsList(PageReq(value,20))
            }
        }
    }
}
