/*
 * Loads and shows a Mintegral interstitial through either the bid handler or the plain handler,
 * chosen by whether exMap's x9Kp2mQ7wN entry is non-blank. load refuses with -2006 when provider
 * 14 is not a MintegralBidAdapter, or when adId is already in the Mintegral adapter's loadedAdIds.
 * show, destroy and AdShowListener remove the id from that set again. destroy also finishes any
 * Mintegral activity still on top.
 */
package ads.adapter

import android.app.Activity
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.jalvator.ads.admanager.log.AdLog
import adsdk.AdAppManager
import ads.mediation.AdEventListener
import ads.mediation.InterstitialAdapter
import ads.helper.AdManager
import ads.helper.AdValidator
import app.ads4.AdsContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MintegralInterstitialAdapter(mListener: AdEventListener) : InterstitialAdapter(mListener) {

    var adName: String? = null

    @JvmField var interstitialHandler: InterstitialHandlerHolder? = null

    var adId: String? = null


    override fun load(adId: String, exMap: HashMap<String, Any?>) {
        this.adId = adId
        // adName falls back to adId when the entry is absent or is not a String.
        adName = exMap["a7Gd1nM4qX"] as? String ?: adId
        val adPlatform = AdManager.getBiddingTokenProvider(14)
        if (adPlatform !is MintegralBidAdapter) {
            reportError(-2006, "load Interstitial exception, platformId= 14 error: adPlatform error adId: $adId")
            return
        }
        // adId is a non-null parameter here, so this duplicate check always runs.
        adId?.let {
            if (AdValidator.getMintegralAdapter()?.loadedAdIds?.contains(it) == true) {
                reportError(
                    -2006,
                    "load Interstitial exception, platformId= 14 error: ad has loaded adId: $adId"
                )
                return
            }
        }
        val context = AdsContextHolder.instance.appContext
        val bidResponse = exMap["x9Kp2mQ7wN"]?.toString() ?: ""
        // A blank value such as "  " counts as no bid and selects the plain handler.
        val isBid = bidResponse.isNotBlank()
        if (isBid) {
            interstitialHandler =
                InterstitialHandlerHolder(MBBidNewInterstitialHandler(context, "", adId).apply {
                    setInterstitialVideoListener(MintegralInterstitialListener(this@MintegralInterstitialAdapter))
                    // Mute is read from sdkConfig once per load; later config changes do not reach
                    // this handler.
                    if (AdAppManager.getInstance().sdkConfig.isMute) {
                        playVideoMute(1)
                    } else {
                        playVideoMute(2)
                    }
                })
        } else {
            interstitialHandler =
                InterstitialHandlerHolder(MBNewInterstitialHandler(context, "", adId).apply {
                    setInterstitialVideoListener(MintegralInterstitialListener(this@MintegralInterstitialAdapter))
                    if (AdAppManager.getInstance().sdkConfig.isMute) {
                        playVideoMute(1)
                    } else {
                        playVideoMute(2)
                    }
                })
        }
        // The load call runs on the main thread. The continuation resumes right after the load
        // starts, so the coroutine does not wait for a result; the result arrives through
        // MintegralInterstitialListener.
        CoroutineScope(Dispatchers.Main).launch {
            suspendCoroutine<Unit> { callback ->
                if (isBid) {
                    interstitialHandler?.bidInterstitialHandler?.loadFromBid(bidResponse)
                } else {
                    interstitialHandler?.interstitialHandler?.load()
                }
                callback.resume(Unit)
            }
        }
    }

    override fun canHandleBack(curActivity: Activity): Boolean {
        return false
    }

    override fun show(activity: Activity, exMap: HashMap<String, Any?>): Boolean {
        // The id is freed before the null check, so even a false return lets the id be loaded
        // again.
        adId?.let {
            AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it)
        }
        AdLog.d("third", "[$adName] [Mintegral] [插页] 开始调用show，adId：$adId")
        if (interstitialHandler == null) {
            return false
        }
        AdLog.d("third", "[$adName] [Mintegral] [插页] 开始show，adId：$adId")
        // Inside run, interstitialHandler resolves to the holder's field, not the adapter's. The
        // plain handler is shown when present, otherwise the bid handler.
        interstitialHandler!!.run {
            val handler = interstitialHandler
            if (handler != null) {
                handler.show()
            } else {
                bidInterstitialHandler?.showFromBid()
            }
        }
        return true
    }

    override fun destroy() {
        adId?.let {
            AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it)
        }
        // Only the reference is dropped; neither handler is released here.
        interstitialHandler?.let {
            interstitialHandler = null
        }
        // A non-finishing top activity whose class name contains com.mbridge.msdk is finished, and
        // a close is reported for it.
        AdsContextHolder.instance.topActivity.let { activity ->
            if (activity != null && !activity.isFinishing && activity.javaClass.name.contains("com.mbridge.msdk")) {
                activity.finish()
                reportClose()
            }
        }
    }

}
