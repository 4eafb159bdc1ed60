/*
 * Handles Handler messages for one of three targets, chosen by the kind given at construction.
 * Kind 0 updates a NewsContentHtmlFragment's audio progress bar and time text, then posts the next
 * update a second later. Kind 1 fills a VipViewHolder's native ad slot from the message's ad id,
 * or collapses the slot. Any other kind reloads a PreferenceFragment's category news when an event
 * is pending. The target is cast on every message, so the kind must match the target passed in.
 */
package app.news.detail

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import ad.control.AdController
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import news.holder.VipViewHolder

class FragmentMessageHandler(private val target: Any, private val kind: Int) :
    Handler.Callback {
    /**
     * The branch depends only on kind, never on msg.what; only kind 0 returns true, and the others
     * fall through to false.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> {
                val holder = target as NewsContentHtmlFragment
                holder.run {
                    val binding = voiceBinding ?: return true
                    val exoPlayer = player
                    if (exoPlayer != null && exoPlayer.isPlaying) {

                        val progress = exoPlayer.currentPosition.toLong()
                        val setDate = Date(progress)
                        // UTC keeps Date(ms) an elapsed time, so 65,400 ms formats as 01:05; a
                        // local zone with a half-hour offset would shift the minutes.
                        val time = SimpleDateFormat("mm:ss").apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.format(setDate)
                        val processProgress = exoPlayer.currentPosition
                        // Whole seconds for the progress bar, e.g. 65,400 ms gives 65.
                        val bfb = processProgress / 1000
                        binding.playProgress.progress = bfb.toInt()
                        val sanInfo = "$time/$placeholderTime"
                        binding.timeText.text = sanInfo
                        // The next update is scheduled one second later; nothing is scheduled when
                        // the player is not playing or the binding is null.
                        handler2.postDelayed({
                            updateProgressbar()
                        }, 1000)
                    }
                }
                return true
            }
            1 -> {
                val nativeAdsId = msg.obj as? String
                val bl = nativeAdsId?.isNotEmpty()
                if (bl == true) {
                    val holder = target as VipViewHolder
                    // While a skip is pending, this id's insert count is decremented and no ad is
                    // shown.
                    if (AdController.hasPendingInsertSkip()) {
                        AdController.decrementInsertCount(adId = nativeAdsId)
                        holder.billingClient = null
                    } else {
                        holder.billingClient = AdController.showNativeAdNormal(
                            holder.binding.frame,
                            nativeAdsId,
                            VipViewHolder.VipAdListener(holder, nativeAdsId),
                            false
                        )
                    }
                    // Collapse the slot when no ad is shown
                    if (holder.billingClient == null) {
                        val layoutParams: ViewGroup.LayoutParams =
                            holder.binding.root.getLayoutParams()
                        // Zero height together with GONE removes the space of the empty slot.
                        layoutParams.height = 0
                        holder.binding.root.setLayoutParams(layoutParams)
                        holder.binding.root.visibility = View.GONE
                    }
                }

            }
            else -> {
                val holder = target as PreferenceFragment
                holder.run {
                    if (resumed) {
                        // Removing first keeps at most one delayed message 1 in the queue.
                        handler.removeMessages(1)
                        handler.sendEmptyMessageDelayed(1, 50)
                    } else if (pendingEvents.poll() != null) {
                        emptyView?.visibility = View.GONE
                        resumed = true
                        adapter?.submitList(mutableListOf())
                        viewModel.isFirstCityLoad = true
                        (this.binding as ui.binding.FragmentPreferenceNewsBinding?)?.swipeRefresh?.isRefreshing = true
                        this.category?.let { viewModel.loadCategoryNews(it, 0) }
                        handler.removeMessages(1)
                        handler.sendEmptyMessageDelayed(1, 50)
                    }
                }
            }
        }
        return false
    }
}
