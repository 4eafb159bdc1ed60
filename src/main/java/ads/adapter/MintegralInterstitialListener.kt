/*
 * Serves three unrelated roles, chosen by which constructor built it. It forwards Mintegral
 * interstitial callbacks to a MintegralInterstitialAdapter. It handles the install-referrer result
 * and records it in the Facebook SDK's app-event preferences. It applies a list of Lottie trim
 * paths to a Path. The only state is owner, and each method casts owner to the type its role
 * expects, so a method works only on an instance built by the matching constructor.
 */
package ads.adapter

import android.content.Context
import android.graphics.Path
import android.os.RemoteException
import ads.helper.AdValidator
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.utils.Utils
import com.facebook.FacebookSdk
import com.facebook.internal.InstallReferrerUtil
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

class MintegralInterstitialListener private constructor(val owner: Any?) :
    NewInterstitialListener, InstallReferrerStateListener {

    constructor(adapter: MintegralInterstitialAdapter) : this(
        adapter as Any?
    )

    constructor(client: InstallReferrerClient, listener: InstallReferrerUtil.Callback) : this(
        client as Any?
    )

    /**
     * Starts with an empty list, so applyTrimPaths on such an instance makes no changes.
     */
    constructor() : this(ArrayList<TrimPathContent>())

    /**
     * Campaign success is ignored; the load is reported only after resources finish loading.
     */
    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
    }

    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        (owner as MintegralInterstitialAdapter).let {
            // The id goes into the same loadedAdIds set that MintegralAppOpenAd checks before
            // loading.
            it.adId?.let { adId -> AdValidator.getMintegralAdapter()?.loadedAdIds?.add(adId) }
            it.reportLoaded()
        }
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, msg: String?) {
        (owner as MintegralInterstitialAdapter).let {
            val adId = it.adId
            if (adId != null) {
                // On resource failure, show and show failure the id is removed, so it can be
                // requested again.
                AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(adId)
            }
            it.reportError(-1, msg)
        }
    }

    override fun onAdShow(ids: MBridgeIds?) {
        (owner as MintegralInterstitialAdapter).let {
            val adId = it.adId
            if (adId != null) {
                AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(adId)
            }
            it.reportShowResult(14, 14)
        }
    }

    override fun onShowFail(ids: MBridgeIds, error: String?) {
        (owner as MintegralInterstitialAdapter).let {
            val adId = it.adId
            if (adId != null) {
                AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(adId)
            }
            // Example message: "adId = <unit id from ids> | <error>". Unlike the other callbacks,
            // ids is non-null here.
            it.reportFailure(-1, "adId = ${ids.unitId} | $error")
        }
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        (owner as MintegralInterstitialAdapter).reportClick()
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        (owner as MintegralInterstitialAdapter).reportClose()
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // The body is skipped when CrashShieldHandler marks this object as crashing, and any
        // Throwable is passed to handleThrowable instead of propagating.
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // On RemoteException the connection is closed and the method returns early,
                    // skipping the referrer flag below.
                    val response: ReferrerDetails = try {
                        (owner as InstallReferrerClient).installReferrer
                    } catch (e: RemoteException) {
                        try {
                            (owner as InstallReferrerClient).endConnection()
                        } catch (_: Exception) {
                        }
                        return
                    }
                    val referrerUrl = response.installReferrer
                    // The referrer is stored only when it contains "fb" or "facebook". The
                    // is_referrer_updated flag is set on any OK response.
                    if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                        FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).edit().putString("install_referrer", referrerUrl).apply()
                    }
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit().putBoolean("is_referrer_updated", true).apply()
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    // Mode 0 equals Context.MODE_PRIVATE. An unsupported feature still marks the
                    // referrer as updated, but stores no referrer.
                    FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        0
                    ).edit().putBoolean("is_referrer_updated", true).apply()
                }
            }
            // The connection is closed after any response code, including codes with no branch.
            // Errors while closing are ignored.
            try {
                (owner as InstallReferrerClient).endConnection()
            } catch (_: Exception) {
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    fun applyTrimPaths(path: Path) {
        val list = owner as ArrayList<*>
        // Walks the list from last to first and skips null or hidden items. Example: start 25, end
        // 75, offset 90 become 0.25, 0.75 and 0.25.
        for (i in list.size - 1 downTo 0) {
            val item = list[i] as TrimPathContent?
            if (item != null && !item.isHidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    (item.start.value as Float) / 100.0f,
                    (item.end.value as Float) / 100.0f,
                    (item.offset.value as Float) / 360.0f
                )
            }
        }
    }
}
