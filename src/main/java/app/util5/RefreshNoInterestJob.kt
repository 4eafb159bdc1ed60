/*
 * Replaces the contents of BlockUserHelper.blockedNewsIds with what the mark-news DAO returns for
 * queryMarkNews(1).
 */
package app.util5

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

class RefreshNoInterestJob {
    suspend fun run() {
        BlockUserHelper.blockedNewsIds.run {
            clear()
            addAll(NewsDb.getDatabase(NewsApplication.getInstance()).markNewsDao().queryMarkNews(1))
        }
    }
}
