/*
 * Gathers the candidates' ad infos and gives any without extra info this request's placement and
 * rank. It then suspends until the callback passed to BidLoader.loadBids resumes it with bids
 * keyed by instance id. Matching bids are attached, ads with no bid are dropped, and the rest are
 * ordered by the IntTask comparator into a new mutable list.
 */
package ads.bidding

import bid.BidInfo
import adextra.AdConfigResult
import android.util.LongSparseArray
import com.jalvator.ads.ad.data.OptAdInfoInner
import kotlin.coroutines.suspendCoroutine

object AdBidLoader {

  suspend fun loadBiddedAds(
      bestBiddedCandidates: List<AdCandidate>?,
      placementId: String,
      rank: Int
  ): MutableList<OptAdInfoInner> {
    // Null or empty input returns a fresh empty list without calling the bid loader.
    if (bestBiddedCandidates.isNullOrEmpty()) return arrayListOf()

    val bestOptAdInfos = ArrayList<OptAdInfoInner>(bestBiddedCandidates.size)
    bestBiddedCandidates.forEach {
      val adInfo = it.adInfo
      bestOptAdInfos.add(adInfo)
    }

    // Ads without extra info get the placement and rank of this request
    bestOptAdInfos.forEach {
      if (it.adExtraInfo == null) {
        val extraInfo =
            AdConfigResult().apply {
              this.placementId = placementId
              this.rank = rank
            }
        it.adExtraInfo = extraInfo
      }
    }

    val bidInfoByInstanceId =
        suspendCoroutine<LongSparseArray<BidInfo>?> { continuation ->
          BidLoader.loadBids(
              PushTimeUtils.buildRequest(rank, placementId),
              bestOptAdInfos,
              BidResultCallback(continuation)
          )
        }

    // A null result counts as no bids. An ad with no match keeps any bidInfo it already had, so it
    // still passes the filter below.
    val realBidByInstanceId = bidInfoByInstanceId ?: LongSparseArray<BidInfo>()
    bestOptAdInfos.forEach {
      val bidInfo = realBidByInstanceId.get(it.instanceId)
      if (bidInfo != null) {
        it.bidInfo = bidInfo
      }
    }

    val optAdInfosWithBid = ArrayList<OptAdInfoInner>()
    bestOptAdInfos.forEach {
      if (it.bidInfo != null) {
        optAdInfosWithBid.add(it)
      }
    }

    val biddedAdsInfo = optAdInfosWithBid.sortedWith(IntTask()).toMutableList()
    return biddedAdsInfo
  }
}
