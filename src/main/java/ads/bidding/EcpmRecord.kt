package ads.bidding

/**
 * The bids recorded for every placement, so a new bid can be priced against the best one.
 * Callers lock this object while they read or change the list.
 */
object EcpmRecord {
    @JvmField
    val records = ArrayList<AdRequestKey>()
}
