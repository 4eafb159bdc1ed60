/*
 * Shows LotteryData items for one lottery type as a page inside LotteryFragment, reading its type
 * and source from arguments. The parent uses the same type argument to find this page. Loading
 * comes through BaseListFragment and LotteryViewModel. This class hands data to LotteryAdapter,
 * lets the parent trigger a full reload through onReady, and turns the adapter's exposure tracking
 * off on pause and back on at resume.
 */
package com.telrenia.android.localnews.ui.home.br

import app.news.adapter.LotteryAdapter
import ad.control.AdController
import app.util5.dpToPx
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.LotteryMixedItem
import com.telrenia.android.localnews.model.LotteryData
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.base.BaseListFragment
import ui.binding.SwipeRecyclerBinding
import app.view.decor.SectionDecoration
import app.loadmore.LotteryViewModel
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible

class LotteryListFragment : BaseListFragment<LotteryData, LotteryAdapter, LotteryViewModel>() {

    /**
     * Missing arguments or a missing key give 0. The parent matches pages on this same key.
     */
    private val lotteryType: Int by lazy {
        ((arguments?.getInt("arg_lottery_type", 0) ?: 0))
    }

    private val fromSource by lazy {
        // Empty when absent. Sent as the From value of the show event on each resume.
        arguments?.getString("arg_from") ?: ""
    }

    /**
     * False while the swipe refresh is spinning, and true when there is no binding.
     */
    override fun isNotLocalGuide(): Boolean =
        !(binding?.swipeRefresh?.isRefreshing ?: false)


    override fun shouldShowToolbar(): Boolean =
        binding?.swipeRefresh?.isRefreshIndicatorVisible() == true


    /**
     * Shows the spinner and empties the list before resetting the view model, so old rows do not
     * stay visible during the reload.
     */
    override fun onReady() {
        binding?.apply {
            swipeRefresh.isRefreshing = true
        }

        adapter?.submitLotteries(emptyList())

        viewModel?.reset()
    }

    override fun getListBackgroundColor(): Int = UiR.color.c1

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val context = requireContext()
        return SectionDecoration(
            context,
            dpToPx(6).toInt(),
            ContextCompat.getColor(
                requireContext(),
                UiR.color.c1_1
            )
        ).apply {
            // Draws the divider under a row only when that item's checkDrawDivider allows it. When
            // there is no adapter or list, the divider is drawn.
            filter = object : SectionDecoration.ItemFilter {
                override fun accepts(position: Int): Boolean {
                    return adapter?.currentList?.get(position)?.checkDrawDivider()
                        ?: true
                }
            }
        }
    }


    override fun getEmptyIcon(): Int = R.drawable.ic_newspaper

    override fun getEmptyText(): Int = R.string.App_NoData

    override fun createAdapter() = LotteryAdapter()

    override fun createViewModel() =
        LotteryViewModel(lotteryType)

    override fun onDestroyView() {
        super.onDestroyView()

        adapter?.apply {
            // Each entry in adHolders is a function, called once each time the view is torn down.
            adHolders.forEach { holder -> holder() }
        }
    }

    override fun onPause() {
        super.onPause()

        adapter?.apply {
            exposureTracker.enabled = false
        }
    }

    override fun onResume() {
        super.onResume()

        adapter?.apply {
            exposureTracker.run {
                enabled = true

                // lastPosition is reset so tracking starts fresh. The last reported row is rebound
                // with the "resumeNative" payload.
                lastPosition = -1
                val rePosition = lastReportedPosition
                if (rePosition != -1) {
                    notifyItemChanged(rePosition, "resumeNative")
                }

                // Report when the last reported position is outside the visible range
                recyclerView?.let {
                    // GridLayoutManager is tested first, but both branches apply the same range
                    // check. For example, visible rows 3 to 8 with rePosition 10 give true, and a
                    // rePosition of -1 also fails the check. With no recycler view or another
                    // layout manager, the count is decremented as well.
                    val canNotFound = when (it.layoutManager) {
                        is GridLayoutManager -> {
                            (it.layoutManager as GridLayoutManager).let { layoutManager ->
                                val start = layoutManager.findFirstVisibleItemPosition()
                                val end = layoutManager.findLastVisibleItemPosition()
                                (start <= rePosition && rePosition <= end).not()
                            }
                        }
                        is LinearLayoutManager -> {
                            (it.layoutManager as LinearLayoutManager).let { layoutManager ->
                                val start = layoutManager.findFirstVisibleItemPosition()
                                val end = layoutManager.findLastVisibleItemPosition()
                                (start <= rePosition && rePosition <= end).not()
                            }
                        }
                        else -> true
                    }
                    if (canNotFound) {
                        AdController.decrementInsertCount(
                            "native not attach window"
                        )
                    }
                } ?: AdController.decrementInsertCount("native not attach window")
            }
        }

        UpEventUtils.logEventWithPair(
            "BR_Lottery_Show",
            "From",
            fromSource
        )
    }


    override fun showData(models: List<LotteryData>) {
        adapter?.submitLotteries(models)
    }
}
