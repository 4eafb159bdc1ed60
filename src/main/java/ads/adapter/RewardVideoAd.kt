/*
 * Loads and shows a Mintegral reward video for a given adId. showAd proceeds only when the
 * platform-14 bidding provider is a MintegralBidAdapter and the id is not already marked loaded.
 * It then builds a bid or non-bid handler, depending on whether the map's token is blank, attaches
 * a MintegralRewardListener that reports back to this ad, wraps the handler in an
 * InterstitialListenerAdapter and launches the load coroutine on the main dispatcher.
 * canHandleBack shows whichever handler is ready, and destroy detaches the listeners; both remove
 * the id from loadedAdIds.
 */
package ads.adapter

import adsdk.AdAppManager
import ads.helper.AdManager
import ads.helper.AdValidator
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import android.app.Activity
import app.ads4.AdsContextHolder
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardVideoAd(listener: AdEventListener) : AdAdapter(listener)
{
    var adId: String?= null
    @JvmField var videoHandler: InterstitialListenerAdapter?= null
    override fun showAd(adId: String, map: HashMap<String, Any?>) {
        this@RewardVideoAd.adId= adId
        val flag= map["a7Gd1nM4qX"] is String
        val plat= AdManager.getBiddingTokenProvider(14)
        if (plat is MintegralBidAdapter)
        {
            // An id already in loadedAdIds is rejected with -2006. MintegralRewardListener adds
            // the id on load success and removes it on show or on failure.
            if (this@RewardVideoAd.adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.contains(it) }==true)
            {
                reportError(-2006,
                    "load video exception, platformId= 14 error: ad has loaded adId: $adId"
                )
                return
            }

            val ctx= AdsContextHolder.getInstance().appContext
            val bidToken= map.get("x9Kp2mQ7wN")
            val bidTokenString= bidToken?.toString() ?: ""
            // A null, empty or whitespace-only token selects the non-bid handler; for example, " "
            // gives isBid false.
            val isBid= bidTokenString.isNotBlank()

            if (isBid) {
                // The single-argument constructor stores the bid handler in the adapter's owner
                // slot. Mute maps to 1 when the SDK config is muted and 2 otherwise.
                videoHandler = InterstitialListenerAdapter(MBBidRewardVideoHandler(ctx, "", adId).also {
                    it.playVideoMute(
                        if (AdAppManager.getInstance().sdkConfig.isMute()) 1 else 2
                    )
                    it.setRewardVideoListener(MintegralRewardListener(this@RewardVideoAd))
                    it.setRewardPlus(true)
                })
            } else
            {
                // The plain handler goes into the adapter's handler slot, so owner stays null.
                videoHandler = InterstitialListenerAdapter(MBRewardVideoHandler(ctx, "", adId).also {
                    it.playVideoMute(
                        if (AdAppManager.getInstance().sdkConfig.isMute()) 1 else 2
                    )
                    it.setRewardVideoListener(MintegralRewardListener(this@RewardVideoAd))
                    it.setRewardPlus(true)
                })
            }

            // The load coroutine gets isBid, this ad and the token string.
            CoroutineScope(Dispatchers.Main).launch(
                block = LoadRewardVideoCoroutine(isBid, this@RewardVideoAd, bidTokenString, null) as suspend CoroutineScope.() -> Unit
            )
        } else
        {
            reportError(-2006, "load video exception, platformId= 14 error: adPlatform error adId: $adId")
        }
    }

    override fun canHandleBack(activity: Activity?): Boolean {
        if (activity!= null) {
            // The id is unmarked whenever an activity is given, whether or not a show follows.
            adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it) }

            // The plain handler is tried first. The showFromBid call after it does nothing through
            // the safe cast, because owner is null when a plain handler was built.
            if ((videoHandler?.handler as? MBRewardVideoHandler)?.isReady() == true)
            {
                (videoHandler?.handler as? MBRewardVideoHandler)?.show()
                (videoHandler?.owner as? MBBidRewardVideoHandler)?.showFromBid()
                return true
            }
            else if ((videoHandler?.owner as? MBBidRewardVideoHandler)?.isBidReady == true) {
                (videoHandler?.owner as? MBBidRewardVideoHandler)?.showFromBid()
                return true
            }

        }
        return false
    }

    override fun destroy() {
        // The id is unmarked, so a later showAd with the same adId passes the duplicate check.
        adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it) }

        (videoHandler?.handler as? MBRewardVideoHandler)?.setRewardVideoListener(null)
        (videoHandler?.owner as? MBBidRewardVideoHandler)?.setRewardVideoListener(null)
        // Dropping the wrapper makes canHandleBack return false until showAd builds a new handler.
        videoHandler= null
    }
}
