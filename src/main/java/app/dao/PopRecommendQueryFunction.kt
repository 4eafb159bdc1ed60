/*
 * Callback chosen by caseIndex. Case 0 reads the first pop_recommend_news row for newsId on a
 * connection and maps it to PopRecommendShowNews. Any other value asks NewsApi for hot news
 * detail, sending newsId under the key news_id.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import com.telrenia.android.localnews.model.PopRecommendShowNews

internal class PopRecommendQueryFunction(
    private val newsId: Long,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        0 -> (p0 as SQLiteConnection).run {
            val _stmt = prepare("SELECT * FROM pop_recommend_news where news_id =? limit 1")
            try {
                _stmt.bindLong(1, newsId)
                // Column indexes are resolved before stepping, and getColumnIndexOrThrow throws if
                // the result lacks a column.
                val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
                val _columnIndexOfScene = getColumnIndexOrThrow(_stmt, "scene")
                val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _result: PopRecommendShowNews?
                if (_stmt.step()) {
                    val _tmpNewsId: Long
                    _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
                    val _tmpScene: Int
                    _tmpScene = _stmt.getLong(_columnIndexOfScene).toInt()
                    val _tmpShow: Int
                    _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt()
                    _result = PopRecommendShowNews(_tmpNewsId, _tmpScene, _tmpShow)
                    // id is not a constructor argument, so it is set after the entity is built.
                    _result.id = _stmt.getLong(_columnIndexOfId)
                } else {
                    // No matching row yields null, which queryRecommendsPage passes on as
                    // PopRecommendShowNews?.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> (p0 as NewsApi).getHotNewsDetail(hashMapOf<String, Any>("news_id" to newsId))
    }
}
