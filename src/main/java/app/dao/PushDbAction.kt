/*
 * Runs one of two database steps on a SQLiteConnection, chosen by type, and the same Long does a
 * different job in each. For type 0 it is a time cut-off for deleting push records. For any other
 * type it is the batch code whose unshown pushes are read into ResidentPush objects. Each
 * statement is closed in finally, so a failure while binding or reading still releases it.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.ResidentPush

class PushDbAction(private val timestamp: Long, private val type: Int) : Function1<Any, Any?> {
    override fun invoke(cn: Any): Any? = when (type) {
        0 -> {
            cn as SQLiteConnection
            // The comparison is strictly less-than, so a record shown exactly at timestamp is
            // kept.
            val _stmt = cn.prepare("DELETE FROM push_news_record WHERE push_show_time < ?")
            try {
                _stmt.bindLong(1, timestamp)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        else -> {
            cn as SQLiteConnection
            // Grouping by news_id yields one row per news item, and SQLite fills the other columns
            // from some row of that group. Because the WHERE fixes batch_code, the order reduces
            // to id ascending. For example, rows with id 5 and 9 for news 7 give a single item for
            // news 7.
            val _stmt = cn.prepare(
                "SELECT * FROM resident_push_v2 WHERE resident_push_v2.batch_code = ? AND resident_push_v2.push_shown = 0  Group by news_id " +
                    "ORDER BY resident_push_v2.batch_code DESC, resident_push_v2.id ASC"
            )
            try {
                _stmt.bindLong(1, timestamp)
                // Indices are resolved once before the loop, so a missing column throws before any
                // row is read.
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
    }
}
