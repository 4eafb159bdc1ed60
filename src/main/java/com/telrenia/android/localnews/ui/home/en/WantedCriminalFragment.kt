/*
 * Shows the wanted-warrant news list on top of NewsListFragment. initState sends the view model's
 * newsLiveData into updateFeed. onReady, loadData and onRefresh all call loadWantedWarrant, but
 * only onReady first turns the spinner on, empties the adapter and resets the feed.
 */
package com.telrenia.android.localnews.ui.home.en

import androidx.fragment.app.viewModels
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import com.telrenia.android.localnews.ui.base.NewsListFragment
import ui.binding.FragmentNewsListBinding
import nordator.SafeWarningViewModel

class WantedCriminalFragment : NewsListFragment() {

    private val viewModel by viewModels<SafeWarningViewModel>()

    /**
     * Returns true when there is no binding or the swipe layout is not refreshing, and false only
     * while a refresh is running.
     */
    override fun isNotLocalGuide(): Boolean =
        !((binding as FragmentNewsListBinding?)?.run { swipeRefresh.isRefreshing } ?: false)

    override fun shouldShowToolbar(): Boolean =
        (binding as FragmentNewsListBinding?)?.run { swipeRefresh.isRefreshIndicatorVisible } ?: false

    /**
     * The list is emptied and resetFeed runs before the load, so a full reload starts from an
     * empty screen with the spinner showing.
     */
    override fun onReady() {
        (binding as FragmentNewsListBinding?)?.run { swipeRefresh.setRefreshing(true) }
        adapter?.submitList(mutableListOf())
        viewModel.resetFeed()
        viewModel.loadWantedWarrant()
    }

    override fun loadData() {
        viewModel.loadWantedWarrant()
    }

    override fun onRefresh() {
        viewModel.loadWantedWarrant()
    }

    override fun onResumeExtra() {
        UpEventUtils.logSimpleEvent("NordaTor_Wanted_Show")
    }

    override fun initState() {
        viewModel.newsLiveData.observe(this) {
            updateFeed(it)
        }
    }
}
