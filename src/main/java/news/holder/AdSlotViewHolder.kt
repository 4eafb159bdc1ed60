/*
 * Shows a detail-page native ad in a recycled row and collapses or restores the row as the ad's
 * callbacks arrive. loadAd either consumes a pending insert skip or asks AdController for an ad
 * inside frameContainer. The listener it passes then drives resetAdLayout and hideAdLayout. Two
 * flags are shared across these calls. loaded blocks repeat loads until destroyAd clears it, and
 * rewarded, set once an ad shows, makes hideAdLayout do nothing.
 */
package news.holder

import ad.control.AdController
import ad.control.AdListener2
import ad.novamob.AdAnalytics
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dao.UiCallbackFunction
import app.util5.DeviceUtils
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ui.binding.VipGuideDialogBinding

class AdSlotViewHolder(val binding: VipGuideDialogBinding) : RecyclerView.ViewHolder(binding.root) {

    var ad: IRenderView? = null
    /**
     * Set by loadAd before any request and cleared only by destroyAd, so binding the same row
     * again does not load a second ad.
     */
    var loaded = false
    /**
     * True once an ad has shown. It is reset to false only when loadAd consumes a pending insert
     * skip.
     */
    var rewarded = false

    val adListener = UiCallbackFunction(this, 4)

    /**
     * Undoes hideAdLayout after destroying any current ad: the content container and overlay
     * become visible again and both containers return to wrap-content.
     */
    fun resetAdLayout() {
        val props = binding.contentContainer
        props.height
        binding.frameContainer.height
        ad?.destroy()
        ad = null
        binding.contentContainer.visibility = View.VISIBLE
        binding.overlayView.visibility = View.VISIBLE
        val lp = props.layoutParams
        // Both containers size to their content again after being collapsed.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        props.layoutParams = lp
        val lp2 = binding.frameContainer.layoutParams
        lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.frameContainer.layoutParams = lp2
        props.height
        binding.frameContainer.height
    }

    fun hideAdLayout() {
        // Once an ad has shown, later hide requests, including the ad reporting itself invisible,
        // leave the row as it is.
        if (rewarded) return
        ad?.destroy()
        ad = null
        val lp = binding.contentContainer.layoutParams
        // Both containers are pinned to a height of 1 before the content container is hidden;
        // resetAdLayout is what restores wrap-content.
        lp.height = 1
        binding.contentContainer.layoutParams = lp
        val lp2 = binding.frameContainer.layoutParams
        lp2.height = 1
        binding.frameContainer.layoutParams = lp2
        binding.contentContainer.height
        binding.frameContainer.height
        binding.contentContainer.visibility = View.GONE
    }

    fun destroyAd() {
        loaded = false
        ad?.destroy()
        ad = null
    }

    fun loadAd(positionId: String, showCallBack: (Boolean) -> Unit, vipGuide: Boolean) {
        // On a low-end 3G device with vipGuide set, the guide, divider and overlay are hidden and
        // nothing is loaded. loaded stays false, so every call repeats this check.
        if (vipGuide && DeviceUtils.isLowEnd3gDevice()) {
            binding.guideView.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
            binding.overlayView.visibility = View.GONE
            return
        }
        if (loaded) return
        loaded = true
        if (AdAnalytics.shouldShowAdPlaceholder()) {
            resetAdLayout()
        }
        // A pending skip uses up this slot: the position's insert count is decremented and no ad
        // is requested. rewarded is cleared first so that the collapse at the end is not blocked.
        if (AdController.hasPendingInsertSkip()) {
            rewarded = false
            AdController.decrementInsertCount(positionId)
            ad = null
        } else {
            ad = AdController.showDetailNativeAd(binding.frameContainer, positionId, object : AdListener2 {
                override fun onAdReward(info: OptAdInfo, code: Int) {
                }

                override fun onAdShowing(optAdInfo: OptAdInfo) {
                    rewarded = true
                    showCallBack(true)
                    // The guide strip appears with the ad only when vipGuide is false, and it is
                    // pointed at the same positionId.
                    if (!vipGuide) {
                        binding.guideView.visibility = View.VISIBLE
                        binding.dividerView.visibility = View.VISIBLE
                        binding.guideView.updatePosition(positionId)
                    } else {
                        binding.guideView.visibility = View.GONE
                        binding.dividerView.visibility = View.GONE
                    }
                }

                override fun onAdEnded() {
                    resetAdLayout()
                }

                override fun onPriceReported(price: Double, code: Int) {
                }

                override fun onAdVisibilityChanged(isVisible: Boolean) {
                    // Only a change to invisible is handled: the caller gets showCallBack(false)
                    // before the row is collapsed.
                    if (!isVisible) {
                        showCallBack(false)
                        hideAdLayout()
                    }
                }
            })
        }
        // Also runs when showDetailNativeAd returns null, so a slot without an ad collapses to the
        // 1-pixel layout unless an earlier ad set rewarded.
        if (ad == null) hideAdLayout()
    }
}
