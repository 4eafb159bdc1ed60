/*
 * Runs one of eleven single-argument actions chosen by a code fixed at construction. Each database
 * branch takes a SQLiteConnection, prepares one statement, steps it and closes it in a finally
 * block: resetting the fcm_push autoincrement counter, clearing badge_shown on all push records,
 * and reading unshown resident pushes into ResidentPush objects. The other branches call the news
 * API, wrap a string in an ad card item, test ad candidates by platform id, pull a regex group or
 * return the argument unchanged.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import android.view.View
import ads.bidding.AdCandidate
import app.chat.NewsApi
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ResidentPush

/** Bundles several single-argument callbacks; [opcode] selects which one runs. */
class DbTaskFunction(@JvmField val opcode: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (opcode) {
            0 -> {
                val connection = o as SQLiteConnection
                // With the sqlite_sequence counter at 0, the next AUTOINCREMENT id in fcm_push
                // restarts at 1, provided no rows with higher ids remain.
                val statement = connection.prepare("UPDATE sqlite_sequence SET seq = 0 WHERE name='fcm_push'")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            1 -> {
                val connection = o as SQLiteConnection
                // No WHERE clause, so every row's badge_shown becomes 0.
                val statement = connection.prepare("UPDATE push_news_record SET badge_shown = 0")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            2 -> {
                val connection = o as SQLiteConnection
                // Only rows with push_shown 0 qualify, one per news_id through GROUP BY; SQLite
                // takes the other columns from one unspecified row of each group, and results are
                // sorted newest batch_code first, then ascending id.
                val statement = connection.prepare("SELECT * FROM resident_push_v2 WHERE resident_push_v2.push_shown = 0 Group by news_id ORDER BY resident_push_v2.batch_code DESC, resident_push_v2.id ASC")
                val list = try {
                    // Indexes are looked up by name before stepping, so a missing column throws
                    // before any row is read.
                    val newsIdIndex = getColumnIndexOrThrow(statement, "news_id")
                    val pushShownIndex = getColumnIndexOrThrow(statement, "push_shown")
                    val batchCodeIndex = getColumnIndexOrThrow(statement, "batch_code")
                    val newsJsonIndex = getColumnIndexOrThrow(statement, "news_json")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val pushes = ArrayList<ResidentPush>()
                    while (statement.step()) {
                        // push_shown is read as a long and narrowed to Int; id is set afterwards
                        // because the constructor takes only the other four columns.
                        val push = ResidentPush(
                            statement.getLong(newsIdIndex),
                            statement.getLong(pushShownIndex).toInt(),
                            statement.getLong(batchCodeIndex),
                            statement.getText(newsJsonIndex)
                        )
                        push.id = statement.getLong(idIndex)
                        pushes.add(push)
                    }
                    pushes
                } finally {
                    statement.close()
                }
                list
            }
            3 -> {
                o as View
                Unit
            }
            4 -> (o as NewsApi).checkUpgradeNotice()
            5 -> {
                o as View
                Unit
            }
            6 -> NewsModel.AdCardItem(o as String)
            7 -> {
                val entry = o as AdCandidate
                // True unless the candidate's platform id is 4 or 11.
                entry.adInfo.platformId != 4 && entry.adInfo.platformId != 11
            }
            // Returns capture group 1 of the match.
            8 -> (o as MatchResult).groupValues[1]
            // Returns the argument unchanged, null included.
            9 -> o
            else -> {
                (o as Throwable).message
                Unit
            }
        }
    }
}
