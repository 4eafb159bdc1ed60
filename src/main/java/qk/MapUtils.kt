package qk

import java.util.concurrent.ConcurrentHashMap

/**
 * Per ad unit, the pixels taken off the screen width before an adaptive banner is sized.
 */
object MapUtils {
    private val widthOffsets = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun getWidthOffsets(): MutableMap<String, Int> = widthOffsets
}
