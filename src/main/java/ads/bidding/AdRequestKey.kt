package ads.bidding

import androidx.datastore.preferences.protobuf.t0_2

class AdRequestKey(
    val rank: Int,
    val adId: String,
    val placementId: String,
    var price: Double,
    val objectId: String
) {
  /**
   * Equality and hash leave out the mutable price, so changing price never changes a key's
   * identity in maps or sets.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is AdRequestKey) return false
    if (adId != other.adId) return false
    if (placementId != other.placementId) return false
    if (rank != other.rank) return false
    if (objectId != other.objectId) return false
    return true
  }

  override fun hashCode(): Int {
    return t0_2.d(t0_2.d(adId.hashCode() * 31, 31, placementId), 31, objectId) + rank
  }
}
