package app.newsfeed.hot

import com.telrenia.android.localnews.db.ReadNewsDao
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Looks up the read state off the main thread and recolors the row on the main thread
class SearchTopNewsBindCoroutine(private val news: News, private val holder: ReadStatusViewHolder) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Only a read result changes anything; an unread result leaves the row as it is.
        if (ReadNewsDao.ReadStatusChecker.isRead(news)) {
            news.isRead = 1
            // The view must be touched on the main thread, not on IO.
            withContext(Dispatchers.Main) { holder.bindReadStatus(news) }
        }
    }
}
