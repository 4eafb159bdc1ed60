/*
 * Removes from a video list fragment's adapter every common news item whose media id matches the
 * block event, keeps all other items in their order and redraws the list.
 */
package com.telrenia.android.localnews.ui.base

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment

internal fun filterBlockedMedia(
    fragment: NewsVideoListFragment,
    event: BlockMediaEvent
) {
    // Media video fragments keep their list as it is.
    if (fragment is MediaVideoFragment) {
        return
    }
    val list = mutableListOf<NewsModel>()
    fragment.adapter.items.toMutableList().forEach {
        if (it is NewsModel.CommonNewsItem) {
            if (event.mediaId != it.news.mediaId) {
                list.add(it)
            }
        } else {
            list.add(it)
        }
    }
    fragment.adapter.setNews(list)
}
