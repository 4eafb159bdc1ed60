/*
 * Holds a VIP guide row whose visibility and spacing are driven by ad callbacks. VipAdListener
 * edits the holder's binding directly. A loaded ad lays out the divider lines according to the
 * placement, a shown ad expands the root to wrap its content, and a hidden ad collapses the root
 * to zero height. The holder also owns a Handler bound to the main looper, so its messages are
 * handled on the UI thread.
 */
package news.holder

import ad.control.AdListener2
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dao.FragmentArgSupplier
import app.news.detail.FragmentMessageHandler
import app.util5.dpToPx
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ui.binding.VipGuideBinding3

class VipViewHolder(val binding: VipGuideBinding3) : RecyclerView.ViewHolder(binding.root) {
    var billingClient: IRenderView? = null
    val retryAction = FragmentArgSupplier(this, 4)

    val handler = Handler(Looper.getMainLooper(), FragmentMessageHandler(this, 1))

    class VipAdListener(
        val holder: VipViewHolder,
        val placement: String
    ) : AdListener2 {
        override fun onAdReward(adInfo: OptAdInfo, i: Int) {}

        override fun onAdLoaded(adInfo: OptAdInfo) {
            // Placements ending in _First, in any case, show the guide with both lines and a 6 dp
            // bottom spacer without margins. Other placements hide the guide and the top line and
            // turn the bottom line into a 1 dp divider inset by 16 dp on each side.
            if (placement.endsWith("_First", true)) {
                with(holder.binding) {
                    lineTop.visibility = View.VISIBLE
                    vipGuideView.visibility = View.VISIBLE
                    lineBottom.visibility = View.VISIBLE
                    // The existing params are changed in place without being set again.
                    lineBottom.layoutParams.apply {
                        this.height = dpToPx(6).toInt()
                        if (this is ConstraintLayout.LayoutParams) {
                            this.setMargins(0, 0, 0, 0)
                        }
                    }
                    vipGuideView.updatePosition(placement)
                }
            } else {
                holder.binding.vipGuideView.visibility = View.GONE
                holder.binding.lineBottom.visibility = View.VISIBLE
                holder.binding.lineBottom.layoutParams.apply {
                    this.height = dpToPx(1).toInt()
                    if (this is ConstraintLayout.LayoutParams) {
                        this.setMargins(dpToPx(16).toInt(), 0, dpToPx(16).toInt(), 0)
                    }
                }
                holder.binding.lineTop.visibility = View.GONE
            }
        }

        override fun onAdShow() {
            holder.binding.root.isVisible = true
            // The params are reassigned after being edited, so the wrap-content height takes
            // effect on the next layout.
            holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        override fun onAdRevenue(revenue: Double, type: Int) {}

        override fun onAdVisibilityChanged(isVisibility: Boolean) {
            if (!isVisibility) {
                // A zero height combined with GONE fully collapses the row, and onAdShow reverses
                // both. A change to visible does nothing here.
                holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                    this.height = 0
                }
                holder.binding.root.isGone = true
            }
        }

    }
}
