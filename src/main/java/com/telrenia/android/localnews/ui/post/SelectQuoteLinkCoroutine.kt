/*
 * Shows the quoted item on PostActivity's screen. It hides the picture list and link button, then
 * binds the news to the video view or to the news view, with the activity's quote click handler as
 * the delete action.
 */
package com.telrenia.android.localnews.ui.post

import androidx.core.view.isVisible
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum

class SelectQuoteLinkCoroutine(
    private val activity: PostActivity,
    private val linkType: Int,
    private val news: News
){
    suspend fun invokeSuspend() {
        val binding = activity.binding
        binding.listPic.isVisible = false
        val quoteNews = binding.viewLinkNews
        val quoteVideo = binding.viewLinkVideo
        val submit = binding.mbLink
        val callback = activity.onQuoteClick
        // Exactly one quote view ends visible: the Video type goes to the video view, and every
        // other linkType falls to the news view.
        when (linkType) {
            ObjTypeEnum.Video.type -> {
                submit.isVisible = false
                quoteVideo.isVisible = true
                quoteNews.isVisible = false
                quoteVideo.bindVideo(news, showDelete = callback)
            }
            else -> {
                submit.isVisible = false
                quoteVideo.isVisible = false
                quoteNews.isVisible = true
                quoteNews.bindNews(news, showDelete = callback)
            }
        }
    }
}
