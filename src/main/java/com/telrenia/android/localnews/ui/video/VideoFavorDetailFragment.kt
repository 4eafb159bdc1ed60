/*
 * Shows favourited videos in the shared video pager. The token and news id are read from the
 * hosting activity's Intent before super.initViews() runs. The token also becomes the view model's
 * channel, and its news stream is handed to UiCallbackHandler. Pull-to-refresh is switched off.
 */
package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import app.ui.callbacks2.UiCallbackHandler
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import ui.binding.HomeVideoBinding
import app.callbacks2.FavorNewsViewModel

class VideoFavorDetailFragment : BaseVideoFragment() {
  private val viewModel by viewModels<FavorNewsViewModel>()
  override fun initViews() {
    eventSource = activity?.intent?.getStringExtra("intent_token") ?: ""
    viewModel.channel = eventSource
    newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
    super.initViews()
  }

  override fun setupListeners() {
    super.setupListeners()
    binding?.swipeRefresh?.setEnabled(false)
    viewModel.newsLiveData.observe(this) { UiCallbackHandler(this, 13)(it) }
  }

  override fun isNotPushNoticeDetail(): Boolean {
    if (eventSource.isEmpty() && newsId == 0L) return true
    return false
  }

  override fun loadContent() {
    // With no token but a news id set, no feed page is requested.
    if (eventSource.isEmpty() && newsId != 0L) return
    viewModel.loadNewsFeed(1)
  }
}
