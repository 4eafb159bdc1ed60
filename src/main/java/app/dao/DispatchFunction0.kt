/*
 * Bundles fifteen numbered zero-argument actions plus a default into one function object, choosing
 * one by caseIndex and applying it to target. Some branches build and return objects, such as a
 * DAO over a Room database, load-more scroll listeners, placeholder views or a parsed weather
 * record. Others read a fragment argument or intent extra and fall back to a default, and the rest
 * run side effects on target and return Unit. The function keeps no state between calls; anything
 * it changes lives on target.
 */
package app.dao

import android.view.View
import android.widget.FrameLayout
import app.news.adapter.LoadMoreScrollListener
import app.news.search.SearchViewModel
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import ads.adapter2.SplashAdapter2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar
import ui.binding.RefreshListBinding
import ui.binding.CardListBinding
import ui.binding.FragmentMyContentBinding
import ui.binding.FragmentHomeWeatherBinding

// Each caseIndex is a separate lazy value or callback of the object passed as target.
class DispatchFunction0(
    val target: Any?,
    val caseIndex: Int
) : () -> Any? {
    /**
     * Each branch casts target to the one type it expects, so the caller must pair caseIndex with
     * a matching object; a mismatched or null target fails the cast and throws.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return NoticeDao((target as NewsDb_Impl))
            
            1 -> {
                val frag = target as MyContentCommentVideoFragment
                // Yields 0L when the fragment has no arguments; Bundle.getLong also returns 0 for
                // a missing key.
                return frag.arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            }
            
            2 -> {
                val frag = target as MyContentLikeNorFragment
                // Load-more work goes to DbCallbackFunction case 2 on the same fragment, and
                // resetState is called before the listener is returned.
                return LoadMoreScrollListener(
                    "MyContentLikeFragment", 
                    DbCallbackFunction(frag, 2) as () -> Unit, 
                    null
                ).apply { resetState() }
            }
            
            3 -> {
                val frag = target as UserReactionAndPostFragment
                // A refresh starts only when the view binding exists, the swipe layout is not
                // already refreshing and pendingRefresh is set. This keeps it off a missing view
                // and from overlapping one in progress.
                val binding = frag.binding as FragmentMyContentBinding?
                if (binding == null || binding.swipe.isRefreshing) return Unit
                if (frag.pendingRefresh) {
                    frag.refresh(false, true)
                }
                return Unit
            }
            
            4 -> {
                return NoNetworkView((target as ElectionCandidateMoreActivity))
            }
            
            5 -> {
                val frag = target as SearchContentFragment
                // Restarts the search from its beginning with the fragment's current keyword.
                frag.viewModel.searchFromStart(frag.keyword)
                return Unit
            }
            
            6 -> {
                (target as SplashAdapter2).removeCachedAdId()
                return Unit
            }
            
            7 -> {
                val sb = target as StandaloneScrollBar
                // Returns a new, unattached FrameLayout built on the scroll bar's context.
                return FrameLayout(sb.context)
            }
            
            8 -> {
                val activity = target as BlackListActivity
                val emptyState = EmptyStateView(activity)
                // The empty-state content is set before the view is attached to the binding's root
                // view, and the view is returned so the caller can keep it.
                emptyState.showContent(R.string.App_NoData, R.drawable.no_news, 0)
                val binding = activity.getBinding() as RefreshListBinding
                emptyState.attachTo(binding.rootView)
                return emptyState
            }
            
            9 -> {
                val activity = target as LocationActivity
                val itemCount = activity.cityPickAdapter.itemCount
                val binding = activity.getBinding() as CardListBinding
                // Example: 0 city items hides the list with GONE, while 3 items shows it.
                binding.recyclerView.visibility = if (itemCount > 0) View.VISIBLE else View.GONE
                return Unit
            }
            
            10 -> {
                val activity = target as ShareAppActivity
                return try {
                    // A missing extra becomes an empty string, and any exception thrown while
                    // parsing is caught so the value is null.
                    val json = activity.intent.getStringExtra("EXTRA_KEY_WEATHER_JSON") ?: ""
                    app.util.GsonProvider.getGson().fromJson(json, WeatherInfo::class.java)
                } catch (t: Throwable) {
                    null
                }
            }
            
            11 -> {
                val frag = target as HomeWeatherFragment
                // Null when the fragment currently has no binding.
                val binding = frag.binding as FragmentHomeWeatherBinding?
                return binding?.list
            }
            
            12 -> {
                val activity = target as EventNewsListActivity
                // A null intent and a missing extra both give an empty string.
                return activity.intent?.getStringExtra("KEY_CITY_NAME") ?: ""
            }
            
            13 -> {
                val frag = target as FavorVideoFragment
                // The favorites event is sent for pendingNews before it is cleared, so the same
                // item is not reported twice; the running job is cancelled before onReady is
                // called.
                NewsEvent.onNewsEvent(frag.pendingNews, NewsInterActiveEnum.ActionFavorites)
                frag.pendingNews = null
                frag.currentJob?.cancel()
                frag.onReady()
                return Unit
            }
            
            14 -> {
                val frag = target as NewsListFragment
                // -1 when the fragment has no adapter.
                return frag.adapter?.cachedPosition ?: -1
            }
            
            else -> {
                // Default branch: any caseIndex other than 0 to 14, including negative values,
                // ends up here.
                val frag = target as NewsVideoListFragment
                // The bound reference frag.refreshHandler::run captures the handler that exists
                // when the listener is built.
                val listener = LoadMoreScrollListener(
                    frag.fromPage,
                    frag.refreshHandler::run,
                    null
                )
                listener.resetState()
                return listener
            }
        }
    }
}
