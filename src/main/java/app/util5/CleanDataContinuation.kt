/*
 * Callable wrapper whose invoke suspends on resetAppState of the held AppResetHelper.
 */
package app.util5

class CleanDataContinuation(
    private val loginUtil: AppResetHelper
) {
    suspend operator fun invoke() = loginUtil.resetAppState()
}
