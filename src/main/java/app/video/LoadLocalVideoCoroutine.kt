/*
 * Builds a one-item video list from the fragment's initial news and chooses a player from the
 * video id. It then publishes the list to the fragment on the main thread. Any failure, including
 * one in the main-thread update, is caught and printed rather than thrown.
 */
package app.video

import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLocalVideoCoroutine(
    val fragment: BaseVideoFragment,
) {
    suspend fun load() {
        runCatching {
            // With no initial news, nothing is loaded and the refresh indicator is left untouched.
            fragment.initialNews?.also { news ->
                val newsList = ArrayList<VideoItem>()
                var index = 0
                // YouTube links play in a WebView, everything else in ExoPlayer.
                if (news.videoId.contains("www.youtube")) {
                    newsList += VideoItem(news, PlayerType.WEBVIEW)
                } else {
                    newsList += VideoItem(news, PlayerType.EXOPLAYER)
                }
                withContext(Dispatchers.Main) {
                    fragment.setNewsList(newsList)
                    fragment.binding?.apply {
                        // Index 0 is the only item; false jumps there without a scroll animation.
                        viewPager.setCurrentItem(index, false)
                        swipeRefresh.isRefreshing = false
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
