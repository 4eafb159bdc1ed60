package ads.adapter2

import android.util.Pair
import app.ads.report.AdEventReporter
import app.core.AdEventTracker
import com.tradplus.ads.base.bean.TPAdInfo
import eventswitch.EventSwitch
import eventswitch.EventType

/**
 * Holds the ad type, network code and price of the last TradPlus load, which
 * reportEcpmDeviation compares the impression price against.
 */
class EcpmReporter {
    var adType: Int = 0
    var networkCode: Int = 0
    var ecpm: Double? = null

    fun recordLoad(adType: Int, info: TPAdInfo?, ecpmValue: Double) {
        this.adType = adType
        networkCode = AdHelper.networkFirmIdToType(info?.adNetworkId ?: "")
        // Only a positive price is kept; otherwise the previous one stays and status 2 is sent.
        if (ecpmValue > 0.0) {
            this.ecpm = ecpmValue
            AdEventTracker.reportA10(this.adType, networkCode, 1)
        } else {
            AdEventTracker.reportA10(this.adType, networkCode, 2)
        }
    }

    fun reportEcpmDeviation(info: TPAdInfo?, ecpmValue: Double) {
        val loadEcpm = this.ecpm ?: return
        val netCode = AdHelper.networkFirmIdToType(info?.adNetworkId ?: "")
        // Prices are scaled by 1000 before tiering: tier 1 is an exact match, 0 a delta of 20000 or more.
        val scaledLocal = loadEcpm * 1000.0
        val scaledAd = ecpmValue * 1000.0
        val delta = Math.abs(scaledLocal - scaledAd)
        val deviationTier = when {
            scaledLocal == scaledAd -> 1
            delta < 10.0 -> 2
            delta < 100.0 -> 3
            delta < 1000.0 -> 4
            delta < 10000.0 -> 5
            delta < 20000.0 -> 6
            else -> 0
        }
        if (EventSwitch.isEnabled(EventType.EVENT_A)) {
            val list = ArrayList<Pair<String, String>>()
            list.add(Pair("a", adType.toString()))
            list.add(Pair("b", netCode.toString()))
            list.add(Pair("c", networkCode.toString()))
            list.add(Pair("d", deviationTier.toString()))
            AdEventReporter.reportTestEvent("a11", list)
        }
    }
}
