/*
 * Loads the daily hot-search keywords off the main thread, then shows or hides the top-news
 * hot-key row depending on whether any came back.
 */
package app.news.handlers

import android.view.View

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import ui.binding.FragmentTopNewsBinding

import app.follow.HotKeyRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TopNewsFragment.loadHotKey() {
    // The repository call runs on the IO dispatcher.
    val keywords = withContext(Dispatchers.IO) {
        HotKeyRepository.loadDailyKeywords(false)
    }
    (binding as? FragmentTopNewsBinding)?.apply {
        if (keywords.isNotEmpty()) {
            hotKeyHolder.root.visibility = View.VISIBLE
            hotSearchState.bind(
                NewsModel.HotSearchTermItem(
                    keywords
                )
            )
        } else {
            hotKeyHolder.root.visibility = View.GONE
        }
    }
}
