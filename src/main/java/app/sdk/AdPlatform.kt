package app.sdk

/**
 * The ad platform a loaded ad object comes from, with its platform id (4 AdMob, 11 Meta,
 * 22 TradPlus, 26 TopOn).
 */
enum class AdPlatform(val platformId: Int) {
    PLATFORM_ADMOB(4),
    PLATFORM_META(11),
    PLATFORM_TRADPLUS(22),
    PLATFORM_TOPON(26)
}
