/*
 * Reads news ids from pop_recommend_news on a SQLite connection supplied at call time, binding the
 * scene fixed at construction, and closes the statement in a finally block.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

/** Reads up to 100 unshown pop recommendation news ids for one scene. */
class PopRecommendIdsQuery(@JvmField val scene: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val scene = this.scene
        val connection = o as SQLiteConnection
        // Only rows with show = 0 qualify; without ORDER BY, SQLite decides which 100 come back.
        val statement = connection.prepare("SELECT news_id FROM pop_recommend_news where show = 0 and scene =? Limit 100")
        val list = try {
            // The scene binds to the single placeholder, and bind indexes start at 1.
            statement.bindLong(1, scene.toLong())
            val ids = ArrayList<Long>()
            // Column 0 is news_id, the only one selected; no match yields an empty list, never
            // null.
            while (statement.step()) {
                ids.add(statement.getLong(0))
            }
            ids
        } finally {
            statement.close()
        }
        return list
    }
}
