package ads.helper

/**
 * An impression's eCPM and the sub-platform (ad network code) that served it.
 */
class AdInfo(
    @JvmField var ecpm: Double,
    @JvmField var subPlatformId: Int
)
