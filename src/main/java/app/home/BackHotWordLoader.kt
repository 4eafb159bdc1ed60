/*
 * Fetches one first-boot recommended news item on the IO dispatcher and, if one comes back, posts
 * it to the view model's deep-link LiveData.
 */
package app.home

import app.popup.PopNewsFetchCoroutine
import app.popup.RecommendNewsPop
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PopRecommendType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class BackHotWordLoader(
    private val viewModel: NewsViewModel,
) {

    suspend operator fun invoke() {
        // The popup mutex is held for the whole fetch, so this cannot overlap other code that
        // takes the same lock.
        RecommendNewsPop.mutex.withLock {
            val newsDb = RecommendNewsPop.newsDb
            val news: News? = withContext(Dispatchers.IO) {
                PopNewsFetchCoroutine(
                    null,
                    PopRecommendType.FIRST_BOOT_FORYOU.type
                )
            }
            // A null result posts nothing and leaves the last value in place.
            if (news != null) {
                viewModel.deepLinkNewsLiveData.postValue(news)
            }
        }
    }
}
