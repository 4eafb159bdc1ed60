package placement

/**
 * One ad of a placement, as built from the remote config.
 */
class AdItem {
    var adId: String = ""
    var adType: Int = 0
    var source: Int = 0
    var groupType: Int = 0
    var autoLoad: Int = 0
    var rank: Int = 0
    var bidUnit: String? = null
    var extra: String? = null
    var price: Double = 0.0
    var weight: Double = 1.0
    var level: Int = 0
    var label: String? = null
    var isPaid: Boolean = false
    var ecpmOverride: Double = 0.0
}
