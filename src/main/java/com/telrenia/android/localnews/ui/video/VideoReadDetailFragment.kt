/*
 * Shows a read video from the Intent's token and news id. Refreshing is switched off and no feed
 * is loaded.
 */
package com.telrenia.android.localnews.ui.video

import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import ui.binding.HomeVideoBinding

public class VideoReadDetailFragment : BaseVideoFragment() {
  override fun initViews() {
    eventSource = activity?.intent?.getStringExtra("intent_token") ?: ""
    enabled = false
    binding?.let { it.swipeRefresh.setEnabled(false) }
    newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
    super.initViews()
  }

  /**
   * Always false here, whatever the token or news id.
   */
  override fun isNotPushNoticeDetail(): Boolean {
    return false
  }


  override fun loadContent() {
  }
}
