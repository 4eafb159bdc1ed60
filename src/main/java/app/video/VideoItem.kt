/*
 * Video list entry pairing a news item with the player type that plays it.
 */
package app.video

import com.telrenia.android.localnews.model.News

data class VideoItem(
    val news: News,
    val videoType: PlayerType,
) : VideoListItem()
