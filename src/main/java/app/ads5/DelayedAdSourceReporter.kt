package app.ads5

import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

class DelayedAdSourceReporter(private val owner: AdSourceHost, private val adInfo: ATAdInfo) {

    // Waits briefly, then forwards the chosen ad source to the owner's listener
    suspend fun report() {
        delay( 100L)
        // Header bidding is flagged only when the SDK returns exactly 1; any other value reports a
        // non-bidding source.
        val isHb = adInfo.isHeaderBiddingAdsource() == 1
        val sourceLabel = adInfo.getAdsourceId()
        val platform = adInfo.getNetworkFirmId()
        val msg = owner.sourceTag
        owner.listener?.onBidResponse(platform, sourceLabel, msg, isHb)
    }
}
