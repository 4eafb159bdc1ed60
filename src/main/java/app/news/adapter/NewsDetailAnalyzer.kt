package app.news.adapter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import contextutil.getActivity

/**
 * The places a news detail is opened from, as the detail page reports them.
 */
object NewsDetailAnalyzer {
    const val LOCATION_GOOGLE_TRENDING_NOTES = "GoogleTrendingNotes"
}

/**
 * Opens the detail page of newsInfo from this context's activity, reporting location as its
 * source. A context without a FragmentActivity opens nothing.
 */
fun Context.toNewsDetail(newsInfo: News, location: String) {
    val activity = getActivity() as? FragmentActivity ?: return
    NewsDetailNavigator.openNews(activity, newsInfo, location)
}
