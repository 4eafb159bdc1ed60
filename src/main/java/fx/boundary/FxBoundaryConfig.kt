/*
 * Holds minimum and maximum width and height, each defaulting to zero.
 */
package fx.boundary

data class FxBoundaryConfig(
    val minW: Float = 0f,
    val maxW: Float = 0f,
    val minH: Float = 0f,
    val maxH: Float = 0f
)
