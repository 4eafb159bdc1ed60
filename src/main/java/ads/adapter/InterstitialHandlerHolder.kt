/*
 * Holds exactly one Mintegral interstitial handler, either the bid or the plain one, chosen by the
 * constructor used. The other field stays null, so callers test which one is present.
 */
package ads.adapter

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler

class InterstitialHandlerHolder {
    @JvmField val interstitialHandler: MBNewInterstitialHandler?
    @JvmField val bidInterstitialHandler: MBBidNewInterstitialHandler?

    constructor(mbBidInterstitialHandler: MBBidNewInterstitialHandler) {
        interstitialHandler = null
        bidInterstitialHandler = mbBidInterstitialHandler
    }

    constructor(mbInterstitialHandler: MBNewInterstitialHandler) {
        interstitialHandler = mbInterstitialHandler
        bidInterstitialHandler = null
    }
}
