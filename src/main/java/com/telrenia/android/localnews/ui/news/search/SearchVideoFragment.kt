/*
 * Shows video search results and shares the activity's SearchViewModel with the other search tabs.
 * A keyword change stores the key, refreshes and enables pull-to-refresh. Every load path calls
 * getSearchVideo with the current key. The result observer stops the spinner and fills the list,
 * or shows the loading view. A click opens VideoDetailActivity with the news as JSON, the view
 * model's videoToken and the key.
 */
package com.telrenia.android.localnews.ui.news.search

import android.content.Context
import android.content.Intent
import androidx.fragment.app.activityViewModels
import app.util.GsonProvider
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import ui.binding.FragmentNewsVideoListBinding
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoSearchDetailFragment
import app.news.search.SearchViewModel

class SearchVideoFragment : NewsVideoListFragment() {
    private var mSearchKey = ""
    private val mViewModel by activityViewModels<SearchViewModel>()
    override fun onReady() {
        // onReady, loadData and refreshData pass true, while loadMore passes false.
        mViewModel.getSearchVideo(mSearchKey, true)
    }

    override fun loadData() {
        mViewModel.getSearchVideo(mSearchKey, true)
    }

    override fun refreshData() {
        mViewModel.getSearchVideo(mSearchKey, true)
    }

    override fun loadMore() {
        mViewModel.getSearchVideo(mSearchKey, false)
    }

    /**
     * The detail screen gets the news as Gson JSON, the current token and key, and the detail
     * fragment by class name.
     */
    override fun onNewsClick(news: News) {
        val context: Context = requireActivity()
        val searchKey = mSearchKey
        val token = mViewModel.videoToken
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_json", GsonProvider.getGson().toJson(news))
        intent.putExtra("intent_token", token)
        intent.putExtra("intent_search_key", searchKey)
        intent.putExtra("intent_detail_fragment", VideoSearchDetailFragment::class.java.name)
        context.startActivity(intent)
    }

    override fun bindEvents() {
        // The first keyword turns on pull-to-refresh, so refreshing takes place only after a key
        // has arrived.
        mViewModel.searchKeyword.observe(this) {
            mSearchKey = it
            refreshData()
            (binding as FragmentNewsVideoListBinding?)?.swipeRefresh?.isEnabled = true
        }
        mViewModel.videoResult.observe(this) { newsResult: List<NewsModel>? ->
            (binding as FragmentNewsVideoListBinding?)?.swipeRefresh?.isRefreshing = false
            when {
                // A null list and an empty list both go to the else branch. showNewsList and
                // setNews run only when there is at least one item.
                !newsResult.isNullOrEmpty() -> {
                    showNewsList()
                    adapter.setNews(newsResult)
                }

                else -> {
                    // The no-network view's retry refreshes the search.
                    showLoadingView()
                }
            }
        }
    }
}
