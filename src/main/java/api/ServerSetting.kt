package api

/**
 * The address of the app's server. Each host keeps the address that it is built with, unless the setting
 * `localnews.server` (a system property) names another: then every host answers there (a stand-in on this machine).
 */
object ServerSetting {
    const val KEY = "localnews.server"

    /** url, or, with the setting given, the same path on the setting's address. */
    @JvmStatic
    fun at(url: String): String {
        val base = System.getProperty(KEY)?.takeIf { it.isNotBlank() } ?: return url
        return base.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
    }
}
