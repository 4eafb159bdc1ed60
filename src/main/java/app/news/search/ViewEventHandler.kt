/*
 * Routes list view events from several fragments by mode: 0 for a media item in search, 1 for a
 * trending keyword, 2 for media follow in MediaFragment, and any other value for news-list events.
 * The fragment and both payload arguments are cast by mode, so callers must pair the mode with the
 * matching fragment and payload types, or a ClassCastException is thrown.
 */
package app.news.search

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.loadmore.ClickEventType
import app.util5.UpEventUtils
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.settings.discovery.MediaFragment

class ViewEventHandler(private val fragment: BaseBindingFragment<*>, private val mode: Int) :
    Function3<View, Any, Any, Unit> {
    override fun invoke(view: View, third: Any, four: Any) {
        when(mode) {
            0 -> onMediaViewEvent(fragment as SearchMediasFragment, view, third as NewsMediaV2, four as Int)
            1 -> onKeywordViewEvent(fragment as TopNewsFragment, view, third, four)
            2 -> onMediaFollowViewEvent(fragment as MediaFragment, view, third as NewsMediaV2, four as Boolean)
            else -> onNewsViewEvent(fragment as NewsListFragment, view, third, four as ClickEventType)
        }
    }

    private fun onNewsViewEvent(fragment: NewsListFragment, view: View, third: Any, four: ClickEventType) {
        when (four) {
            // Only image preloading is handled, and every other event type is ignored.
            ClickEventType.LOAD_CACHE_IMAGE -> {
                // Here the payload and view are type-checked, so a mismatch is skipped instead of
                // throwing.
                if (third is News && view is ShapeableImageView) {
                    // The preload is tied to the fragment's lifecycleScope.
                    view.preloadNewsImage(fragment.lifecycleScope, third)
                }
            }
            else -> {}
        }
    }

    private fun onKeywordViewEvent(fragment: TopNewsFragment, view: View, third: Any, four: Any) {
        // Payloads that are not DailyTrendingNewsInfo are ignored, and four is not read.
        if (third is DailyTrendingNewsInfo) {
            UpEventUtils.logSimpleEvent("Search_HotKeyWords_Click")
            // The click is logged for any host, but the search runs only inside SearchActivity.
            if(fragment.activity is SearchActivity) {
                val searchActivity = fragment.activity as SearchActivity
                searchActivity.showSearchResult(third.keywords, true)
            }
        }
    }

    private fun onMediaViewEvent(fragment: SearchMediasFragment, view: View, third: NewsMediaV2, four: Int) {
        val item = third
        // Value 0 opens the media home, 1 requests a follow change, and any other value does
        // nothing.
        when (four) {
            0 -> {
                // Open media home
                MediaHomeActivity.Launcher.start(fragment.requireActivity(), third.mediaId, false)
            }
            1 -> {
                // Follow
                fragment.viewModel.markMediaFollow(item, item.followStatus, 6)
            }

        }
    }

    private fun onMediaFollowViewEvent(
        view: MediaFragment,
        view2: View,
        item: NewsMediaV2,
        isRecommend: Boolean
    ) {
        // Hands the item and its current followStatus to followViewModel, with 3 as the last
        // argument where the search media path uses 6.
        view.followViewModel.markMediaFollow(item, item.followStatus, 3)

    }
}
