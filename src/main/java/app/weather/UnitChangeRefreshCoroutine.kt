/*
 * Calls checkForUpMelteVan(true) and blocks the calling thread until it finishes.
 */
package app.weather

import app.widget.checkForUpMelteVan
import kotlinx.coroutines.runBlocking

internal object UnitChangeRefreshCoroutine {
    suspend fun run() {
        runBlocking {
            checkForUpMelteVan(true)
        }
    }
}
