/*
 * Blocks the calling thread until checkForUpMelteVan(true) finishes.
 */
package app.splash

import kotlinx.coroutines.runBlocking
import app.widget.checkForUpMelteVan

private fun navigateToMainTask() {
    runBlocking { checkForUpMelteVan(true) }
}
