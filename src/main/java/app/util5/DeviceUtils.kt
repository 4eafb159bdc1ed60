/*
 * Gathers device facts from Build, ActivityManager and resources, and classifies the device as
 * low-end by total RAM and by a fixed list of model rules. Memory is read once and cached in a
 * field, and several results are held in lazy values for the life of the process. The low-end
 * verdict is also saved to KvStore, so later launches reuse it. It also opens the wireless
 * settings screen and reports keyguard state.
 */
package app.util5

import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication

object DeviceUtils {

    /** Whether the VIP purchase can be offered: the app's billing client is connected (not here). */
    fun isVipPurchaseAvailable(): Boolean = pay.BillingClientWrapper.billingClient.isReady

    /**
     * -1.0 marks "not read yet", and it stays -1.0 if no ActivityManager is available.
     */
    private var cachedMemoryGb: Double = -1.0
    fun getTotalMemoryGb(): Double {
        // A 0.0 reading is treated like unread, so it is retried on the next call.
        if (cachedMemoryGb == -1.0 || cachedMemoryGb == 0.0) {
            val activityManager = NewsApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (activityManager != null) {
                val memInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memInfo)
                // Converts bytes to GiB: 3221225472 bytes gives 3.0.
                cachedMemoryGb = memInfo.totalMem / (1024.0 * 1024.0 * 1024.0)
            }
        }

