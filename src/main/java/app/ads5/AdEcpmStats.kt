package app.ads5

import android.util.Pair
import app.core.AdEventTracker
import com.anythink.core.api.ATAdInfo
import eventswitch.EventSwitch
import eventswitch.EventType
import app.ads.report.AdEventReporter

/**
 * This holds the ad type, network code and price of the last load, which reportEcpmDeviation
 * compares against.
 */
class AdEcpmStats {
    var adType: Int = 0
    var networkCode: Int = 0
    var ecpm: Double? = null

    fun recordLoad(adType: Int, atInfo: ATAdInfo, ecpmValue: Double) {
        this.adType = adType
        val networkId = atInfo.networkFirmId
        networkCode = if (networkId > 100) networkId else when (networkId) {
            1 -> 11
            2 -> 4
            3 -> 13
            6 -> 14
            13 -> 12
            28 -> 30
            33 -> 29
            48 -> 28
            50 -> 6
            57 -> 32
            59 -> 19
            else -> 26
        }
        // The stored ecpm changes only on a positive value. A non-positive load keeps the previous
        // price and reports status 2.
        if (ecpmValue > 0.0) {
            this.ecpm = ecpmValue
            AdEventTracker.reportA10(this.adType, this.networkCode, 1)
        } else {
            AdEventTracker.reportA10(this.adType, networkCode, 2)
        }
    }

    fun reportEcpmDeviation(atInfo: ATAdInfo, ecpmValue: Double) {
        val networkId = atInfo.networkFirmId
        val netCode = if (networkId > 100) networkId else when (networkId) {
            1 -> 11
            2 -> 4
            3 -> 13
            6 -> 14
            13 -> 12
            28 -> 30
            33 -> 29
            48 -> 28
            50 -> 6
            57 -> 32
            59 -> 19
            else -> 26
        }

        var deviationTier = 0
        // Nothing is reported until a positive load price has been recorded.
        if (this.ecpm != null) {
            // Prices are scaled by 1000 before tiering. For example, 1.234 against 1.240 gives
            // 1234 against 1240, a delta of 6 and tier 2.
            val scaledLocal = this.ecpm!! * 1000.0
            val scaledAd = ecpmValue * 1000.0
            val delta = Math.abs(scaledLocal - scaledAd)

            // Tier 1 means an exact match. The tier stays 0 when the scaled delta is at least
            // 20000.
            if (scaledLocal == scaledAd) deviationTier = 1
            else if (delta < 10.0) deviationTier = 2
            else if (delta < 100.0) deviationTier = 3
            else if (delta < 1000.0) deviationTier = 4
            else if (delta < 10000.0) deviationTier = 5
            else if (delta < 20000.0) deviationTier = 6

            if (EventSwitch.isEnabled(EventType.EVENT_A)) {
                val list = ArrayList<Pair<String, String>>()
                list.add(Pair("a", adType.toString()))
                list.add(Pair("b", netCode.toString()))
                // "b" is the impression's network code and "c" the one stored at load, and the two
                // can differ.
                list.add(Pair("c", networkCode.toString()))
                list.add(Pair("d", deviationTier.toString()))
                AdEventReporter.reportTestEvent("a11", list)
            }
        }
    }
}
