/*
 * Holds the deleted count, the total count and a message as plain immutable values.
 */
package app.util5

data class CleanupResult(
    val deletedCount: Int,
    val totalCount: Int,
    val message: String
)
