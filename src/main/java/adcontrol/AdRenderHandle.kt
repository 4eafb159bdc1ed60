package adcontrol

/**
 * A shown ad that its container releases with destroy.
 */
interface AdRenderHandle {
    fun destroy()
}
