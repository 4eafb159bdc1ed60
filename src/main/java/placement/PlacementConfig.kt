package placement

/**
 * One placement of the remote config: its ads and how many of them to keep loaded.
 */
class PlacementConfig {
    @JvmField var placementId: String? = null
    /** How many ads to keep loaded; at least 1. */
    @JvmField var loadCount: Int = 1
    /** The placement's ad type. */
    @JvmField var type: Int = 0
    @JvmField var items: ArrayList<AdItem> = ArrayList()
    /** 1 when enabled, else 0. */
    @JvmField var enabled: Int = 0
}
