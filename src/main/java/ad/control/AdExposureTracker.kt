/*
 * Decides when an ad holder in a RecyclerView loads its ad as items are bound. trackAdExposure
 * drops repeat calls for the same adapter position, then handles a NormalAdViewHolder carrying one
 * of four ad item types, or an AdViewHolder carrying a NewsModel.AdCardItem. For these it applies
 * a time throttle and loads only when enabled and either the placement id changed or more than a
 * second passed. The public fields carry that state between calls.
 */
package ad.control

import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.model.LotteryMixedItem
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.SmallNews

import news.holder.AdViewHolder
import news.holder.NormalAdViewHolder

class AdExposureTracker(tag: String) {
    /**
     * Set before any throttling, so a position skipped by the 400 ms check is not retried until
     * some other position is seen in between.
     */
    var lastPosition: Int = -1
    var lastReportedPosition: Int = -1
    /**
     * Placement id of the last load; the same id loads again only when more than 1000 ms have
     * passed.
     */
    var lastPositionId: String = ""
    /**
     * While false no ad loads, but the position and time fields still advance.
     */
    var enabled: Boolean = false
    /**
     * Epoch millis of the previous qualifying call; -1 makes the first interval large enough to
     * pass both checks.
     */
    var lastExposureTime = -1L

    public fun trackAdExposure(holder: RecyclerView.ViewHolder, bean: Any) {
        try {
            val position = holder.bindingAdapterPosition
            holder.toString()
            if (lastPosition == position) {
                return
            }
            lastPosition = position
            // Exposures closer than 400 ms to the previous one are ignored
            if (holder is NormalAdViewHolder) {
                if (bean is NewsModel.AdItem) {
                    val item: NewsModel.AdItem = bean
                    val now = System.currentTimeMillis()
                    val interval = now - lastExposureTime
                    // Stored before the 400 ms test, so each call is measured against the one just
                    // before it: after a first call at 0 ms, calls at 300 and 600 ms are both
                    // skipped.
                    lastExposureTime = now
                    if (interval < 400) {
                        return
                    }
                    // Example: id a loads at 1000 ms; a again at 1600 ms gives an interval of 600,
                    // past the throttle but not above 1000 with the same id, so there is no load;
                    // id b at 1600 ms would load.
                    if (enabled && (lastPositionId != item.positionId || interval > 1000)) {
                        lastPositionId = item.positionId
                        holder.loadAd(item.positionId, true)
                    }
                    lastReportedPosition = position
                } else if (bean is ParagraphModel.AdItem) {
                    val item: ParagraphModel.AdItem = bean
                    val now = System.currentTimeMillis()
                    val interval = now - lastExposureTime
                    lastExposureTime = now
                    if (interval < 400) {
                        return
                    }
                    val positionId = item.positionId
                    if (enabled && (lastPositionId != positionId || interval > 1000)) {
                        lastPositionId = item.positionId
                        holder.loadAd(item.positionId, true)
                    }
                    lastReportedPosition = position
                } else if (bean is SmallNews.AdItem) {
                    val item: SmallNews.AdItem = bean
                    val now = System.currentTimeMillis()
                    val interval = now - lastExposureTime
                    lastExposureTime = now
                    if (interval < 400) {
                        return
                    }
                    if (enabled && (lastPositionId != item.positionId || interval > 1000)) {
                        lastPositionId = item.positionId
                        holder.loadAd(item.positionId, true)
                    }
                    lastReportedPosition = position
                } else if (bean is LotteryMixedItem.AdItem) {
                    val item: LotteryMixedItem.AdItem = bean
                    val now = System.currentTimeMillis()
                    val interval = now - lastExposureTime
                    lastExposureTime = now
                    if (interval < 400) {
                        return
                    }
                    if (enabled && (lastPositionId != item.positionId || interval > 1000)) {
                        lastPositionId = item.positionId
                        holder.loadAd(item.positionId, true)
                    }
                    lastReportedPosition = position
                }
            } else if (holder is AdViewHolder) {
                if (bean is NewsModel.AdCardItem) {
                    val item: NewsModel.AdCardItem = bean
                    val now = System.currentTimeMillis()
                    val interval = now - lastExposureTime
                    lastExposureTime = now
                    if (interval < 400) {
                        return
                    }
                    if (enabled && (lastPositionId != item.positionId || interval > 1000)) {
                        lastPositionId = item.positionId
                        AdViewHolder.loadAd(holder, item.positionId)
                    }
                    lastReportedPosition = position
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
