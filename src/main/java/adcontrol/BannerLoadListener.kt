package adcontrol

/**
 * Hears how a banner container's ad goes: ready to show, shown, or failed.
 */
interface BannerLoadListener {
    fun onReady(parts: String)

    /** shouldRetryForNative asks the container to try again later, when a native ad may be ready. */
    fun onFailed(shouldRetryForNative: Boolean)

    fun onShown(parts: String)
}
