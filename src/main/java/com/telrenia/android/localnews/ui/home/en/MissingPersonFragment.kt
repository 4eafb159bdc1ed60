/*
 * Shows the missing-person feed in the shared news list. initState routes newsLiveData into
 * updateFeed. onReady turns on the refresh spinner, empties the list, resets the view model's feed
 * and then loads it. Both loadData and pull-to-refresh call loadMissingPerson.
 */
package com.telrenia.android.localnews.ui.home.en

import androidx.fragment.app.viewModels
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import com.telrenia.android.localnews.ui.base.NewsListFragment
import ui.binding.FragmentNewsListBinding
import nordator.SafeWarningViewModel

class MissingPersonFragment : NewsListFragment() {
    private val viewModel by viewModels<SafeWarningViewModel>()

    override fun initState() {
        viewModel.newsLiveData.observe(this) {
            updateFeed(it)
        }
    }

    override fun isNotLocalGuide(): Boolean {
        // The result is true unless the swipe layout is refreshing. A null binding also gives
        // true, because null != true.
        return (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing != true
    }

    override fun shouldShowToolbar(): Boolean {
        return (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshIndicatorVisible() == true
    }

    override fun onReady() {
        (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing = true
        // Clearing the adapter first stops old rows from staying on screen while the reset feed
        // reloads.
        adapter?.submitList(mutableListOf())
        viewModel.resetFeed()
        loadData()
    }

    override fun loadData() {
        viewModel.loadMissingPerson()
    }

    override fun onRefresh() {
        viewModel.loadMissingPerson()
    }

    override fun onResumeExtra() {
        // Logged on each resume so that every showing of this tab is counted.
        UpEventUtils.instance.logSimpleEvent("NordaTor_SeekingInfo_Show")
    }
}
