package app.home

import app.popup.PopNewsFetchCoroutine
import app.popup.RecommendNewsPop
import com.telrenia.android.localnews.network.req.PopRecommendType
import kotlinx.coroutines.sync.withLock

private suspend inline fun NewsViewModel.deepLinkHotWordCoroutine() {
  // Shares the RecommendNewsPop mutex with its other loads; a null result posts nothing.
  RecommendNewsPop.mutex.withLock {
    PopNewsFetchCoroutine(null, PopRecommendType.FIRST_BOOT_FORYOU.type)
    ?.let { hotWordNewsLiveData.postValue(it) }
  }
}

/** Loads the hot-word news that a deep link or shortcut asks for. */
class DeepLinkHotWordCoroutine(private val viewModel: NewsViewModel) {
    suspend operator fun invoke() = viewModel.deepLinkHotWordCoroutine()
}
