package app.sdk

/**
 * Reads the creative data out of a loaded ad object of the given platform and format.
 */
interface SdkApi {
    fun fetchAd(adObj: Any, platformType: AdPlatform, adType: AdType): AdData?

    /** Hands the GA rules (one value per platform) to the SDK layer. */
    fun applyRules(rules: List<model.GaConfig.PlatformRule>?)
}
