package com.telrenia.android.localnews.ui.post

import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.network.isNetworkConnected
import app.post.SubjectNewsViewModel

class SubjectNewsFragment : NewsListFragment() {
    private val viewModel by viewModels<SubjectNewsViewModel>()
    /** Read on first use from the argument SubjectNewsActivity puts; a missing argument fails the cast and throws. */
    private val subjectId: Number by lazy { arguments?.getSerializable("key_subject_id") as Number }

    override fun onReady() {
        val model = viewModel
        val id = subjectId.toLong()
        // Clear the list and paging state and cancel any running load before the first load, so
        // stale results are not appended.
        model.newsList.clear()
        model.loadJob?.cancel()
        model.hasMore = true
        model.nextToken = ""
        model.loadSubjectNews(id)
    }

    override fun loadData() {
        viewModel.loadSubjectNews(subjectId.toLong())
    }

    override fun onRefresh() {
        viewModel.loadSubjectNews(subjectId.toLong())
    }

    override fun initState() {
        viewModel.newsLiveData.observe(this) {
            updateViewState()
        }
    }

    // Shows the list when it has items, otherwise the view chosen by the network state.
    fun updateViewState() {
        val adapter = adapter
        if (adapter != null && adapter.itemCount == 0) {
            if (!isNetworkConnected(requireContext())) {
                showLoading()
            } else {
                showNetworkError()
            }
        } else {
            showNewsList()
        }
    }
}
