/*
 * Fetches the most-commented news for the For You top slot and posts it to topNewsLiveData.
 */
package app.home

import app.popup.MostCommentNewsLoader
import app.popup.MostCommentPop
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForyouPopupJob(private val notifyOnNull: Boolean, private val viewModel: NewsViewModel) {

    suspend fun run() {

        // showing is read once; while MostCommentPop is showing, nothing is loaded and the result
        // is null.
        val showing = MostCommentPop.showing
        suspend fun getMostCommentNews(): News? {
            return if (showing) {
                null
            } else {
                // The loader runs on the IO dispatcher.
                withContext(Dispatchers.IO) { MostCommentNewsLoader(null).load() }
            }
        }

        val news: News? = getMostCommentNews()

        // A value is posted only when notifyOnNull is true: the news if one was found, otherwise
        // null.
        val liveData = viewModel.topNewsLiveData
        if (news == null) {
            if (notifyOnNull) {
                liveData.postValue(null)
            }
        } else {
            news.newsId
            news.getShowTitle()
            if (notifyOnNull) {
                liveData.postValue(news)
            }
        }
    }

}
