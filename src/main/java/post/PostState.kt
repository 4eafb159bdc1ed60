package post

/**
 * Set when the Me tab should open on its post page once the counts are known; MeFragment clears it.
 */
object PostState {
    @JvmField
    var jumpToPostTab = false
}
