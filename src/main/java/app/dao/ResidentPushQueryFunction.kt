/*
 * Case 0 lists a batch's unshown resident pushes from the database, and case 1 requests user
 * content through NewsApi. Any other case tests whether a News has this id. Each case casts its
 * argument to a different type, so callers must pass what that case expects.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ResidentPush
import com.telrenia.android.localnews.network.req.NewsLoadService

/** Callbacks keyed by a long value, chosen by [caseIndex]. */
internal class ResidentPushQueryFunction(
    private val key: Long,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Every caseIndex other than 0 and 1, negatives included, reaches the News id comparison,
     * which returns a Boolean usable as a filter predicate.
     */
    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        0 -> (p0 as SQLiteConnection).run {
        // Rows already marked by MarkPushShownFunction are skipped, and GROUP BY news_id gives one
        // row per news id. Because the WHERE clause fixes batch_code, the order is in effect id
        // descending.
        val _stmt = prepare("SELECT * FROM resident_push_v2 WHERE resident_push_v2.batch_code = ? AND resident_push_v2.push_shown = 0 Group by news_id ORDER BY resident_push_v2.batch_code DESC, resident_push_v2.id DESC")
        try {
            _stmt.bindLong(1, key)
            val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
            val _columnIndexOfPushShown = getColumnIndexOrThrow(_stmt, "push_shown")
            val _columnIndexOfBatchCode = getColumnIndexOrThrow(_stmt, "batch_code")
            val _columnIndexOfNewsJson = getColumnIndexOrThrow(_stmt, "news_json")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _result = mutableListOf<ResidentPush>()
            // No matching rows gives an empty list, never null.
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
                _item = ResidentPush(_tmpNewsId, _tmpPushShown, _tmpBatchCode, _tmpNewsJson)
                _item.id = _stmt.getLong(_columnIndexOfId)
                _result += _item
            }
            _result
        } finally {
            _stmt.close()
        }
    }
        1 -> NewsLoadService.requestUserContent(key, p0 as NewsApi)
        else -> (p0 as News).newsId == key
    }
}
