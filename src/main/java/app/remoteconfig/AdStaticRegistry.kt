package app.remoteconfig

/**
 * The SC config entries in force, by key.
 */
object AdStaticRegistry {
    @JvmField
    val entries: LinkedHashMap<String, String> = LinkedHashMap()
}
