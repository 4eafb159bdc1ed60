/*
 * Shows the post feed from PostFeedViewModel and restarts it on each location event. onReady turns
 * the refresh spinner on, empties the list, resets the feed and loads it again; the newsLiveData
 * observer turns the spinner off and submits each non-null list. loadData and onRefresh only call
 * loadNewsFeed, with no reset.
 */
package com.telrenia.android.localnews.ui.post

import app.util5.UpEventUtils
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.base.NewsListFragment
import kotlinx.coroutines.Dispatchers
import app.post.PostFeedViewModel
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import ui.binding.FragmentNewsListBinding

class PostFeedFragment : NewsListFragment() {
    val viewModel by viewModels<PostFeedViewModel>()

    override fun initState() {
        viewModel.newsLiveData.observe(this, {
            (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing = false
            // A null value, as set in onSaveInstanceState, stops the spinner but keeps the current
            // rows; toMutableList hands the adapter a new list.
            if (it != null) adapter?.submitList(it.toMutableList())
        })
    }

    /**
     * True whenever no refresh spinner is showing, including when the binding is null.
     */
    override fun isNotLocalGuide() = (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing != true

    override fun setupListeners() {
        super.setupListeners()
        SharedViewModels.get()?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            onReady()
        }
    }

    override fun onReady() {
        (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing = true
        adapter?.submitList(mutableListOf())
        viewModel.resetFeed()
        viewModel.loadNewsFeed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Leaves null as the held value, so an observer that becomes active later gets null and
        // not the old list.
        viewModel.newsLiveData.value = null
    }

    override fun loadData() {
        viewModel.loadNewsFeed()
    }

    override fun onRefresh() {
        viewModel.loadNewsFeed()
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logSimpleEvent("Home_Posts_Show")
    }
}
