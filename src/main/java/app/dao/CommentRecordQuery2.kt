/*
 * Bundles three operations on one newsId into a single Function1 chosen by kind. Kind 0 reads all
 * comment_record rows for the news id, kind 1 tests whether a Long equals it, and any other kind
 * calls NewsApi.getQuestion with a map holding news_id. The argument type must match the kind, or
 * the cast fails.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent

class CommentRecordQuery2(val newsId: Long, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val p0 = p0 as SQLiteConnection
                // Maps rows the same way as the news-and-recommend query but filters on news_id
                // only; the statement is closed in finally.
                return p0.prepare("SELECT * FROM comment_record WHERE news_id =?").run {
                    try {
                        bindLong(1, newsId)
                        val columnIndexOrThrow = getColumnIndexOrThrow(this, "news_id")
                        val columnIndexOrThrow2 = getColumnIndexOrThrow(this, "recommend_id")
                        val columnIndexOrThrow3 = getColumnIndexOrThrow(this, "reply_id")
                        val columnIndexOrThrow4 = getColumnIndexOrThrow(this, "show")
                        val columnIndexOrThrow5 = getColumnIndexOrThrow(this, "like")
                        buildList {
                            while (step()) {
                                add(
                                    CommentRecord(
                                        getLong(columnIndexOrThrow), getLong(columnIndexOrThrow2),
                                        getLong(columnIndexOrThrow3), getLong(columnIndexOrThrow4).toInt(),
                                        getLong(columnIndexOrThrow5).toInt()
                                    )
                                )
                            }
                        }
                    } finally {
                        close()
                    }
                }
            }
            1 -> {
                // p0 must be a Long; for newsId 42, an argument of 42 returns true and 43 returns
                // false.
                return (p0 as Long) == newsId
            }
            else -> {
                val p0 = p0 as NewsApi
                // The map carries only the news_id key.
                return p0.run { getQuestion(hashMapOf<String, Any>().apply { this["news_id"] = newsId }) }
            }
        }
    }
}
