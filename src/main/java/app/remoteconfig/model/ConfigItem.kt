package app.remoteconfig.model

/**
 * One country rule of the ad config: ads of the platform platformId (-1: every platform) are
 * allowed in countryCode.
 */
class ConfigItem {
    var countryCode: String? = null
    var platformId: Int = -1
}
