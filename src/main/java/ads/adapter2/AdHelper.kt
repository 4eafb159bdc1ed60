/*
 * Estimates and normalises TradPlus eCPM values and reads per-unit strategy files from app assets.
 * getEcpm2 either takes the reported price or probes one by asking TPResult.handleMix to rank the
 * unit against dummy entries of known eCPM. buildEcpmResult turns that price and an impression's
 * TPAdInfo into an AdInfo. unitIdSet is shared by readStrategyFile and shouldUseLocalStrategy, so
 * a unit stops qualifying for its local strategy once its file has been read.
 */
package ads.adapter2

import adsdk.AdAppManager
import android.content.Context
import android.text.TextUtils
import ads.helper.AdInfo
import com.tradplus.ads.base.bean.MixAdInfo
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.mgr.TPResult
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

object AdHelper {

    /**
     * Finds where handleMix stops ranking adId first. The first loop moves a 1000-wide window
     * upward until a dummy entry outranks the unit. Each later pass narrows it to the probes next
     * to the unit. Any throwable yields 0.0.
     */
    private fun calcEcpmByBinarySearch(
        helper: AdHelper,
        adId: String
    ): Double {
        var max: Double
        var min: Double
        var current: Double
        try {
            var eCPMIndex: Int
            val tpResult = TPResult()
            val mixAdInfos: MutableList<MixAdInfo?> = java.util.ArrayList<MixAdInfo?>()
            val targetMixAdInfo = MixAdInfo()
            targetMixAdInfo.setAdUnitId(adId)
            mixAdInfos.add(targetMixAdInfo)
            min = 0.0
            max = 1000.0
            // 逐步抬高上限，直到该广告单元不再排在首位
            while (true) {
                // Entries pile up across passes: if the unit still ranks first against 1000 but
                // not against 2000, the loop exits with min 1000 and max 2000.
                val mixAdInfo = MixAdInfo()
                mixAdInfo.setEcpm(max)
                mixAdInfos.add(mixAdInfo)
                if (adId != tpResult.handleMix(mixAdInfos)[0].getAdUnitId()) {
                    break
                }
                max += 1000.0
                min += 1000.0
            }

            current = 0.0
            var interval = max - min
            // 在区间内按十等分逐步逼近价格
            while (interval > 0.001) {
                val newMixAdInfos: MutableList<MixAdInfo?> = java.util.ArrayList<MixAdInfo?>()
                newMixAdInfos.clear()
                val defMixAdInfo = MixAdInfo()
                defMixAdInfo.setAdUnitId(adId)
                newMixAdInfos.add(defMixAdInfo)
                // Eleven probes at min + i * interval / 10, e.g. 1000, 1100, ..., 2000.
                val decrease = interval / 10.0
                for (i in 0 until 11) {
                    val newMixAdInfo = MixAdInfo()
                    newMixAdInfo.setEcpm(i * decrease + min)
                    newMixAdInfos.add(newMixAdInfo)
                }

                val list = tpResult.handleMix(newMixAdInfos)

                eCPMIndex = -1
                for (i in list.indices) {
                    if (adId == list[i].getAdUnitId()) {
                        eCPMIndex = i
                        break
                    }
                }
                // If the unit is not found, the last midpoint is returned, which is 0.0 on the
                // first pass; ranking above every probe returns max, and below every probe returns
                // min.
                if (eCPMIndex < 0 || eCPMIndex > list.size - 1) {
                    break
                } else if (eCPMIndex == 0) {
                    return max
                } else if (eCPMIndex == list.size - 1) {
                    return min
                }
                // The neighbours become the new bounds, so each pass leaves one step until the
                // width is 0.001 or less.
                min = list[eCPMIndex + 1].getEcpm()
                max = list[eCPMIndex - 1].getEcpm()
                interval = max - min

                current = (min + max) / 2
            }
        } catch (e: Throwable) {
            current = 0.0
        }
        return current
    }

