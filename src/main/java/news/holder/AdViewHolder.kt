/*
 * Holds a card-style native ad row that the companion loadAd fills. loadAd makes the card visible,
 * then either consumes a pending insert skip or, unless ads are disabled, asks AdController for a
 * native ad in layoutAd. That request uses an AdCallbackAdapter bound to the holder and position.
 */
package news.holder

import ad.control.AdController
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dao.NullaryDispatcher
import app.news.detail.AdCallbackAdapter
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.telrenia.android.localnews.R
import ui.binding.ItemAdStyleCardBinding as HeaderDividerBinding

class AdViewHolder(val binding: HeaderDividerBinding) : RecyclerView.ViewHolder(binding.root) {

    var ad: IRenderView? = null

    val adListener = NullaryDispatcher(this, 7)

    companion object {
        fun loadAd(holder: AdViewHolder, positionId: String) {
            val binding = holder.binding
            binding.cl.visibility = View.VISIBLE
            val skip = AdController.hasPendingInsertSkip()
            // On a skip, and also when ads are disabled, holder.ad ends up null while binding.cl
            // stays visible.
            if (skip) {
                AdController.decrementInsertCount(positionId)
                holder.ad = null
                return
            }
            val container = binding.layoutAd
            val callback = AdCallbackAdapter(holder, positionId)
            holder.ad = if (!AdController.isAdsDisabled()) {
                AdController.showNativeAd(container, positionId, R.layout.layout_ad_native_card, 0, callback)
            } else null
        }
    }
}
