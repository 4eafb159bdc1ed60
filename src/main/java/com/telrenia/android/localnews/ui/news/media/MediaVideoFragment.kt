/*
 * Shows a video news list for one media id taken from the fragment arguments, backed by
 * MediaHomeViewModel. onReady clears the feed and requests it, and the load, refresh and load-more
 * hooks send the same request. Results arrive through newsLiveData, observed in bindEvents. A tap
 * opens VideoDetailActivity with the item passed as JSON.
 */
package com.telrenia.android.localnews.ui.news.media

import android.content.Intent
import androidx.fragment.app.viewModels
import app.media.MediaHomeViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoMediaHomeDetailFragment
import ui.binding.FragmentNewsVideoListBinding

class MediaVideoFragment : NewsVideoListFragment() {
    /**
     * Read once on first use; requireArguments throws if the fragment has no arguments bundle.
     */
    private val initialPage: Int by lazy {
        requireArguments().getInt("ex_media_id", 20)
    }

    val viewModel: MediaHomeViewModel by viewModels()

    override fun onReady() {
        viewModel.resetFeed()
        viewModel.loadNewsFeed(initialPage, 1)
    }

    override fun loadData() {
        viewModel.loadNewsFeed(initialPage, 1)
    }

    override fun refreshData() {
        viewModel.loadNewsFeed(initialPage, 1)
    }

    override fun loadMore() {
        viewModel.loadNewsFeed(initialPage, 1)
    }

    override fun onNewsClick(news: News) {
        // A tap after the view binding is gone does nothing.
        val binding = binding ?: return
        val context = binding.root.context
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_json", app.util.GsonProvider.getGson().toJson(news))
        intent.putExtra("intent_media_id", initialPage)
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_detail_fragment", VideoMediaHomeDetailFragment::class.java.name)
        context.startActivity(intent)
    }

    override fun bindEvents() {
        viewModel.newsLiveData.observe(this) {
            (binding as FragmentNewsVideoListBinding?)?.swipeRefresh?.isRefreshing = false
            when {
                it.isNullOrEmpty() -> {
                    // A null or empty result turns off load-more before the error view is shown.
                    loadMoreListener.loadEnabled = false
                    showErrorView(null)
                }
                else -> {
                    showNewsList()
                    adapter.setNews(it)
                }
            }
        }
    }
}
