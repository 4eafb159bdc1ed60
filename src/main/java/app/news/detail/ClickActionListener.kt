/*
 * Routes one click to an action chosen by mode, casting target and extra to the types that mode
 * expects; a listener built with a mismatched trio throws on the cast. Mode 0 toggles the
 * article's audio player. Modes 1 to 3 mark a news item read, restyle its holder and forward the
 * click. Any other mode retries a failed network load on the safety report screen.
 */
package app.news.detail

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import app.util.CountryNewsFilter
import app.util5.DeviceUtils
import app.newsfeed.hot.ReadStatusViewHolder
import app.widget2.NoNetworkView
import app.loadmore.ClickEventType
import news.holder.NewsItemHolder
import news.holder.NormalNewsViewHolder
import ui.binding.LayoutVoicePlayerBinding

class ClickActionListener(
    val mode: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment = target as NewsContentHtmlFragment
                val player = fragment.player
                player?.let {
                    if (player.isPlaying) {
                        player.pause()
                    } else {
                        // When playback has reached the end, it rewinds to 0 and clears the
                        // progress bar first, so pressing play restarts the audio instead of
                        // ending at once.
                        if (player.currentPosition >= player.duration) {
                            player.seekTo(0)
                            (extra as LayoutVoicePlayerBinding).playProgress.progress = 0
                        }
                        fragment.player?.play()
                    }
                }
            }
            1 -> {
                val news = target as News
                // The read flag is set before the holder restyles so that applyReadColor sees the
                // new value; modes 2 and 3 keep the same order with their own holder types.
                news.isRead = 1
                val holder = extra as NewsItemHolder
                holder.applyReadColor(news)
                holder.onClickLister.invoke(view, news, ClickEventType.CLICK_NEW)
            }
            2 -> {
                val news = target as News
                news.isRead = 1
                val holder = extra as NormalNewsViewHolder
                holder.bindReadState(news)
                holder.onClickLister.invoke(view, news, ClickEventType.CLICK_NEW)
            }
            3 -> {
                val news = target as News
                news.isRead = 1
                val holder = extra as ReadStatusViewHolder
                holder.bindReadStatus(news)
                holder.onClickLister.invoke(view, news, ClickEventType.CLICK_NEW)
            }
            else -> {
                val noNetworkView = target as NoNetworkView
                val isConnected = CountryNewsFilter.isNetworkConnected(noNetworkView.context)
                val activity = extra as SafetyReportActivity
                // With no connection, the activity is flagged isPendingRecreate and the user is
                // sent to the wireless settings screen instead of loading reports.
                if (isConnected) {
                    noNetworkView.setVisibility(View.GONE)
                    activity.startLoadingReports()
                } else {
                    activity.isPendingRecreate = true
                    DeviceUtils.openWirelessSettings(activity)
                }
            }
        }
    }
}
