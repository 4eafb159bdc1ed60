package app.sdk

object AdGateway {

    @JvmField
    val sdkApi: Lazy<Any> = lazy(
        SdkApiFactory(0)
    )

    /** The SdkApi proxy that sdkApi holds. */
    @JvmStatic
    fun getSdkApi(): SdkApi = sdkApi.value as SdkApi

    @JvmStatic
    fun fetchAd(adObj: Any, platformType: AdPlatform, adType: AdType): AdData? {
        // The lazy value always comes from SdkApiFactory(0), so it is the SdkApi proxy and this
        // cast holds.
        return (sdkApi.value as SdkApi).fetchAd(adObj, platformType, adType)
    }

    @JvmStatic
    fun isAdUsable(adData: AdData?): Boolean {
        if (adData == null) return false
        val adm = adData.adm
        // Markup that is the literal text "null", in any letter case, counts as missing.
        if (adm.isNullOrEmpty() || "null".equals(adm, ignoreCase = true)) return false
        // Needs at least one non-blank media URL besides the markup
        if (adData.videoUrl.isNullOrBlank() != false && adData.imageUrl.isNullOrBlank() != false && adData.iconUrl.isNullOrBlank() != false) return false
        return true
    }
}
