/*
 * Marks one pop_recommend_news row as shown by running an UPDATE on the connection it is given.
 * The news id is bound as the only parameter, and use closes the statement.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

class PopRecommendShowFunction1(
    val newsId: Long,
) : (Any) -> Any {
    override fun invoke(
        p1: Any,
    ): Any {
        (p1 as SQLiteConnection).prepare("UPDATE pop_recommend_news set show = 1 where news_id =?").use {
            // SQLite parameters are 1-based, so index 1 is the single placeholder.
            it.bindLong(1, newsId)
            it.step()
        }
        return Unit
    }
}
