package model

/**
 * GA rules: one value per ad platform, under a version.
 */
class GaConfig {
    var version: String? = null
    var rules: List<PlatformRule>? = null

    class PlatformRule {
        var platform: Int = 0
        var value: Long = 0L
    }
}
