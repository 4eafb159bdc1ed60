/*
 * Shows a pushed video from the Intent's token and news id, with no feed loading.
 */
package com.telrenia.android.localnews.ui.video

import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment

class VideoPushNoticeDetailFragment : BaseVideoFragment() {
  override fun initViews() {
    eventSource = activity?.intent?.getStringExtra("intent_token") ?: ""
    newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
    super.initViews()
  }

  override fun loadContent() {
  }
}
