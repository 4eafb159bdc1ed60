/*
 * Binds an InteractionNews to Room's insert statement for the interaction_news table. bind fills
 * parameters 1 to 8 in the same order as the column list in createQuery, so a column added or
 * moved must change in both places together.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.telrenia.android.localnews.model.InteractionNews

class InteractionNewsInsertionAdapter : EntityInsertAdapter<InteractionNews>() {

    /**
     * The Int counters are widened to Long for binding; newsId is already a Long.
     */
    override fun bind(statement: SQLiteStatement, entity: InteractionNews) {
        statement.bindLong(1, entity.newsId)
        statement.bindLong(2, entity.type.toLong())
        statement.bindLong(3, entity.likeCount.toLong())
        statement.bindLong(4, entity.angryCount.toLong())
        statement.bindLong(5, entity.interestedCount.toLong())
        statement.bindLong(6, entity.notInterestedCount.toLong())
        statement.bindLong(7, entity.surprisedCount.toLong())
        statement.bindLong(8, entity.shareCount.toLong())
    }

    /**
     * OR REPLACE makes a conflicting row be replaced instead of failing the insert.
     */
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `interaction_news` (`news_id`,`type`,`like_count`,`angry_count`,`interested_count`,`not_interested_count`,`surprised_count`,`share_count`) VALUES (?,?,?,?,?,?,?,?)"
    }
}
