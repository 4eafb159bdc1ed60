/*
 * Handles clicks in the search result list. A news click marks the item read and, only when the
 * host is SearchActivity and a search keyword is set, opens the item either through the link
 * opener or in the news detail screen tagged with upEventFrom.
 */
package app.news.search

import android.view.View
import app.loadmore.ClickEventType
import app.util5.isRapidRepeatClick
import app.util5.NewsLinkOpener.openNewsLinkSafely
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment

internal class SearchNewsClickHandler(private val fragment: SearchNewsFragment,  private val upEventFrom: String) :Function3<View, Any?, ClickEventType, Unit> {

    override fun invoke(p1: View, p2: Any?, p3: ClickEventType) {
        // Rapid repeat clicks return before any state changes.
        if (isRapidRepeatClick()) {
            return
        }
        when (p3) {
            ClickEventType.CLICK_NEW -> {
                val item = (p2 as News)
                // The read flag is set even when the checks below skip navigation.
                item.isRead = 1
                if (fragment.activity is SearchActivity) {
                    val activity = fragment.requireActivity()
                    val query = fragment.mViewModel.searchKeyword.value
                    // A null or empty keyword stops navigation, though the item stays marked as
                    // read.
                    if (query == null || query.isEmpty()) {
                        return
                    }
                    if (item.showCustomTab()) {
                        openNewsLinkSafely(item, true)
                    } else {
                        NewsDetailNavigator.startNewsDetail(activity, NewsDetailNavigator.IntentParams().apply {
                            newsId = item.newsId
                            // The this@ label takes the handler's upEventFrom, not IntentParams'
                            // own property of the same name.
                            this.upEventFrom = this@SearchNewsClickHandler.upEventFrom
                        })
                    }
                }
            }
            else -> {}
        }
    }
}
