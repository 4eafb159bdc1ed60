/*
 * Opens the news detail screen for a tapped item in the user reaction and post list. A null item
 * shows a loading-failed toast, and an item whose newsId is 0 is silently ignored.
 */
package app.callbacks

import app.util5.showToastRes
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator

class NewsOpenHandler(val fragment: UserReactionAndPostFragment) :
    Function2<Int, News?, Unit> {
    override fun invoke(position: Int, news: News?) {
        if (news == null) {
            showToastRes(R.string.App_Content_loadingfailed)
            return
        }
        if (news.newsId != 0L) {
            // A userId of 0 sends the source label "My_Content"; any other id sends "UserProfile".
            if (fragment.userId() == 0L) {
                val navigator = NewsDetailNavigator
                val fragmentActivity = fragment.requireActivity()
                navigator.openNews(fragmentActivity, news, "My_Content")
            } else {
                val navigator2 = NewsDetailNavigator
                val fragmentActivity2 = fragment.requireActivity()
                navigator2.openNews(fragmentActivity2, news, "UserProfile")
            }
        }
    }
}
