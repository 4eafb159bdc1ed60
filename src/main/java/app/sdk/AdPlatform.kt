package app.sdk

/**
 * The ad platform a loaded ad object comes from.
 */
enum class AdPlatform {
    PLATFORM_ADMOB,
    PLATFORM_META,
    PLATFORM_TRADPLUS,
    PLATFORM_TOPON
}
