/*
 * target is set once by the constructor: to the given adapter, to a new list from the capacity or
 * no-argument constructor, or to null. add2 and addAll append to it as an ArrayList. The Mintegral
 * reward-video callbacks cast target to RewardVideoAd, and the Pangle banner callbacks cast it to
 * PagBannerAdapter, so only methods matching the constructed target can run without a
 * ClassCastException. The reward-video callbacks keep the Mintegral adapter's loadedAdIds in step
 * with the ad's adId: the id is added on video load success and removed on load failure, on show
 * or on show failure. A companion helper checks Google Play services availability.
 */
package ads.adapter

import ads.helper.AdValidator
import ads.mediation.AdAdapter
import ads.pangle.PagBannerAdapter
import android.content.Context
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class MintegralRewardListener : RewardVideoListener, PAGBannerAdInteractionListener
{
    val target: Any?

    constructor(adapter: AdAdapter) {
        target = adapter
    }

    constructor(capacity: Int) {
        target = ArrayList<Any?>(capacity)
    }

    constructor() {
        target = CopyOnWriteArrayList<Any?>()
    }

    // All three arguments are ignored, and target stays null.
    constructor(scopeOwner: Any?, parentJob: Any?, jobNode: Any?) {
        target = null
    }

    fun add2(from: Any?) {
        (target as ArrayList<Any?>).add(from)
    }

    // Spreads arrays, collections, iterables and iterators into the backing list.
    fun addAll(from: Any?) {
        // A null source adds nothing.
        if (from == null) {
            return
        }

        val list = target as ArrayList<Any?>
        when (from) {
            is Array<*> -> if (from.isNotEmpty()) {
                // Capacity is grown once before copying, and the array is cloned and spread into
                // Collections.addAll; an empty array adds nothing.
                list.ensureCapacity(list.size + from.size)
                Collections.addAll(
                    list, *from.clone()
                )
            }
            is Collection<*> -> {
                list.addAll(from)
            }
            is Iterable<*> -> {
                val iterator: Iterator<*> = from.iterator()
                while (iterator.hasNext()) {
                    val e: Any? = iterator.next()
                    list.add(e)
                }
            }
            is Iterator<*> -> {
                val iterator: Iterator<*> = from
                while (iterator.hasNext()) {
                    val e: Any? = iterator.next()
                    list.add(e)
                }
            }
            else -> {
                // Anything else, such as a Map or a String, is neither an array nor an Iterable
                // nor an Iterator, so it throws.
                throw UnsupportedOperationException("Don't know how to spread " + from.javaClass)
            }
        }
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        // The id is marked loaded before the ad reports, which makes RewardVideoAd.showAd reject a
        // second load of the same id with -2006.
        val adId= (target as RewardVideoAd).adId
        adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.add(it) }
        (target as RewardVideoAd).reportLoaded()
    }

    override fun onLoadSuccess(ids: MBridgeIds?) {
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, msg: String?) {
        val adId= (target as RewardVideoAd).adId
        adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it) }
        (target as RewardVideoAd).reportError(-1, msg)
    }

    override fun onAdShow(ids: MBridgeIds?) {
        // Showing unmarks the id so it can be loaded again, then reports a show result of 14, 14.
        val adId= (target as RewardVideoAd).adId
        adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it) }
        (target as RewardVideoAd).reportShowResult(14, 14)
    }

    override fun onAdClose(ids: MBridgeIds?, reward: RewardInfo?) {
        // The reward is 1 only for a non-null RewardInfo with isCompleteView; otherwise it is 0,
        // and close is reported in both cases.
        if (reward!= null && reward.isCompleteView) {
            (target as RewardVideoAd).reportReward(1)
        }
        else {
            (target as RewardVideoAd).reportReward(0)
        }
        (target as RewardVideoAd).reportClose()
    }

    override fun onShowFail(ids: MBridgeIds?, msg: String?) {
        val adId= (target as RewardVideoAd).adId
        adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it) }
        (target as RewardVideoAd).reportFailure(0, msg)
    }

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        (target as RewardVideoAd).reportClick()
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun onAdShowed() {
        // Acts only while bannerShown is set, and clears it. The first show calls reportShowResult(6,
        // 6) and marks the banner attached. Later shows call notifyReshown.
        if ((target as PagBannerAdapter).bannerShown) {
            (target as PagBannerAdapter).bannerShown = false
            // Once attached, each further show that finds bannerShown set calls notifyImpression.
            if ((target as PagBannerAdapter).bannerAttached) {
                (target as PagBannerAdapter).notifyImpression()
            } else {
                (target as PagBannerAdapter).bannerAttached= true
                (target as PagBannerAdapter).reportShowResult(6, 6)
            }
        }
    }

    override fun onAdDismissed() {
        (target as PagBannerAdapter).reportClose()
    }

    override fun onAdClicked() {
        (target as PagBannerAdapter).reportClick()
    }

    companion object {
        /**
         * Returns true only when the result is ConnectionResult.SUCCESS. A missing Play services
         * class gives false, but a null context throws from the !!, since only
         * NoClassDefFoundError is caught.
         */
        fun isPlayServicesAvailable(context: Context?): Boolean {
            return try {
                val result = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context!!)
                result == ConnectionResult.SUCCESS
            } catch (e: NoClassDefFoundError) {
                false
            }
        }
    }
}
