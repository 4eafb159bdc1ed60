package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import app.home.ViewEventHandler
import app.media.MediaHomeViewModel
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import ui.binding.HomeVideoBinding

class VideoMediaHomeDetailFragment : BaseVideoFragment() {

  private val viewModel by viewModels<MediaHomeViewModel>()
  var mediaId = 0

  override fun initViews() {
    eventSource = activity?.intent?.getStringExtra("intent_token") ?: ""
    // The token is set on the view model before any load starts.
    viewModel.channel = eventSource
    // Defaults to 0 when absent; that value is still passed to loadNewsFeed.
    mediaId = activity?.intent?.getIntExtra("intent_media_id", 0) ?: 0
    newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
    super.initViews()
  }

  override fun setupListeners() {
    super.setupListeners()
    binding?.swipeRefresh?.setEnabled(false)
    viewModel.newsLiveData.observe(this) { ViewEventHandler(this, 14)(it) }
  }

  override fun isNotPushNoticeDetail(): Boolean {
    if (eventSource.isEmpty() && newsId == 0L) return true
    return false
  }

  override fun loadContent() {
    // A news id without a token skips the feed load, as in VideoFavorDetailFragment.
    if (eventSource.isEmpty() && newsId != 0L) return
    viewModel.loadNewsFeed(mediaId, 1)
  }
}
