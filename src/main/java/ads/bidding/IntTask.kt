package ads.bidding

import com.jalvator.ads.ad.data.OptAdInfoInner

/**
 * Orders bidded ads by bid price, highest first; an ad without a bid counts as 0.0.
 */
class IntTask : Comparator<OptAdInfoInner> {
    override fun compare(first: OptAdInfoInner, second: OptAdInfoInner): Int =
        compareValues(second.bidInfo?.price ?: 0.0, first.bidInfo?.price ?: 0.0)
}
