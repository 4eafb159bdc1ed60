package app.sdk

/**
 * The creative data read out of a loaded ad: its markup, media URLs, texts and the ids that
 * the block rules and the reports use. Any field may be missing.
 */
class AdData {
    @JvmField var adm: String? = null
    @JvmField var videoUrl: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var iconUrl: String? = null
    @JvmField var source: String? = null
    @JvmField var adUrl: String? = null
    @JvmField var label: String? = null
    @JvmField var rectValue: String? = null
    @JvmField var text: String? = null
    @JvmField var squareValue: String? = null
    @JvmField var displayUrl: String? = null
    @JvmField var key: String? = null
    @JvmField var adId: String? = null
    @JvmField var appId: String? = null
    @JvmField var pageName: String? = null
    @JvmField var countryCode: String? = null
    @JvmField var mediaId: String? = null
    @JvmField var mediaIdAlt: String? = null
    @JvmField var mediaIdExtra: String? = null
    @JvmField var mediaIdFallback: String? = null
    @JvmField var gmsLocation: String? = null
    @JvmField var networkName: String? = null
}
