/*
 * Loads a single video's recommendation feed into a BaseVideoFragment screen. loadContent starts
 * LoadNewsFeedCoroutine on the RecommendVideoViewModel's scope with the current newsId. The
 * videoItems observer hands each emitted list to setNewsList.
 */
package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.video2.RecommendVideoViewModel
import app.video2.LoadNewsFeedCoroutine
import app.util5.AppScopes
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoSingleDetailFragment : BaseVideoFragment() {

    private val viewModel: RecommendVideoViewModel by viewModels()

    override fun setupListeners() {
        super.setupListeners()
        viewModel.videoItems.observe(this) {
            setNewsList(it)
        }
    }

    override fun isNotPushNoticeDetail(): Boolean {
        return eventSource.isEmpty()
    }

    override fun loadContent() {
        // Skips loading when enabled is false and a news id is set; with newsId 0 it goes on
        // whatever enabled is.
        if (!enabled && newsId != 0L) return
        val model = viewModel
        if (model.needRefresh) {
            // Start a new load only when no earlier one is still running.
            val job = model.loadingJob
            if (job == null || !job.isActive) {
                // The job is stored on the view model so a later call sees it is still active; it
                // runs on the IO dispatcher with AppScopes.handler added to its context.
                model.loadingJob = model.viewModelScope.launch(
                    Dispatchers.IO + AppScopes.handler
                ) { LoadNewsFeedCoroutine(model, newsId) }
            }
        }
    }
}
