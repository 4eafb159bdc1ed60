/*
 * Groups small one-argument functions by kind. Kind 0 reads the ids of followed media, kind 3 and
 * the default kind turn a regex match's first group into text, kind 4 returns a sequence's
 * iterator and kind 5 calls NewsApi.getCommonConfig. Kinds 1 and 2 only cast their argument and
 * return Unit.
 */
package app.dao

import android.view.View
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi

class QueryLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val p0 = p0 as SQLiteConnection
                return p0.prepare("SELECT media_id FROM news_media_v2 WHERE follow_status = 1").run {
                    try {
                        buildList {
                            while (step()) {
                                // media_id is the only selected column, so it is read at index 0
                                // and narrowed to Int.
                                add(getLong(0).toInt())
                            }
                        }
                    } finally {
                        close()
                    }
                }
            }
            1 -> {
                p0 as View
                return Unit
            }
            2 -> {
                (p0 as Throwable).message
                return Unit
            }
            3 -> {
                return (p0 as MatchResult).run {
                    groupValues[1]
                }
            }
            4 -> {
                return (p0 as Sequence<*>).run {
                    iterator()
                }
            }
            5 -> {
                return (p0 as NewsApi).run {
                    getCommonConfig()
                }
            }
            else -> {
                // A match whose first group is abc yields [IMAGE:abc].
                return (p0 as MatchResult).run {
                    "[IMAGE:${groupValues[1]}]"
                }
            }
        }
    }
}
