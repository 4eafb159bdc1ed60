/*
 * Bundles several small functions behind one type code. Types 0 and 1 do SQL work on a connection,
 * and types 4 and 5 read the first capture group of a regex match. Any other type collects the
 * first column of an already prepared statement into a set. The connection branches close their
 * statements in finally, while the set branch leaves closing to whoever prepared the statement.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.ResidentPush
import java.util.Objects

class PushQueryMapper(private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (type) {
        0 -> {
            // Rows whose obj_type is NULL are kept as well, since != never matches NULL in SQL.
            val _stmt = (value as SQLiteConnection).prepare("DELETE FROM push_news_record WHERE obj_type != 3")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        1 -> {
            // This query spans every batch, not one batch code. It returns one row per news_id
            // among unshown pushes, newest batch first and, within a batch, higher id first.
            val _stmt = (value as SQLiteConnection).prepare("SELECT * FROM resident_push_v2 WHERE resident_push_v2.push_shown = 0 Group by news_id " +
            "ORDER BY resident_push_v2.batch_code DESC, resident_push_v2.id DESC")
            try {
                val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                val _columnIndexOfPushShown: Int = getColumnIndexOrThrow(_stmt, "push_shown")
                val _columnIndexOfBatchCode: Int = getColumnIndexOrThrow(_stmt, "batch_code")
                val _columnIndexOfNewsJson: Int = getColumnIndexOrThrow(_stmt, "news_json")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<ResidentPush> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ResidentPush
                    val _tmpNewsId: Long
                    _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
                    val _tmpPushShown: Int
                    _tmpPushShown = _stmt.getLong(_columnIndexOfPushShown).toInt()
                    val _tmpBatchCode: Long
                    _tmpBatchCode = _stmt.getLong(_columnIndexOfBatchCode)
                    val _tmpNewsJson: String
                    _tmpNewsJson = _stmt.getText(_columnIndexOfNewsJson)
                    _item = ResidentPush(_tmpNewsId,_tmpPushShown,_tmpBatchCode,_tmpNewsJson)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    _item.id = _tmpId
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        2 -> {
            (value as Throwable).message
            Unit
        }
        3 -> {
            Objects.toString(value as Throwable?)
            Unit
        }
        // Throws if the pattern has no first group. An optional group that did not take part
        // yields an empty string.
        4 -> (value as MatchResult).groupValues[1]
        5 -> (value as MatchResult).groupValues[1]
        else -> {
            val _stmt = value as SQLiteStatement
            // Duplicates collapse, and buildSet keeps first-seen order. Each value is read as a
            // Long and truncated with toInt, so numbers beyond the Int range wrap.
            buildSet {
                while (_stmt.step()) {
                    val _item: Int
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _item = _tmp
                    add(_item)
                }
            }
        }
    }
}
