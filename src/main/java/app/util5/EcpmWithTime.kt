/*
 * Immutable record pairing a time value with an ecpm float.
 */
package app.util5

data class EcpmWithTime(val time: Long, val ecpm: Float)
