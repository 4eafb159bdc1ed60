/*
 * Bundles zero-argument callbacks whose kind selects the action and the type that target is cast
 * to. Some branches build and return an object: a load-more scroll listener, an empty-state view
 * or a no-network view. Others read a fragment argument with a default (a Boolean, Int or String),
 * and the rest run a side effect and return Unit. Callers must cast the result to what their kind
 * produces.
 */
package app.callbacks

import androidx.media3.exoplayer.analytics.PostedActionRunnable
import news.holder.VipViewHolder
import app.dao.ArgSupplier
import ui.binding.FragmentMyContentBinding
import ui.binding.SafetyMapBinding
import ui.binding.SearchBinding
import app.handlers.RetryClickAction
import app.news.adapter.CityListAdapter
import app.news.adapter.LoadMoreScrollListener
import app.util5.showToastRes
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.ReportPostDialog
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.br.LotteryListFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment

class DeferredActionSupplier(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as MyContentLikeVideoFragment
                // The listener calls loadContent(false) when more items are needed; resetState
                // runs before returning so it starts with a fresh state.
                val listener = LoadMoreScrollListener("MyContentLikeFragment", { fragment.loadContent(false) }, null)
                listener.resetState()
                listener
            }
            1 -> {
                val fragment = target as MyContentPostFragment
                val binding = fragment.binding
                if (binding != null) {
                    val swipe = binding.swipe
                    // Posts are loaded only when no swipe refresh is running and firstLoad is set,
                    // so a refresh already in progress is not duplicated.
                    if (swipe != null && !swipe.isRefreshing && fragment.firstLoad) {
                        fragment.loadPosts(false)
                    }
                }
                Unit
            }
            2 -> {
                val fragment = target as UserReactionAndPostFragment
                val emptyView = EmptyStateView(fragment.requireContext())
                // Tab 0 shows either an empty-reactions hint or, when privacyState is not 0, a
                // private-content hint; tab 1 shows an empty-posts hint; any other tab gets a view
                // with no content set.
                if (fragment.getCurrentTabType() == 0) {
                    if (fragment.privacyState == 0) {
                        emptyView.showContent(R.string.App_NoneReaction, R.drawable.no_noticie, color.i1_4)
                    } else {
                        emptyView.showContent(R.string.App_Personal_OnlyTips, R.drawable.icon_line_lock_no, color.t4)
                    }
                } else if (fragment.getCurrentTabType() == 1) {
                    emptyView.showContent(R.string.App_NonePost, R.drawable.no_news, 0)
                }
                val binding = fragment.binding
                emptyView.attachTo(binding?.scrollView)
                emptyView
            }
            3 -> {
                (target as ReportPostDialog).arguments?.getBoolean("arg_is_post", false) ?: false
            }
            4 -> {
                val manager = target as VipViewHolder
                val client = manager.billingClient
                // The client is destroyed and then cleared, so later code finds null rather than a
                // destroyed client.
                client?.destroy()
                manager.billingClient = null
                Unit
            }
            5 -> {
                (target as ListenNewsPlayer).reset()
                Unit
            }
            6 -> {
                val fragment = target as CitySearchFragment
                val binding = fragment.binding
                // The last row's index is itemCount minus 1, so 5 items give 4; without an adapter
                // the lookup falls back to position 0.
                val lastPosition = binding?.resultList?.adapter?.let { it.itemCount - 1 }
                val viewHolder = binding?.resultList?.findViewHolderForAdapterPosition(lastPosition ?: 0)
                (viewHolder as? CityListAdapter.ReportViewHolder)?.clearInputs()
                // The posted action runs on the fragment 300 ms later, while the success toast is
                // shown at once.
                binding?.rootLayout?.postDelayed(PostedActionRunnable(fragment, 10), 300L)
                showToastRes(R.string.App_Common_Action_Success)
                Unit
            }
            7 -> {
                (target as LotteryListFragment).arguments?.getInt("arg_lottery_type", 0) ?: 0
            }
            8 -> {
                val fragment = target as FollowFragment
                // Reloads the follow feed for the fragment's current page index.
                fragment.followViewModel.followNews(fragment.pageIndex)
                Unit
            }
            9 -> {
                (target as EventNewsListFragment).arguments?.getString("KEY_TOP_CATEGORY") ?: ""
            }
            10 -> {
                val activity = target as SafetyMapActivity
                val view = NoNetworkView(activity)
                // Wiring the retry click through RetryClickAction with code 1 lets the activity
                // react when the user retries.
                view.attachTo((activity.binding as SafetyMapBinding).container)
                view.setBackground(color.c1_1)
                view.setOnRetryClick(RetryClickAction(1, view, activity))
                view
            }
            else -> {
                val activity = target as RepliesListActivity
                // Loading more replies goes through ArgSupplier with code 15 on the activity.
                val listener = LoadMoreScrollListener("RepliesListActivity", { ArgSupplier(activity, 15)() }, null)
                listener.resetState()
                listener
            }
        }
    }
}
