/*
 * Checks off the main thread whether a news item was read and, if it was, updates its row.
 */
package app.news.detail2

import com.telrenia.android.localnews.db.ReadNewsDao
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZalneLixSourceBind(
    private val news: News,
    private val holder: NewsItemViewHolder
) {

    /**
     * Only ever marks the news read and never clears the flag. The DAO lookup runs on IO, and the
     * colour change switches back to Main.
     */
    suspend fun bind() {
        withContext(Dispatchers.IO) {
            if (ReadNewsDao.ReadStatusChecker.isRead(news)) {
                news.isRead = 1
                withContext(Dispatchers.Main) {
                    holder.updateReadState(news)
                }
            }
        }
    }

}
