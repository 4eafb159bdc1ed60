package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.game.DictWord

class DictWordDaoImpl(val db: RoomDatabase) : DictWordDao {
    val insertAdapter = DictWordInsertAdapter()

    override suspend fun fetchNewsByIds(words: List<DictWord>) {
        performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, words) }
    }

    override suspend fun fetchNewsByType(word: String): DictWord? =
        performSuspending(db, true, false, DatabaseQueryFunction(word, 0)) as DictWord?

    class DictWordInsertAdapter : EntityInsertAdapter<DictWord>() {
        // An id of 0 is bound as NULL, so SQLite assigns one.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `dict_word` (`word`,`id`) VALUES (?,nullif(?, 0))"

        override fun bind(statement: SQLiteStatement, entity: DictWord) {
            statement.bindText(1, entity.word)
            statement.bindLong(2, entity.id)
        }
    }
}
