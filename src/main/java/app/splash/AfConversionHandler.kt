/*
 * Takes attribution conversion data for the splash screen, passes it to the ad SDK and sends
 * one-off notification reports. It then sorts the user by af_status and media_source into a stored
 * user type and MMKV flags. If the activity is still alive, it launches DeeplinkEmailCoroutine on
 * that activity's lifecycle scope to resolve deep-link parameters. Errors during sorting are
 * printed and swallowed. The closing key_gy_from flag is written for any non-empty data, even when
 * sorting throws.
 */
package app.splash

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.jalvator.ads.optAdApi.OptAdSdk
import com.tencent.mmkv.MMKV
import app.install.source.InstallSource
import kotlinx.coroutines.launch
import app.util5.DateUtils
import app.util5.InstallReferrerHelper
import app.util5.UpEventUtils
import java.lang.ref.WeakReference
import java.util.Locale

class AfConversionHandler(
    private val activity: BaseSplashActivity,
    private val activityRef: WeakReference<BaseSplashActivity>
) {
    fun onConversionData(conversionData: MutableMap<String, Any>?) {
        if (conversionData != null) {
            OptAdSdk.setAFConversionData(conversionData)
        }
        // Each one-shot flag is cleared before its report is sent, so these reports fire only
        // while the flag is still set, including for null data.
        if (NewsApplication.isDebugBuild) {
            NewsApplication.isDebugBuild = false
            UpEventUtils.reportNotificationDefActive()
        }
        if (NewsApplication.isFirstLaunch) {
            NewsApplication.isFirstLaunch = false
            UpEventUtils.reportNotificationSwitch(false)
        }
        // Null or empty data stops here, after the SDK handoff and one-shot reports but before any
        // status, user type or flag is stored.
        if (conversionData == null || conversionData.isEmpty()
        ) {
            return
        }
        try {
            var afStatus = conversionData["af_status"]?.toString() ?: ""
            val install_af = afStatus
            var media_source = conversionData["media_source"]?.toString() ?: ""
            val install_source = InstallSource.getInstallSource()
            UpEventUtils.logEventWithParams(
                "Sum_AF_CallBack", "AfStatus", install_af,
                "MideaSource", media_source,
                "InstallSource", install_source,
            )
            val campaign = conversionData["campaign"]?.toString() ?: ""
            val campaignId = conversionData["campaign_id"]?.toString() ?: ""
            UpEventUtils.saveAfCampaignData(campaign, campaignId, media_source)
            InstallSource.saveAfStatus(install_af, media_source)
            // The organic check ignores case, so "Organic" matches. The two named int media
            // sources are split off from other paid sources.
            val is_organic = afStatus.equals("organic", ignoreCase = true)
            val isIntAfStatus =
                media_source.equals("onedigitalturbine_int", ignoreCase = true) ||
                        media_source.equals("aura_int", ignoreCase = true)

            // The permission flag is set only for paid sources outside the two int names. For
            // example, media_source "aura_int" skips it, while "facebook_ads" sets it.
            if (!is_organic && !isIntAfStatus) {
                try {
                    MMKV.defaultMMKV().encode(
                        "KEY_HAS_ACCEPT_PERMISSION",
                        true
                    )
                } catch (e: Exception) {
                    e.toString()
                }
            }
            if (is_organic) {
                // The install referrer is started only when the first install time falls on today.
                val firstTime = DateUtils.getFirstInstallTime(DateUtils)
                if (DateUtils.isToday(firstTime)) {
                    InstallReferrerHelper.initInstallReferrer()
                }
                // An email or web2app source, in any case, gives user type 2 in both branches.
                // Otherwise it is 1 here and 3 in the non-organic branch.
                if (media_source.lowercase(Locale.ROOT).contains("email") || media_source.lowercase(
                        Locale.ROOT
                    ).contains("web2app")
                ) {
                    //is_email
                    UpEventUtils.saveUserType(2)
                } else {
                    //is_organic
                    UpEventUtils.saveUserType(1)
                }
            } else {
                // Any paid source whose lowercase form contains facebook also sets key_fb_user.
                if (media_source.lowercase(Locale.ROOT).contains("facebook")) {
                    try {
                        MMKV.defaultMMKV()
                            .encode("key_fb_user", true)
                    } catch (e: java.lang.Exception) {
                        e.toString()
                    }
                }
                if (media_source.lowercase(Locale.ROOT).contains("email") || media_source.lowercase(
                        Locale.ROOT
                    ).contains("web2app")
                ) {
                    //is_email
                    UpEventUtils.saveUserType(2)
                } else {
                    //is_non_organic
                    UpEventUtils.saveUserType(3)
                }
            }
            // The activity is read back through the weak reference and skipped when finishing or
            // destroyed, so the deep-link work is never started on a dead screen.
            val weakActivity = activityRef.get()
            if (weakActivity != null && !weakActivity.isFinishing && !weakActivity.isDestroyed) {
                weakActivity.lifecycleScope.launch {
                    DeeplinkEmailCoroutine(conversionData, weakActivity).invokeSuspend()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // This runs after the try block, so it is reached whether or not sorting threw.
        try {
            MMKV.defaultMMKV().encode("key_gy_from", true)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
    }
}
