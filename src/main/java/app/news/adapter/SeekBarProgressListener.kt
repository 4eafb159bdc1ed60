/*
 * Seek bar listener for a video page. During a user drag it shows a current/total time label and
 * seeks the player. On each progress change with a player and a news item, a video longer than 600
 * seconds is reported once per newsId through a request launched on the IO dispatcher. Touch start
 * and stop set holder.isSeeking and swap the control bar for the time label and the larger seek
 * bar mode.
 */
package app.news.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import androidx.media3.ui.PlayerView
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.home.DispatchHandler
import app.util5.AppScopes
import app.util5.dpToPx
import app.video.VideoTemplateLoader
import app.widget2.SeekBarMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeekBarProgressListener(
    private val playerView: PlayerView,
    private val adapter: VideoPagerAdapter,
    private val holder: VideoPagerAdapter.ExoVideoViewHolder
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            playerView.player?.let {
                // Both values are divided by 1000 before formatting; since seekTo below takes
                // milliseconds, progress is read as milliseconds.
                val totalTime = adapter.formatDuration(it.duration.toFloat() / 1000f)
                val currentTime = adapter.formatDuration(progress.toFloat() / 1000f)
                val s = currentTime + "/" + totalTime
                // Spans split at currentTime.length, so the separator and the total share the
                // dimmer color.
                val color = SpannableString(s).apply {
                    // 设置第一段颜色为白色
                    setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        0,
                        currentTime.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // 设置第二段颜色为 #80FFFFFF
                    setSpan(
                        ForegroundColorSpan(Color.argb(128, 255, 255, 255)),
                        currentTime.length,
                        s.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.videoTime.text = color
                it.seekTo(progress.toLong())
            }
        }

        //region 统计视频时长大于10分钟
        playerView.player?.let { player ->
            holder.news?.let { news ->
                val duration = (player.duration.toFloat() / 1000f).toInt()
                if (duration > 600) {
                    // Checking and adding to videoIds makes the report happen once per newsId for
                    // the life of that set.
                    if (!VideoTemplateLoader.videoIds.contains(news.newsId)) {
                        VideoTemplateLoader.videoIds.add(news.newsId)
                        // This new scope is not tied to the view, so the request keeps running
                        // after the page is gone; AppScopes.handler is added to its context.
                        CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                            FeatureManager.requestWithDefaults<Any?>(
                                ClientHolder.instance,
                                FeatureManager.createRequestFlow(ClientHolder.instance, VideoErrorReporter(news, duration)),
                                { DispatchHandler(news, 21)(it) },
                                null
                            )
                        }
                    }
                }
            }
        }
        //endregion
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Set before the layout changes and cleared first thing in onStopTrackingTouch.
        holder.isSeeking = true
        seekBar?.let {
            holder.binding.apply {
                commonAction.root.visibility = View.GONE // 隐藏控制栏
                videoTime.visibility = View.VISIBLE // 显示时间文字
                seekbar.setMode(SeekBarMode.LARGE)

                divider.layoutParams.height = dpToPx(5).toInt() // 设置新的高度
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Restores the normal control layout as the mirror of onStartTrackingTouch; the player
        // already seeked during the drag.
        holder.isSeeking = false
        seekBar?.let {
            holder.binding.apply {
                videoTime.visibility = View.GONE // 隐藏时间文字
                commonAction.root.visibility = View.VISIBLE // 显示控制栏
                seekbar.setMode(SeekBarMode.NORMAL)

                divider.layoutParams.height = dpToPx(5).toInt() // 设置新的高度


                val progress = seekBar.progress
                val max = seekBar.max
            }
        }
    }
}
