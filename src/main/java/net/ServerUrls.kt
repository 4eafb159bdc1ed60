package net

/**
 * The ad event endpoints: the configured primary and backup URLs and the ones in use.
 */
object ServerUrls {
    @JvmField
    var eventUrl: String? = null

    @JvmField
    var activeEventUrl: String? = null

    @JvmField
    var eventUrlBackup: String? = null

    @JvmField
    var activeEventUrlBackup: String? = null
}
