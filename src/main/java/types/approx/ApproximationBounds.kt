/*
 * Holds optional lower and upper bounds; out T allows covariant use.
 */
package types.approx

data class ApproximationBounds<out T>(val lower: T?, val upper: T?)
