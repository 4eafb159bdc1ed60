/*
 * Holding RecommendNewsPop's shared mutex, fetches recommended news for the current news on the IO
 * dispatcher with the NEW_DETAIL pop type. It posts the result to currentNewsLive only when it is
 * not null.
 */
package app.news.detail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PopRecommendType
import app.popup.PopNewsFetchCoroutine
import app.popup.RecommendNewsPop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopupRecommendCoroutine(
    private val viewModel: NewsDetailViewModel,
    private val currentNews: News
) {

    suspend fun run() {
        val mutex = RecommendNewsPop.mutex
        mutex.lock()
        try {
            val newsDb = RecommendNewsPop.newsDb
            val type = PopRecommendType.NEW_DETAIL.type
            val news = withContext(Dispatchers.IO) {
                PopNewsFetchCoroutine(currentNews, type)
            }
            if (news != null) {
                viewModel.currentNewsLive.postValue(news)
            }
        } finally {
            // Unlocking in finally releases the mutex even when the fetch fails or is cancelled.
            mutex.unlock()
        }
    }
}
