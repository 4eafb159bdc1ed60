/*
 * Loads one native ad into a VIP guide row and picks the position id from adPosition. The adLoaded
 * flag is set before any request, so repeat calls return early while it stays true, even when the
 * attempt was skipped or ads are disabled.
 */
package news.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UiThunk
import app.widget2.RoundedIconDrawable
import ad.control.AdController
import ad.control.AdListener2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R.color
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ui.binding.VipGuideBinding

class VipAdViewHolder(
    val binding: VipGuideBinding
) : RecyclerView.ViewHolder(binding.root) {
    var adView: com.jalvator.ads.optAdApi.renderview.IRenderView? = null
    var adPosition: Int = 0
    var adLoaded: Boolean = false
    val action = UiThunk(this, 1)

    fun loadAd() {
        val guidePos = adPosition

        // Example: adPosition 0 gives NewsDetails_12Line with the guide shown; adPosition 3 gives
        // NewsDetails_followup30_3 with the guide hidden.
        val positionId =
            if (guidePos == 0) {
                "NewsDetails_12Line"
            } else {
                "NewsDetails_followup30_$guidePos"
            }

        val isVipGuideValu = guidePos == 0

        if (adLoaded) return

        if (isVipGuideValu) {
            binding.guide.updatePosition(positionId)
        } else {
            binding.guide.visibility = View.GONE
        }

        adLoaded = true
        binding.frame.background = RoundedIconDrawable(context = binding.frame.context)

        adView?.destroy()

        // A pending skip consumes this position's insert count and creates no new ad view.
        if (AdController.hasPendingInsertSkip()) {
            AdController.decrementInsertCount(positionId)
            return
        }

        // When ads are disabled, adView stays null and the frame keeps its rounded background.
        this.adView = if (AdController.isAdsDisabled()) null else
            AdController.showNativeAd(
                binding.frame, positionId, R.layout.layout_ad_native_paragraph, 1,
                object : AdListener2 {
                    override fun onAdShow(show: Boolean) {}
                    // Guide visibility is settled only once the ad loads, matching the position
                    // chosen above.
                    override fun onAdLoaded(t: OptAdInfo) {
                        if (isVipGuideValu) {
                            binding.guide.visibility = View.VISIBLE
                        } else {
                            binding.guide.visibility = View.GONE
                        }
                    }
                    override fun onAdClosed() {
                        // A closed ad swaps the rounded background for a flat c1 colour.
                        binding.frame.setBackgroundColor(ContextCompat.getColor(binding.frame.context, color.c1))
                    }
                    override fun onAdRevenue(ecpm: Double, adSource: Int) {}
                    override fun onAdReward(optAdInfo: OptAdInfo, badge: Int) {}
                }
            )
    }
}
