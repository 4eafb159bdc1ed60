package constants

/**
 * Names shared by the ad-creative parsing and the ad reports: the platform names an ad object
 * reveals, the keys of the creative JSON (the config's field patterns use the same keys), and
 * the keys of a report's JSON.
 */
object PlatformKeys {
    const val ADMOB = "admob"
    const val META = "meta"

    const val BANNER_HTML = "html"
    const val AD_URL = "ad_url"
    const val AD_URL_FALLBACK = "click_url"
    const val SOURCE = "source"
    const val LABEL = "label"
    const val RECT = "rect"
    const val SQUARE = "square"
    const val VALUE = "value"
    const val TEXT = "text"
    const val DISPLAY_URL = "display_url"
    const val DISPLAY_URL_FALLBACK = "visible_url"
    const val DISPLAY_URL_LAST = "landing_url"

    const val appIdKey = "app_id"
    const val adIdKey = "ad_id"
    const val pageNameKey = "page_name"
    const val countryCodeKey = "country_code"
    const val mediaIdKey = "media_id"
    const val mediaIdAltKey = "media_id_alt"
    const val mediaIdExtraKey = "media_id_extra"
    const val mediaIdFallbackKey = "media_id_fallback"
}
