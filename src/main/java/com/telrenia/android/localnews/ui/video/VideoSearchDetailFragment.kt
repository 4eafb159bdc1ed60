/*
 * Runs a video search inside a BaseVideoFragment screen. initViews copies the token, search key
 * and news id from the activity intent into fields and the SearchViewModel before the base setup
 * runs. loadContent then requests videos for the key, and the results reach the videoResult
 * observer.
 */
package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import app.interaction.ClickListenerDispatcher
import app.news.search.SearchViewModel
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment

class VideoSearchDetailFragment : BaseVideoFragment() {

    private val viewModel: SearchViewModel by viewModels()
    private var searchKey: String = ""

    override fun initViews() {
        eventSource = activity?.intent?.getStringExtra("intent_token") ?: ""
        searchKey = activity?.intent?.getStringExtra("intent_search_key") ?: ""
        viewModel.videoToken = eventSource
        newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        super.initViews()
    }

    override fun setupListeners() {
        super.setupListeners()
        viewModel.videoResult.observe(this) {
            ClickListenerDispatcher(this, 25).invoke(it)
        }
    }

    override fun isNotPushNoticeDetail(): Boolean {
        return eventSource.isEmpty() && newsId == 0L
    }

    override fun loadContent() {
        // Returns early only when there is no token but there is a nonzero news id, so a plain
        // search with id 0 still loads.
        if (eventSource.isEmpty() && newsId != 0L) return
        viewModel.getSearchVideo(searchKey, false)
    }

}
