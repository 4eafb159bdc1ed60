/*
 * Decides whether purchase-event analytics may run and lists the purchase event names it covers.
 * The SDK data-usage limit, the data-processing restriction and whether HorizontalRuleElement
 * loads must all allow it. Any throwable is reported through CrashGuard and gives false. Once
 * CrashGuard tracks this object, the check is skipped.
 */
package analytics

import android.content.Context
import app.crash.CrashGuard
import com.facebook.internal.Utility
import com.facebook.FacebookSdk

/**
 * Purchase event names and a crash-guarded check of the SDK state.
 */
internal object AnalyticsGate {

    @JvmStatic
    fun isEnabled(): Boolean {
        // Once CrashGuard has tracked this object, the check returns false without touching the
        // SDK.
        if (CrashGuard.isTracked(AnalyticsGate::class.java)) {
            return false
        }
        return try {
            var enabled = false
            // Requires the SDK not to be blocked for its context and Utility.isDataProcessingRestricted to return false.
            if (!FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) && !Utility.isDataProcessingRestricted) {
                // A tracked crash for HorizontalRuleElement counts as unavailable. An error thrown
                // while loading it is reported against that class and gives false, so the outer
                // catch handles only the other failures.
                val available: Boolean = if (!CrashGuard.isTracked(HorizontalRuleElement::class.java)) {
                    try {
                        // Resolved once and cached for later calls.
                        if (HorizontalRuleElement.available == null) {
                            val context: Context = FacebookSdk.getApplicationContext()
                            HorizontalRuleElement.available = HorizontalRuleElement.load(context) != null
                        }
                        HorizontalRuleElement.available ?: false
                    } catch (e: Throwable) {
                        CrashGuard.reportError(HorizontalRuleElement::class.java, e)
                        false
                    }
                } else {
                    false
                }
                if (available) {
                    enabled = true
                }
            }
            enabled
        } catch (t: Throwable) {
            CrashGuard.reportError(AnalyticsGate::class.java, t)
            false
        }
    }

    @JvmField
    val purchaseEventNames: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe",
    )
}
