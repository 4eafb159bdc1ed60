/*
 * List entries, either a media item named by its mediaName or a category named by its string.
 */
package com.telrenia.android.localnews.model

sealed class FollowedMedia(
    val name: String
) {
    data class MediaItem(val newsMedia: NewsMedia) : FollowedMedia(newsMedia.mediaName)
    data class MediaCategory(val category: String) : FollowedMedia(category) {
        var isFirst: Boolean = false
    }
}
