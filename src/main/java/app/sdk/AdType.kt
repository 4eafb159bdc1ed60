package app.sdk

/**
 * An ad format, with the type id the ad config and the load gates use for it.
 */
enum class AdType(@JvmField val typeId: Int) {
    TYPE_BANNER(1),
    TYPE_INTER(2),
    TYPE_NATIVE(3),
    TYPE_REWARD(4),
    TYPE_OPEN(5)
}
