/*
 * Holds a second set of thirteen numbered zero-argument actions plus a default, chosen by
 * caseIndex and applied to target, in the same style as DispatchFunction0. Branches either
 * construct something for target (a recommendation DAO, a load-more listener for post search, a
 * FrameLayout, list adapters, an election summary holder, an iterator over an array) or read an
 * argument with a default. The remaining branches run UI work, such as logging and opening the
 * community guidelines, clearing city inputs and scheduling a delayed action, or loading category
 * news. State is only read from or written to target.
 */
package app.dao

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.election.ElectionNewsClickHandler
import app.news.adapter.CityListAdapter
import app.news.adapter.LoadMoreScrollListener
import app.ui.callbacks.ActionRunnable
import app.util5.Analytics
import app.util5.isRapidTap
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherAlertDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar
import election.holder.ElectionCandidateSummaryHolder
import ui.binding.ActivitySearchCityBinding
import ui.binding.ItemElectionCandidateSummaryBinding
import ui.binding.NestedScrollBinding

// Each caseIndex is a separate lazy value or callback of the object passed as target.
class DispatchFunction0Alt(
    val target: Any?,
    val caseIndex: Int
) : () -> Any? {
    /**
     * Each cast needs target to be of the type for that caseIndex; otherwise the cast throws.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return PopRecommendDaoImpl(target as NewsDb_Impl)
            
            1 -> {
                val frag = target as NewsContentHtmlFragment
                val tag = frag.logTag
                if (frag.isAdded()) {
                    if (frag.getActivity() == null) return Unit
                    val activity = frag.getActivity()
                    if (activity == null || !activity.isDestroyed) return Unit
                }
                return Unit
            }
            
            2 -> {
                val frag = target as AdRewardBlockAdsRetainFragment
                // 0 when there are no arguments or the key is absent.
                return frag.arguments?.getInt("arg_reward_vip_from", 0) ?: 0
            }
            
            3 -> {
                val dialog = target as ReportCommentDialog
                // Logs the reported object type as a string and then opens the guidelines screen.
                // requireActivity throws if the dialog is not attached to an activity.
                Analytics.instance.logEventWithPair(
                    "Comment_Report_CommunityGuidelines_Click",
                    "ObjType", dialog.objType.toString()
                )
                val guidelinesLauncher = AllCommunityGuidelinesActivity.GuidelinesLauncher
                val activity = dialog.requireActivity()
                guidelinesLauncher.start(activity, false)
                return Unit
            }
            
            4 -> {
                val activity = target as ElectionCandidateMoreActivity
                val inflater = LayoutInflater.from(activity)
                val binding = activity.getBinding() as NestedScrollBinding
                // Passing true as the last argument adds the inflated summary item to the root
                // view right away, and the holder wraps that binding.
                val itemBinding = ItemElectionCandidateSummaryBinding.inflate(inflater, binding.rootView, true)
                return ElectionCandidateSummaryHolder(itemBinding, ElectionNewsClickHandler())
            }
            
            5 -> {
                val frag = target as SearchContentFragment
                // searchType labels the listener, and each load-more request calls searchPost with
                // the fragment's current keyword.
                val listener = LoadMoreScrollListener(
                    frag.searchType,
                    { frag.viewModel.searchPost(frag.keyword) },
                    null
                )
                listener.resetState()
                return listener
            }
            
            6 -> {
                val sb = target as StandaloneScrollBar
                return FrameLayout(sb.context)
            }
            
            7 -> {
                return (target as BlackListActivity).BlockListAdapter()
            }
            
            8 -> {
                val activity = target as CitySearchActivity
                val adapter = (activity.getBinding() as ActivitySearchCityBinding).rvCityList.adapter
                // Targets the last adapter position: 5 items gives position 4, and no adapter
                // gives 0. An empty adapter gives -1, for which no holder is found.
                val prevPos = if (adapter != null) adapter.itemCount - 1 else 0
                val holder = (activity.getBinding() as ActivitySearchCityBinding).rvCityList.findViewHolderForAdapterPosition(prevPos)
                // Inputs are cleared only if that position is currently laid out as a
                // ReportViewHolder; findViewHolderForAdapterPosition returns null for positions
                // without a bound holder.
                if (holder is CityListAdapter.ReportViewHolder) {
                    holder.clearInputs()
                }
                val binding = activity.getBinding() as ActivitySearchCityBinding
                val runnable = ActionRunnable(activity, 10)
                // ActionRunnable case 10 runs on the root view's handler 300 ms after this call,
                // following the input clearing.
                binding.rootView.postDelayed(runnable, 300L)
                return Unit
            }
            
            9 -> {
                val frag = target as MainMediaNewsListFragment
                // 0 when there are no arguments or the key is absent.
                return frag.arguments?.getInt("ex_media_id") ?: 0
            }
            
            10 -> {
                // Rapid repeated taps are ignored. A load also needs a non-null category and
                // passes 1 as the second argument.
                if (!isRapidTap()) {
                    val frag = target as PreferenceFragment
                    frag.category?.let {
                        frag.viewModel.loadCategoryNews(it, 1)
                    }
                }
                return Unit
            }
            
            11 -> {
                val array = target as Array<*>
                // The cast accepts an array of any element type and returns an iterator over it.
                return array.iterator()
            }
            
            12 -> {
                return (target as WeatherAlertDetailActivity).AlertAdapter()
            }
            
            else -> {
                // Default for every caseIndex other than 0 to 12: it sets cachedPosition back to
                // -1, the same value DispatchFunction0 case 14 returns when there is no adapter.
                val frag = target as NewsListFragment
                frag.adapter?.cachedPosition = -1
                return Unit
            }
        }
    }
}
