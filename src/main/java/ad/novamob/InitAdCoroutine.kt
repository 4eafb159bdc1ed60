/*
 * Loads app-open ads for init, then fetches AdInitTask's taskInfo on the IO dispatcher and
 * suspends until it is done.
 */
package ad.novamob

import ad.control.AdController
import ad.control.AdInitTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initAdCoroutine() {
    AdController.initialized.toString()
    AdController.loadAppOpenAds("init", true)


    withContext(Dispatchers.IO) { AdInitTask().taskInfo }
}
