/*
 * Room data access for pop_recommend_news. Each method hands a callback object to
 * performSuspending or performBlocking. The two flags give queries a read-only connection with no
 * transaction, and give writes a writable transaction. Callbacks return Any?, so results are cast
 * here, and a cast fails if a callback returns another type.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.PopRecommendShowNews

public class PopRecommendDaoImpl(
  @JvmField public val __db: RoomDatabase,
) : PopRecommendDao {
  @JvmField
  public val __insertAdapterOfPopRecommendShowNews: EntityInsertAdapter<PopRecommendShowNews> =
      object : EntityInsertAdapter<PopRecommendShowNews>() {
    // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is inserted without an
    // explicit id. Any other id is written as given, and OR REPLACE overwrites a row it conflicts
    // with.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `pop_recommend_news` (`news_id`,`scene`,`show`,`id`) VALUES (?,?,?,nullif(?, 0))"

    protected override fun bind(statement: SQLiteStatement, entity: PopRecommendShowNews) {
      statement.bindLong(1, entity.newsId)
      statement.bindLong(2, entity.scene.toLong())
      statement.bindLong(3, entity.show.toLong())
      statement.bindLong(4, entity.id)
    }
  }

  public override suspend fun findRecommendById(newsId: Long): Unit {
    performSuspending(__db, false, true, PopRecommendShowFunction1(newsId))
  }

  public override fun clearRecommends(): Unit {
    performBlocking(__db, false, true, ViewActionHandler2(0))
  }

  public override suspend fun insertShowNews(news: PopRecommendShowNews): Unit {
    performSuspending(__db, false, true, ClickActionHandler2(0, this, news))
  }

  public override suspend fun queryRecommendsPage(newsId: Long): PopRecommendShowNews? =
      performSuspending(__db, true, false, PopRecommendQueryFunction(newsId, 0)) as PopRecommendShowNews?

  @Suppress("UNCHECKED_CAST")
  public override suspend fun queryRecommendsByType(scene: Int): List<Long> =
      performSuspending(__db, true, false, PopRecommendIdsQuery(scene)) as List<Long>

  /**
   * The count comes back as Any?; reading it through Number accepts either Int or Long before
   * narrowing to Int.
   */
  public override fun getCount(): Int =
      (performBlocking(__db, true, false, UnaryDispatcher(0)) as Number).toInt()

  public override suspend fun insertRecommendRecord(): Unit {
    performSuspending(__db, false, true, ReadNewsQueryFunction(0))
  }

  public override suspend fun insertRecommendPage(): Unit {
    performSuspending(__db, false, true, ReadNewsQueryFunction1(0))
  }
}
