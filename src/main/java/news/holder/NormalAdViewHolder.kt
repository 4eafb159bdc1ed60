/*
 * Shows a native ad in a list row and resizes the row around it. loadAd asks AdController for a
 * view, or consumes a pending insert skip, and collapses the row to one pixel when nothing comes
 * back. AdEventListener then shows the VIP guide on load, collapses the row on a failed show, and
 * reopens it when an ad closes or a delayed ad becomes ready. adLoaded guards collapse, so a
 * loaded ad is not squeezed.
 */
package news.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ad.control.AdController
import ad.control.AdListener2
import ad.novamob.AdAnalytics
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ui.binding.ItemAdStyleNormalBinding

class NormalAdViewHolder(
    val binding: ItemAdStyleNormalBinding
) : RecyclerView.ViewHolder(binding.root) {
    var adView: com.jalvator.ads.optAdApi.renderview.IRenderView? = null
    /**
     * onAdLoaded sets this to true, and only the skip path in loadAd sets it back to false; while
     * it is true, collapseAdLayout does nothing.
     */
    var adLoaded: Boolean = false
    /** Destroys the current ad view; adapters call it when the row is recycled or released. */
    val adCallback: () -> Unit = {
        adView?.destroy()
        adView = null
    }

    fun loadAd(positionId: String, isGuide: Boolean) {
        // With no ad shown yet, the VIP guide and its line stay hidden until onAdLoaded decides.
        if (binding.layoutAd.childCount <= 0 || adView == null) {
            binding.vipGuideView.visibility = View.GONE
            binding.lineVip.visibility = View.GONE
        }
        if (AdAnalytics.shouldExpandAdLayout()) {
            expandAdLayout()
        }

        // A pending skip consumes one insert count for this position instead of requesting an ad.
        if (AdController.hasPendingInsertSkip()) {
            adLoaded = false
            AdController.decrementInsertCount(positionId)
            adView = null
        } else {
            adView = AdController.showNativeAdNormal(
                binding.layoutAd,
                positionId,
                AdEventListener(positionId, this),
                isGuide
            )
        }

        if (adView == null) {
            collapseAdLayout()
        }
    }

    /**
     * Any current ad is destroyed first, so callers must load again afterwards, as onDelayReady
     * does.
     */
    fun expandAdLayout() {
        val current = binding.content.height
        val frame = binding.layoutAd.height

        adView?.destroy()
        adView = null

        // 关键：展开时把容器变回 visible
        binding.content.apply {
            visibility = View.VISIBLE
        }

        binding.line.visibility = View.VISIBLE

        // WRAP_CONTENT undoes the one-pixel height set by collapseAdLayout.
        binding.content.layoutParams = binding.content.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.layoutAd.layoutParams = binding.layoutAd.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val currentAfter = binding.content.height
        val frameAfter = binding.layoutAd.height
    }

    fun collapseAdLayout() {
        // This is skipped once an ad has loaded, so a late failed show cannot hide a loaded ad.
        if (!adLoaded) {
            // 清空旧 View
            adView?.destroy()
            adView = null

            // 容器高度压到 1
            binding.content.layoutParams = binding.content.layoutParams.apply {
                height = 1
            }
            binding.layoutAd.layoutParams = binding.layoutAd.layoutParams.apply {
                height = 1
            }

            val currentAfter = binding.content.height
            val frameAfter = binding.layoutAd.height

            // 最后隐藏
            binding.content.visibility = View.GONE
        }
    }

    class AdEventListener(
        private val positionId: String,
        private val holder: NormalAdViewHolder
    ) : AdListener2 {

        override fun onAdShow(show: Boolean) {
            if (!show) {
                holder.collapseAdLayout()
            }
        }

        override fun onAdLoaded(t: OptAdInfo) {
            holder.adLoaded = true

            // 先显示上边线
            holder.binding.line.visibility = View.VISIBLE

            when {
                // The match is case-insensitive: Home_First or home_first gets the guide, but
                // Detail_First falls to the else branch.
                positionId.endsWith("_First", true) && positionId != "Detail_First" -> {
                    holder.binding.lineVip.visibility = View.VISIBLE
                    holder.binding.vipGuideView.visibility = View.VISIBLE
                    holder.binding.line.visibility = View.VISIBLE
                    holder.binding.vipGuideView.updatePosition(positionId)
                }

                else -> {
                    // 隐藏 Guide
                    holder.binding.vipGuideView.visibility = View.GONE
                    holder.binding.line.visibility = View.VISIBLE
                    holder.binding.lineVip.visibility = View.GONE

                }
            }
        }

        /** An ad loaded after this slot found none: the slot opens again and shows it. */
        override fun onDelayReady() {
            // Posting queues the work on the row view; then the layout reopens and loads again
            // with the guide flag set.
            holder.itemView.post {
                holder.expandAdLayout()
                holder.loadAd(positionId, true)
            }
        }

        override fun onAdClosed() {
            // Reopens the row and destroys the closed ad view.
            holder.expandAdLayout()
        }

        override fun onAdRevenue(ecpm: Double, adSource: Int) {}

        override fun onAdReward(optAdInfo: OptAdInfo, badge: Int) {}
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
