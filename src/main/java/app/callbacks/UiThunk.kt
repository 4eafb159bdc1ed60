/*
 * Runs one parameterless action on a captured target, chosen by caseId, much like
 * UiDeferredAction. Some cases build objects that callers keep: a load-more listener, a restore
 * callback, a reply adapter or a FeedCallbacks controller. Others release resources, toggle the
 * search result views, or read intent extras and arguments with fallbacks. Case 12 wires
 * FeedCallbacks to the fragment through lambdas, including a call to UiDeferredAction case 16 for
 * the RecyclerView. The target is cast inside each branch, and any caseId above 13 falls to the
 * reply adapter branch.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import news.holder.VipViewHolder
import cache.NewsCache
import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.ReplyListAdapter
import app.news.feed.ItemActionHandler
import app.state.ScreenState
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import news.CommentGuideController as FeedCallbacks
import app.util.CommonUtils
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.br.LotteryListFragment
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import kotlinx.coroutines.launch

/** Parameterless actions on a captured [target], chosen by [caseId]. */
class UiThunk(val target: Any, val caseId: Int) : Function0<Any?> {
    /**
     * Each call builds a new object or repeats the action; nothing is cached between invocations.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            // The listener is reset before it is returned, and reaching the load-more point calls
            // `loadMore()` on the fragment.
            val listener = LoadMoreScrollListener(
                "MyContentCommentFragment",
                { (this.target as UserReactionAndPostFragment).loadMore() },
                null)
            listener.resetState()
            listener
        }
        1 -> {
            val manager = this.target as VipViewHolder
            // The client is destroyed before its reference is cleared; if it is already null, only
            // the reference is reset.
            manager.billingClient?.destroy()
            manager.billingClient = null
            Unit
        }
        // Cases 2 and 3 both return a new RestoreCallback for the fragment.
        2 -> (this.target as ProductFragment).RestoreCallback()
        3 -> (this.target as ProductFragment).RestoreCallback()
        4 -> {
            (this.target as ScreenState).release()
            Unit
        }
        5 -> {
            (this.target as PostActivity).postContent()
            Unit
        }
        6 -> {
            val activity = this.target as SelectSubjectActivity
            // The empty view shows only when a non-empty search found nothing.
            var hasResult = true
            // Example: no items with keyword "abc" shows tvEmptyView and hides the list; no items
            // with a null or empty keyword keeps the list visible.
            if (activity.searchAdapter.itemCount <= 0) {
                val keyword = activity.searchAdapter.keyWord
                if (!keyword.isNullOrEmpty()) {
                    hasResult = false
                }
            }
            val tvEmptyView = activity.getBinding().tvEmptyView
            tvEmptyView.visibility = if (hasResult) View.GONE else View.VISIBLE
            val listSearch = activity.getBinding().listSearch
            listSearch.visibility = if (hasResult) View.VISIBLE else View.GONE
            Unit
        }
        // The empty-string default covers a missing key, and the elvis covers a null arguments
        // bundle.
        7 -> (this.target as LotteryListFragment).arguments?.getString("arg_lottery_name", "") ?: ""
        8 -> {
            // Rapid taps are dropped, so refresh is not launched twice in a row.
            if (!CommonUtils.isRapidTap()) {
                val fragment = this.target as MainMediaNewsListFragment
                // The refresh runs in lifecycleScope, so it is cancelled when the fragment's
                // lifecycle ends.
                fragment.lifecycleScope.launch { fragment.lazyValue.refresh() }
            }
            Unit
        }
        // A missing extra gives 0L.
        9 -> (this.target as UserHomePageActivity).intent.getLongExtra("EX_KEY_USER_ID", 0L)
        // Both a null intent and a missing extra give 1.
        10 -> (this.target as EventNewsListActivity).intent?.getIntExtra("KEY_FOR_CITY", 1) ?: 1
        // A null bundle or a missing key gives an empty string.
        11 -> (this.target as EventNewsListFragment).arguments?.getString("KEY_CATEGORY") ?: ""
        12 -> {
            val fragment = this.target as BaseOldFeedFragment<*>
            // The lambdas read fragment state only when FeedCallbacks calls them; the pending-news
            // lambda hands over the stored news and clears it, so a second call gets null, and the
            // position lambda gives -1 without an adapter.
            FeedCallbacks(
                { fragment.activity },
                { UiDeferredAction(fragment, 16)() as androidx.recyclerview.widget.RecyclerView? },
                { NewsCache.pendingNews.also { NewsCache.pendingNews = null } },
                { fragment.adapter?.cachedPosition ?: -1 },
                { fragment.adapter?.cachedPosition = -1 },
                { position -> (fragment.adapter?.currentList?.getOrNull(position) as? NewsModel.CommonNewsItem)?.news?.newsId },
                { fragment.scrollToNextUnread() },
                { news -> fragment.activity?.let { CommentListActivity.CommentListLauncher.start(it, news) } })
        }
        13 -> {
            (this.target as NewsListFragment).loadData()
            Unit
        }
        else -> {
            val activity = this.target as RepliesListActivity
            // The activity's news id is passed to the adapter converted with toInt, along with an
            // ItemActionHandler built for case 1.
            ReplyListAdapter(activity.newsId.toInt(), ItemActionHandler(activity, 1))
        }
    }
}
