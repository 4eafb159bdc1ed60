/*
 * Holds UI and data actions behind one type code. Each branch casts the target to the class it
 * serves, then builds an object, reads an argument, or performs a click-style side effect and
 * returns Unit. Codes outside 0 to 14 all go to the NewsListFragment branch. A wrong target class
 * surfaces as ClassCastException only when the action is invoked.
 */
package app.dao

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.media.MediaReportHeaderCoroutine
import news.CommentGuideController as NewsItemCallbacks
import cache.NewsCache
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import ui.binding.FragmentNewsListBinding
import playlist.PlaylistCallbackHolder as ListenNewsAdapter
import com.telrenia.android.localnews.media.ListenNewsManager
import app.util5.UpEventUtils
import app.util5.isRapidTap
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import ui.binding.SearchBinding
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.tts.ListenNewsDialog
import kotlinx.coroutines.launch

class UiActionSupplier(private val target: Any, private val type: Int) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            // Returns a fresh DbStoreDaoImpl over the generated database on each call.
            DbStoreDaoImpl(target as NewsDb_Impl)
        }
        1 -> {
            // Passes the user id on under EX_KEY_USER_ID, the same key FragmentArgSupplier reads
            // the my-content user id from.
            val userId = (target as MyContentLikeFragment).userId
            val fragment: Fragment = MyContentLikeNorFragment()
            val bundle = Bundle()
            bundle.putLong("EX_KEY_USER_ID", userId)
            fragment.arguments = bundle
            fragment
        }
        2 -> (target as UserContentFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
        // Defaults to false when there are no arguments or the flag was never put.
        3 -> (target as CommentMenuDialog).arguments?.getBoolean("from_comment", false) ?: false
        4 -> {
            val activity = target as MediaHomeActivity
            UpEventUtils.logEventWithParam("ReportAva_Click", "From", "MediaDetail")
            // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch { MediaReportHeaderCoroutine(activity).run() }
            Unit
        }
        5 -> {
            // Taps in quick succession are dropped. Only an accepted tap reruns the current
            // search, with false as the second argument.
            if (!isRapidTap()) {
                val fragment = target as SearchNewsFragment
                fragment.mViewModel.getSearchNews(fragment.mSearchKey, false, fragment.mIsTagSearch)
            }
            Unit
        }
        6 -> {
            val news = (target as ListenNewsPlayer).playbackState.news
            news?.newsId
            Unit
        }
        7 -> {
            // Shows the empty view only when a keyword was entered and nothing was found
            val fragment = target as CitySearchFragment
            // For example, no items and keyword "ab" show the empty text and hide the list. No
            // items with an empty keyword keep the list visible. With no binding, nothing changes.
            val isEmpty = fragment.adapter.itemCount <= 0 && !fragment.adapter.keyword.isNullOrEmpty()
            fragment.binding?.emptyText?.visibility = if (isEmpty) View.VISIBLE else View.GONE
            fragment.binding?.resultList?.visibility = if (isEmpty) View.GONE else View.VISIBLE
            Unit
        }
        8 -> {
            // The event is logged on every tap, even when the activity is gone or no news is set.
            UpEventUtils.logEvent("TodayInHistory_DateClick")
            val fragment = target as NewsFragment
            val activity = fragment.activity
            // Navigation needs a live activity, and the tip is switched off only when a news item
            // is actually opened.
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                val news = NewsFragment.currentNews
                if (news != null) {
                    fragment.newsViewModel.tipEnabled.value = false
                    NewsDetailNavigator.openNews(activity, news, "HistoryToday")
                }
            }
            val popupWindow = fragment.tipPopup
            // The tip popup is closed in every case, whether or not navigation happened.
            if (popupWindow != null && popupWindow.isShowing) {
                fragment.tipPopup?.dismiss()
            }
            Unit
        }
        9 -> {
            val dialog = target as ListenNewsDialog
            // The dialog's own playlist adapter: its context, and a tap plays that news at once.
            val dialogFunction: () -> android.content.Context = dialog::requireContext
            val indexedFunction: (Long) -> Unit = { id -> ListenNewsManager.getInstance().playListenNewsDirectly(id) }
            ListenNewsAdapter(dialogFunction, indexedFunction)
        }
        10 -> (target as EventNewsListActivity).intent?.getStringExtra("KEY_CATEGORY") ?: ""
        11 -> (target as EventNewsListFragment).arguments?.getString("KEY_COUNTRY") ?: ""
        // This is an inner-class adapter, so it keeps a reference to this activity.
        12 -> (target as SafetyReportActivity).ReportTipAdapter()
        13 -> {
            UpEventUtils.logEvent("Me_Collection_Empty_OthersNews_Click")
            val event = SwitchNavBottomEvent(0)
            // The order matters: switch the bottom bar to tab 0, finish this activity, then post
            // MoreNewsEvent. With no event bus, both events are skipped but the activity still
            // finishes.
            SharedViewModels.getEventBus()?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
            (target as FavorNewsFragment).requireActivity().finish()
            val moreEvent = MoreNewsEvent()
            SharedViewModels.getEventBus()?.postEvent(false, MoreNewsEvent::class.java.name, moreEvent)
            Unit
        }
        // Returns -1 when the adapter is not yet set.
        14 -> (target as BaseOldFeedFragment<*>).adapter?.cachedPosition ?: -1
        else -> {
            // Each lambda reads the fragment when it is called, not now. The pending-news lambda
            // hands out NewsCache.pendingNews once and clears it. The id lookup returns null for a
            // position that is out of range or not a common news item.
            val fragment = target as NewsListFragment
            // The arguments must follow the order of NewsItemCallbacks' constructor parameters; each
            // reads the fragment as its own comment guide does.
            NewsItemCallbacks(
                { fragment.activity },
                { (fragment.binding as FragmentNewsListBinding?)?.newsList },
                { NewsCache.pendingNews.also { NewsCache.pendingNews = null } },
                { fragment.adapter?.cachedPosition ?: -1 },
                { fragment.adapter?.cachedPosition = -1 },
                { position -> (fragment.adapter?.currentList?.getOrNull(position) as? NewsModel.CommonNewsItem)?.news?.newsId },
                { fragment.scrollToNextItem() },
                { news -> fragment.activity?.let { CommentListActivity.CommentListLauncher.start(it, news) } }
            )
        }
    }
}
