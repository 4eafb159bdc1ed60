package app.ads.banner

/**
 * Why a banner container is asked to show (again).
 */
enum class BannerRefreshReason {
    BANNER_RESUME,
    BANNER_REFRESH,
    BANNER_DELAY,
    BANNER_NEWS_RECEIVE,
    BANNER_SHOW_META_ADMOB_NATIVE_READY,
}
