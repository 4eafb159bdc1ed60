package ads.bidding

import adextra.AdConfigResult
import com.jalvator.ads.optBean.net.AdPlacementData

/**
 * Builds the rule that a bid request of one placement is sent under.
 */
object PushTimeUtils {

    /** The rule carries only the placement and the ad type of the request. */
    fun buildRequest(rank: Int, placementId: String): AdPlacementData.AdPlacementRule {
        val rule = AdPlacementData.AdPlacementRule()
        rule.adExtraInfo = AdConfigResult().apply {
            this.placementId = placementId
            this.rank = rank
        }
        return rule
    }
}
