package com.telrenia.android.localnews.ui.me.favor

import androidx.media3.exoplayer.analytics.FavorResultListener
import androidx.fragment.app.viewModels
import app.callbacks2.FavorActionRevokePop
import app.callbacks2.FavorNewsViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.util5.AppScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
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
        // The long-press menu's removal: the row goes, with a revoke popup, before the server is told.
        requireActivity().supportFragmentManager.setFragmentResultListener("favor_dialog_request_news_key", this, FavorResultListener(0, this, requireActivity()))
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

    /**
     * Saves pendingNews, if any, keeping the job in favorJob (which a revoke cancels), and clears
     * it, so the same news is never saved twice.
     */
    fun fetchPendingNews(scope: CoroutineScope?) {
        pendingNews?.let { news ->
            favorJob = favorViewModel.favorNews(news, scope)
            pendingNews = null
        }
    }

    /** Closes the revoke popup after 3000 ms, then saves the pending change. */
    class PopupDismissCoroutine(private val fragment: FavorNewsFragment) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            delay(3000L)
            withContext(Dispatchers.Main + AppScopes.handler) {
                fragment.popupWindow?.dismiss()
            }
            fragment.fetchPendingNews(null)
        }
    }

    object FragmentFactory {
        fun create(): FavorNewsFragment = FavorNewsFragment()
    }
}
