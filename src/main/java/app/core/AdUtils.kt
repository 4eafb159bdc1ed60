package app.core

import analytics2.NetworkClient
import android.content.Context
import android.util.Base64
import android.util.Log
import ads.bidding.AdCandidate
import app.ads.event.AdEvent
import app.ads.util.AdBlocker
import app.ads4.AdsContextHolder
import app.report.ReportExecutor
import app.report.ReporterHolder
import app.report.SaveEventTask
import com.anythink.core.api.ATSDK
import com.jalvator.ads.ad.data.OptAdInfoInner
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import placement.PlacementConfig

/**
 * The ad layer's shared helpers: debug switch, app version, network state, event reports,
 * report encryption and the placement data the loaders start from.
 */
object AdUtils {
    private const val TAG = "AdUtils"

    /** Turns on debug logging of the ad layer. */
    @JvmField
    @Volatile
    var enabled: Boolean = false

    @JvmField
    var versionName: String? = null

    @JvmField
    var versionCode: Int = 0

    /** Ad id to the placements that use it, as the remote config last gave it. */
    @JvmField
    @Volatile
    var placements: Map<String, MutableList<String>> = emptyMap()

    @JvmStatic
    fun loadVersionInfo(context: Context) {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = info.versionName
            @Suppress("DEPRECATION")
            versionCode = info.versionCode
        } catch (e: Exception) {
            if (enabled) Log.w(TAG, "no package info", e)
        }
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val context = AdsContextHolder.getInstance().getAppContext() ?: return false
        return NetworkClient.isNetworkAvailable(context)
    }

    /** Queues the event's parameters for upload by the shared reporter. */
    @JvmStatic
    fun reportEvent(event: AdEvent?) {
        if (event == null) return
        val params = event.toJson().toString()
        ReportExecutor.executor.execute(SaveEventTask(ReporterHolder.instance, params))
    }

    /**
     * Before a TopOn unit loads: AdMob (TopOn network firm id 2) is filtered out while the block
     * rules have matched the unit's ads too often. At SDK start (`all`) the filter is cleared.
     */
    @JvmStatic
    fun updateForbiddenNetworks(adId: String, all: Boolean) {
        val forbid = !all && AdBlocker.instance.isBlockedTooOften(adId)
        ATSDK.setFilterNetworkFirmIdList(if (forbid) listOf("2") else emptyList())
    }

    private fun cipher(mode: Int): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            mode,
            SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES"),
            IvParameterSpec("YOUR_AES_IV_16BY".toByteArray())
        )
        return cipher
    }

    /** AES (the config's key) and Base64; an empty or null text gives null. */
    @JvmStatic
    fun encryptAes(text: String?): String? {
        if (text.isNullOrEmpty()) return null
        return try {
            Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    /** The reverse of encryptAes; throws when the value is not such a text. */
    @JvmStatic
    fun decryptAes(value: String?): String? {
        if (value == null) return null
        return String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP)))
    }

    @JvmStatic
    fun applyConfigMap(map: Map<String, MutableList<String>>) {
        placements = map
    }

    /**
     * The placement's ads as load candidates: rank gives the retry order, a bid unit marks a
     * bidding ad, and an ad the block rules matched too often is marked blocked.
     */
    @JvmStatic
    fun toAdInfoList(config: PlacementConfig?): ArrayList<AdCandidate> {
        val result = ArrayList<AdCandidate>()
        if (config == null) return result
        config.items.forEachIndexed { index, item ->
            val info = OptAdInfoInner()
            info.setAdId(item.adId)
            info.setAdType(item.adType)
            info.setPlatformId(item.source)
            info.setPlacementId(config.placementId)
            info.setPlacementAdType(config.type)
            info.setConfigEcpm(item.price)
            info.setEcpm(item.price)
            info.setIndex(index)
            val blocked = if (AdBlocker.instance.isBlockedTooOften(item.adId)) 1 else 0
            val bidding = if (item.bidUnit.isNullOrEmpty()) 0 else 1
            result.add(AdCandidate(info, item.rank, blocked, bidding))
        }
        return result
    }

    /** Orders a placement's candidates by configured eCPM, highest first. */
    @JvmStatic
    fun prioritizeCandidates(placementId: String, candidates: ArrayList<AdCandidate>) {
        candidates.sortByDescending { it.adInfo.configEcpm }
    }
}
