package app.home

import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity

// type 0 handles a home refresh event, any other type opens the search screen
class NewsFragmentClickHandler  constructor (val fragment: NewsFragment, val type: Int): ((Any) -> Unit) {
    /**
     * The argument p1 is never read; the action depends only on the type fixed at construction.
     */
    override fun invoke(p1: Any) {
         when (type) {
             0-> fragment.onReady()
             else-> {
                 SearchActivity.Launcher.start(
                     fragment.activity,
                     1,
                     null
                 )
             }
         }
    }
}
