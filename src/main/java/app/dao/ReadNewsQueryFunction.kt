/*
 * Runs one of six single-argument actions chosen by a code fixed at construction: resetting the
 * pop_recommend_news autoincrement counter, listing read news ids most recently read first,
 * calling a news API method with an empty map, extracting a regex group or wrapping a string in an
 * ad item. Database branches close their statement in a finally block.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import com.telrenia.android.localnews.model.NewsModel

/** Bundles several single-argument callbacks; [opcode] selects which one runs. */
class ReadNewsQueryFunction(@JvmField val opcode: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (opcode) {
            0 -> {
                val connection = o as SQLiteConnection
                // New pop_recommend_news ids start again from 1 once no higher ids remain.
                val statement = connection.prepare("UPDATE sqlite_sequence SET seq = 0 WHERE name='pop_recommend_news'")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            1 -> {
                val connection = o as SQLiteConnection
                // Ids come back most recently read first; an empty table yields an empty list.
                val statement = connection.prepare("SELECT news_id FROM read_news ORDER BY last_read_time DESC")
                val list = try {
                    val ids = ArrayList<Long>()
                    while (statement.step()) {
                        ids.add(statement.getLong(0))
                    }
                    ids
                } finally {
                    statement.close()
                }
                list
            }
            // A new empty HashMap is passed on each call.
            2 -> (o as NewsApi).getUsCandidateH2h(HashMap())
            3 -> {
                o as Boolean?
                Unit
            }
            // Returns capture group 1 of the match.
            4 -> (o as MatchResult).groupValues[1]
            else -> NewsModel.AdItem(o as String)
        }
    }
}
