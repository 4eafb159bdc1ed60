package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import app.home.ViewEventHandler
import app.media.MediaHomeViewModel
import app.video.VideoItem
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
    viewModel.newsLiveData.observe(this) {
      ViewEventHandler(this, 14)(it)
      // The medium's videos open on the one tapped in its list, once; one tapped on a later page, when that page has come.
      val index = adapter.videoItems.indexOfFirst { item -> (item as? VideoItem)?.news?.newsId == newsId }
      if (hasNewsId && index < 0 && viewModel.needRefresh) viewModel.loadingJob?.invokeOnCompletion { loadContent() }
      else if (hasNewsId) {
        hasNewsId = false
        binding?.viewPager?.setCurrentItem(index.coerceAtLeast(0), false)
      }
    }
  }

  /** No token: the medium's videos load from the first page (a list's page token would start after that page). */
  override fun isNotPushNoticeDetail(): Boolean {
    if (eventSource.isEmpty()) return true
    return false
  }

  override fun loadContent() {
    viewModel.loadNewsFeed(mediaId, 1)
  }
}
