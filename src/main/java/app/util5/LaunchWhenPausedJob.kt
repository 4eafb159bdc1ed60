/*
 * Holds a suspend function and calls it when run is awaited.
 */
package app.util5

class LaunchWhenPausedJob(
    private val function: suspend () -> Unit
) {
    suspend fun run() {
        function()
    }
}
