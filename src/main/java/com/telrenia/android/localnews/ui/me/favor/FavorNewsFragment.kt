package com.telrenia.android.localnews.ui.me.favor

import androidx.fragment.app.viewModels
import app.callbacks2.FavorActionRevokePop
import app.callbacks2.FavorNewsViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.base.NewsListFragment
import kotlinx.coroutines.Job
import ui.binding.FragmentNewsListBinding

/**
 * The user's favored news (list type 0), paged by the view model. Un-favoring an item keeps it in
 * [pendingNews] while the revoke popup is open.
 */
class FavorNewsFragment : NewsListFragment() {

    val favorViewModel: FavorNewsViewModel by viewModels()

    var pendingNews: News? = null

    var popupWindow: FavorActionRevokePop? = null

    var refreshJob: Job? = null

    var favorJob: Job? = null

    override fun initState() {
        favorViewModel.newsLiveData.observe(this) {
            (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing = false
            adapter?.submitList(it?.toMutableList())
        }
    }

    override fun onReady() {
        reload()
    }

    override fun loadData() {
        favorViewModel.loadNewsFeed(0)
    }

    override fun onRefresh() {
        reload()
    }

    fun refreshFavorNews() {
        reload()
    }

    /** Starts again from the first page. */
    fun reload() {
        favorViewModel.needRefresh = true
        favorViewModel.channel = ""
        favorViewModel.loadNewsFeed(0)
    }

    object FragmentFactory {
        fun create(): FavorNewsFragment = FavorNewsFragment()
    }
}