    /**
     * Type 11 is probed first and falls back to the reported ecpm; other types use the reported
     * ecpm and probe only when it is missing, unparseable or zero.
     */
    fun getEcpm2(tpAdInfo: TPAdInfo?): Double =
        if (tpAdInfo == null || TextUtils.isEmpty(tpAdInfo.tpAdUnitId)) {
            0.0
        } else if (networkFirmIdToType(tpAdInfo.adNetworkId) == 11) {
            calcEcpmByBinarySearch(AdHelper, tpAdInfo.tpAdUnitId).let {
                if (it == 0.0) {
                    tpAdInfo.ecpm?.toDoubleOrNull() ?: 0.0
                } else {
                    it
                }
            }
        } else {
            val price = tpAdInfo.ecpm?.toDoubleOrNull() ?: 0.0
            if (price == 0.0) {
                calcEcpmByBinarySearch(AdHelper, tpAdInfo.tpAdUnitId)
            } else {
                price
            }
        }


    /**
     * Filled whether or not the read succeeds.
     */
    private val unitIdSet = HashSet<String>()

    /**
     * "19" and "50" both give 6; any unlisted id, "" included, gives 26.
     */
    fun networkFirmIdToType(networkFirmId: String): Int {
        return when (networkFirmId) {
            "1" -> 11
            "2" -> 4
            "7" -> 12
            "18" -> 14
            "19" -> 6
            "23" -> 13
            "48" -> 29
            "50" -> 6
            "57" -> 19
            else -> 26
        }
    }

    /**
     * Null when no directory is configured, the read fails, or nothing is left after trailing
     * newlines and all double quotes are removed.
     */
    fun readStrategyFile(context: Context, unitId: String): String? {
        val cacheDir =
            AdAppManager.getInstance().sdkConfig?.tradplusLocalStrategyDir?.takeIf { it.isNotBlank() }
                ?: return null
        unitIdSet.add(unitId)
        val filePath = "$cacheDir${File.separator}$unitId"
        val result = try {
            context.assets.open(filePath)
                .bufferedReader()
                .use { it.readText().trimEnd('\n') }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return result.filterNot { it == '\"' }.takeIf { it.isNotEmpty() }
    }

    fun buildEcpmResult(price: Double, tpAdInfo: TPAdInfo?): AdInfo {
        val typeNetwork = networkFirmIdToType(tpAdInfo?.adNetworkId ?: "")
        var ecpmPrecision: Double = if (tpAdInfo != null) {
            try {
                tpAdInfo.ecpm?.toDouble() ?: 0.0
            } catch (e: Throwable) {
                e.printStackTrace()
                0.0
            }
        } else {
            0.0
        }
        when (tpAdInfo?.ecpmPrecision) {
            "estimated", "exact", "publisher_defined" -> Unit
        }
        // Only a Long paid_valueMicros is used: 1234567 becomes 1234.567, to six decimals, rounded
        // half-up.
        if (typeNetwork == 4) {
            tpAdInfo?.impPaidData?.run {
                try {
                    val level = this["paid_precision"]
                    val micros = this["paid_valueMicros"]
                    val value = micros as? Long
                    when (level) {
                        1, 2, 3 -> Unit
                    }
                    if (value != null) {
                        ecpmPrecision = BigDecimal(value)
                            .divide(BigDecimal(1_000), 6, RoundingMode.HALF_UP)
                            .toDouble()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else if (typeNetwork == 11 && price > 0) {
            ecpmPrecision = price
        }

        // eCPM为0的兜底策略
        val finalPrice = if (ecpmPrecision <= 0.0 && price > 0) price else ecpmPrecision

        // An ecpm of 0.0 with a price of 2.5 yields 2.5.
        return AdInfo(finalPrice, typeNetwork)
    }

    fun shouldUseLocalStrategy(unitId: String): Boolean =
        AdAppManager.getInstance().sdkConfig?.tradplusLocalStrategyDir.orEmpty()
            .isNotBlank() && unitId !in unitIdSet

}