        return cachedMemoryGb
    }

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the platform's own dimension by name. getIdentifier returns 0 when it is
        // absent, which yields a height of 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }
    /**
     * Buckets total RAM into a label. 1.5 gives "2G", and exactly 2.0 also gives "2G" because the
     * first branch wins. 2.5 gives "2_3G", and 3.0 and above give "3G". A -1.0 reading falls into
     * "2G".
     */
    fun getNetworkTier() = getTotalMemoryGb().let { memoryTotal ->
        when {
            memoryTotal <= 2 -> {
                "2G"
            }

            memoryTotal in 2.0..<3.0 -> {
                "2_3G"
            }

            else -> {
                "3G"
            }
        }
    }
    fun isLowMemoryDevice(): Boolean {
        // The bound is inclusive, so exactly 2.0 GB counts as low memory.
        return getTotalMemoryGb() <= 2.0
    }
    fun isMemoryUnder3Gb(): Boolean {
        // Also inclusive, so exactly 3.0 GB returns true.
        return getTotalMemoryGb() <= 3.0
    }
    /**
     * A rule matched against the running device's Build fields. reason is descriptive only and
     * plays no part in matching.
     */
    class BadDeviceRule(
        val brands: List<String> = emptyList(),
        val manufacturers: List<String> = emptyList(),
        val devices: List<String> = emptyList(),
        val models: List<String> = emptyList(),
        val products: List<String> = emptyList(),
        val reason: String
    ) {
        fun matches(): Boolean {

            // Any single field match is enough. Each entry is a case-insensitive substring test,
            // so "blu" also matches any brand that merely contains it. Empty lists contribute
            // nothing.
            return (
                    brands.any { Build.BRAND.contains(it, ignoreCase = true) } ||
                            manufacturers.any { Build.MANUFACTURER.contains(it, ignoreCase = true) } ||
                            devices.any { Build.DEVICE.contains(it, ignoreCase = true) } ||
                            models.any { Build.MODEL.contains(it, ignoreCase = true) } ||
                            products.any { Build.PRODUCT.contains(it, ignoreCase = true) }
                    )
        }
    }
    /**
     * Starts from Build.DISPLAY, replaces it with the model when one exists, then prefixes the
     * trimmed manufacturer. For example, manufacturer "motorola" with model "moto g pure" gives
     * "motorola moto g pure".
     */
    private val lazyBrandName = lazy {
        var result = Build.DISPLAY
        val model = Build.MODEL
        if (!TextUtils.isEmpty(model)) {
            result = model
        }
        val manufacturer = Build.MANUFACTURER
        if (!TextUtils.isEmpty(manufacturer)) {
            // The <= ' ' predicate strips spaces and control characters from both ends.
            result = manufacturer.trim { it <= ' ' } + " " + result
        }
        return@lazy result
    }
    /**
     * Devices treated as low-end whatever their measured memory. Matching any one rule makes
     * isLowEnd3gDevice true.
     */
    private val lowMemoryDevices: List<BadDeviceRule> = listOf(
        /* motorola ellis (moto g pure)(2.9-3.0G)(2635) */
        BadDeviceRule(
            listOf("motorola"),
            listOf("motorola"),
            listOf("ellis"),
            listOf("ellis_vzw", "ellis_retail", "ellis_t"),
            listOf("moto g pure"),
            "motorola ellis (moto g pure)(2.9-3.0G)(2635)"
        ),
        /* Blu View 5 Pro(4.0-4.1G) (179) /
          Blu B131DL(3.0-3.1G)/Blu B130DL(1.9-2.0G)(251) /
          Blu G33(1.9-2.0G)/Blu G33(3.0-3.1G)(200) /
          Blu B140DL(2.9-3.0G)(198) */
        BadDeviceRule(
            listOf("blu"),
            listOf("blu"),
            listOf("b170d", "b131dl", "b130dl", "g0892", "b140dl"),
            listOf("b170d", "b131dl", "b130dl", "g33", "b140dl"),
            listOf("b170d", "b131dl", "b130dl", "g33", "b140dl"),
            "Blu View 5 Pro(4.0-4.1G)(179), Blu B131DL(3.0-3.1G) / Blu B130DL(1.9-2.0G)(251), Blu G33(1.9-2.0G) / Blu G33(3.0-3.1G)(200), Blu B140DL(2.9-3.0G)(198)"
        ),
        /* AT&T U319AA(1.9 – 2.0G)(72) /
          AT&T Calypso® 4(2.9 – 3.0G)(7)
        */
        BadDeviceRule(
            listOf("att"),
            listOf("att"),
            listOf("u319aa", "u380aa"),
            listOf("u319aa", "u380aa"),
            listOf("u319aa", "u380aa"),
            "AT&T U319AA(1.9 \u2013 2.0G)(72), AT&T Calypso\u00ae 4(2.9 \u2013 3.0G)(7)"
        ),

        /* Cloud (TruConnect) Stratus_C7(1.9 – 2.0G)(160)  /
          Cloud_Mobile Stratus_C8(2.9-3.0G)(133)
        */
        BadDeviceRule(
            listOf("cloud_mobile"),
            listOf("cloud_mobile"),
            listOf("stratus_c7", "stratus_c8"),
            listOf("stratus_c7", "stratus_c8"),
            listOf("stratus_c7", "stratus_c8"),
            "Cloud (TruConnect) Stratus_C7(1.9 \u2013 2.0G)(160), Cloud_Mobile Stratus_C8(2.9-3.0G)(133)"
        ),

        /* T-Mobile REVVL V(2.9 – 3.0G)(75)
        */
        BadDeviceRule(
            listOf("t-mobile"),
            listOf("t-mobile"),
            listOf("newcastle"),
            listOf("newcastle"),
            listOf("tmrvl4g"),
            "T-Mobile REVVL V(2.9 \u2013 3.0G)(75)"
        )
    )

    val manufacturer: String get() = Build.MANUFACTURER
    fun brand(): String = Build.BRAND
    val device: String get() = Build.DEVICE
    val product: String get() = Build.PRODUCT
    val model: String get() = Build.MODEL
    val deviceRules: List<BadDeviceRule> get() = lowMemoryDevices

    /**
     * These lazy values keep their first computed result for the life of the process, unlike the
     * functions they wrap.
     */
    val lazyMemoryInfo = lazy { getTotalMemoryGb() }
    val lazyStatusBar = lazy { getStatusBarHeight(NewsApplication.getInstance()) > 0 }
    val lazyScreenInfo = lazy { getScreenSize(NewsApplication.getInstance()) }
    /**
     * Evaluated at most once, since Build fields do not change while the app runs.
     */
    private val lazyIsLowEnd = lazy {
        lowMemoryDevices.any { it.matches() }
    }
    fun openWirelessSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS).apply {
            // Opens settings only if some activity resolves the intent. Otherwise nothing happens
            // and adLaunch is left unchanged.
            if (resolveActivity(context.packageManager) != null) {
                // Needed because context may be an Application rather than an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityLifecycleListener.adLaunch = true
                context.startActivity(this)
            }
        }
    }

    val lazyNetwork = lazy { getNetworkTier() }
    fun isKeyguardLocked(context: Application): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.isKeyguardSecure
        keyguardManager.isKeyguardLocked
        keyguardManager.isDeviceLocked
        keyguardManager.isDeviceSecure
        return keyguardManager.isKeyguardLocked
    }

    fun getBrandName(): String {
        return lazyBrandName.value
    }

    fun isLowEnd3gDevice(): Boolean {
        // hasKey is checked first because getBoolean's false default cannot tell a stored false
        // from a missing entry.
        if (KvStore.hasKey("mmkv_key_low_3g_device")) {
            return KvStore.getBoolean("mmkv_key_low_3g_device", false)
        }

        // Either condition suffices: 2.8 GB of RAM, or a matching rule on a 4 GB device, both give
        // true.
        val isLowEnd = isMemoryUnder3Gb() || lazyIsLowEnd.value
        // Once stored, later calls and later launches return this value without re-checking memory
        // or rules.
        KvStore.putBoolean(key = "mmkv_key_low_3g_device", value = isLowEnd)

        return isLowEnd
    }
}
