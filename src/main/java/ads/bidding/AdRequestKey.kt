/*
 * Keys an ad request by rank, ad id, placement and object id. Price is left out of equals and
 * hashCode, so keys that differ only in price are equal, and changing it keeps hash lookups valid.
 */
package ads.bidding

class AdRequestKey(
    val rank: Int,
    val adId: String,
    val placementId: String,
    var price: Double,
    val objectId: String
) {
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
    return (((adId.hashCode() * 31 + placementId.hashCode()) * 31) + objectId.hashCode()) * 31 + rank
  }
}
