/*
 * Builds AdMob ad requests, turns paid-event values into an eCPM paired with a source code, and
 * starts the Mobile Ads SDK once. Both request builders attach an AdMob network extras bundle.
 * Both also add "nometa" targeting when the app manager reports Meta as disabled. buildEcpmResult
 * picks its branch from getSourceCode and reports how a cached eCPM compares with the paid value.
 * initAds is guarded by the shared initialized flag.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import android.util.Pair

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.jalvator.ads.optUtils.AdmobEcpmUtil

import ads.helper.AdInfo
import app.core.AdEventTracker
import app.ads.report.AdEventReporter
import adsdk.AdAppManager
import eventswitch.EventType
import eventswitch.EventSwitch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

//==============================================================================
// 广告相关工具方法
//==============================================================================
object AdUtils {

    /**
     * Once-only guard for initAds. It flips to true on the first call, and nothing in this object
     * resets it.
     */
    @JvmField
    val initialized = AtomicBoolean(false)

    /**
     * result picks the collapsible position: 2 is top, 1 is bottom, and 0 adds no collapsible
     * keys. Any other nonzero value gets a request id but no position.
     */
    @JvmStatic
    fun createAdRequest(result: Int, floorEcpmCent: String): AdRequest {
        val extras = Bundle()
        when (result) {
            2 -> extras.putString("collapsible", "top")
            1 -> extras.putString("collapsible", "bottom")
            0 -> {
            }
        }
        if (result != 0) {
            extras.putString("collapsible_request_id", UUID.randomUUID().toString())
        }
        // An empty floor leaves "rusd" out. Any other text is passed through without checking.
        if (floorEcpmCent.isNotEmpty()) {
            extras.putString("rusd", floorEcpmCent)
        }
        val builder = AdRequest.Builder()
        if (!AdAppManager.getInstance().isMetaEnabled()) {
            builder.addCustomTargeting("nometa", "1")
        }
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        return builder.build()
    }

    /**
     * Equivalent to createAdRequest with result 0.
     */
    @JvmStatic
    fun createBasicAdRequest(floorEcpmCent: String): AdRequest {
        val extras = Bundle()
        if (floorEcpmCent.isNotEmpty()) {
            extras.putString("rusd", floorEcpmCent)
        }
        val builder = AdRequest.Builder()
        if (!AdAppManager.getInstance().isMetaEnabled()) {
            builder.addCustomTargeting("nometa", "1")
        }
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        return builder.build()
    }

    /**
     * For source code 11 with a zero value, it returns a cached or looked-up eCPM. Otherwise it
     * returns valueMicros / 1000 and, when info holds a cached eCPM, reports how closely the two
     * agree.
     */
    @JvmStatic
    fun buildEcpmResult(
        adValue: AdValue,
        info: EcpmExtractor
    ): AdInfo {
        val precisionType = adValue.precisionType
        val valueMicros = adValue.valueMicros
        val currencyCode: String = adValue.currencyCode
        // Match grade sent as property c: 1 when exact, 2 when under 10 apart, 0 at 100 or more.
        // It stays 3 for a gap from 10 up to 100.
        var r = 3

        // 判断precisionType
        val level = when (precisionType) {
            // Types 1 to 3 pass through unchanged. Anything else becomes level 0, which is used
            // only for reportCountA3.
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }

        val ja = getSourceCode(info.cachedAdSourceId as String)

        // The cached or looked-up value returned in this branch is used as is, without the /1000
        // scaling applied below.
        if (ja == 11 && valueMicros == 0L) {
            val cachedEcpm = info.ecpm as Double?
            val result: Double
            // 使用单元缓存etcm
            if (cachedEcpm != null) {
                result = cachedEcpm
                AdEventTracker.reportCountA3(1, level)
            } else {
                result = AdmobEcpmUtil.getInstance().getEcpm(info.cachedAdId as String)
                // 判断是否获取到ecpm
                if (result > 0.0) {
                    AdEventTracker.reportCountA3(2, level)
                } else {
                    AdEventTracker.reportCountA3(3, level)
                }
            }
            return AdInfo(result, ja)
        } else {
            // 数据上报
            val cachedEcpm = info.ecpm as Double?
            if (cachedEcpm != null) {
                // 上报ecmp
                val ecmp = cachedEcpm * 1000
                // A cached 1.5 scales to 1500. A valueMicros of 1505 is 5 away, so r becomes 2,
                // while 1550 is 50 away and leaves r at 3.
                val micros = valueMicros.toDouble()
                if (ecmp == micros) {
                    r = 1
                } else {
                    val abs = Math.abs(ecmp - micros)
                    if (abs < 10.0) {
                        r = 2
                    } else if (!(abs < 100.0)) {
                        r = 0
                    }
                }
                val adId = info.cachedAdId as String
                val adSourceId = info.cachedAdSourceId as String
                if (EventSwitch.isEnabled(EventType.EVENT_A)) {
                    val props = ArrayList<Pair<String, String>>()
                    props.add(Pair("a", adId))
                    props.add(Pair("b", adSourceId))
                    props.add(Pair("c", r.toString()))
                    AdEventReporter.reportTestEvent(
                        "a2",
                        props
                    )
                }
            }
            // Rounded to six decimals, half up, so 1500 micros gives 1.5. This runs whether or not
            // a cached eCPM was compared above.
            val admobCurrentEcpm = BigDecimal(valueMicros).divide(
                BigDecimal(1000),
                6,
                RoundingMode.HALF_UP
            ).toDouble()
            return AdInfo(admobCurrentEcpm, ja)
        }
    }

    @JvmStatic
    fun initAds(context: Context) {
        // getAndSet is atomic, so when callers race, only one sees false and initializes.
        if (!initialized.getAndSet(true)) {
            MobileAds.initialize(context)
            GlobalScope.launch { AppMuteCoroutine() }
        }
    }

    /**
     * Several ids share a code, and any id not listed gives 4.
     */
    @JvmStatic
    fun getSourceCode(adSourceId: String): Int {
        return when (adSourceId) {
            "11198165126854996598", "10568273599589928883" -> 11
            "1215381445328257950" -> 38
            "3525379893916449117", "4069896914521993236" -> 6
            "1063618907739174004", "1328079684332308356" -> 9
            "1357746574408896200", "6250601289653372374" -> 14
            "1953547073528090325", "4692500501762622185" -> 12
            "7681903010231960328", "6325663098072678541", "8468954295581492586" -> 13
            "4970775877303683148", "7069338991535737586" -> 10
            else -> 4
        }
    }
}
