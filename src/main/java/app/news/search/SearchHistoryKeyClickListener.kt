/*
 * Runs a search for a tapped history key, taking the same showSearchResult path, with false, as an
 * empty submit.
 */
package app.news.search

import android.view.View
import com.telrenia.android.localnews.ui.news.search.SearchActivity

@Suppress("UnusedReceiverParameter")
class SearchHistoryKeyClickListener(val activity: SearchActivity) : Function2<View, String, Unit> {
    override fun invoke(v: View, key: String) {
        SearchActivity.DEFAULT_FROM
        activity.showSearchResult(key, false)
    }
}
