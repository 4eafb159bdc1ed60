/*
 * Fetches a value over the network and uses it to decide how the home fragment builds its tabs.
 * run() builds a request flow with an error handler, then passes it to
 * FeatureManager.requestWithDefaults together with a success callback. Both the failure path and
 * the success path end in populateTabs on the main thread.
 */
package nordator

import com.telrenia.android.localnews.network.rsp.SafetyWarninglyType
import com.telrenia.android.localnews.ui.home.en.NordaTorHomeFragment
import app.dao.MiscFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import app.analytics.FeatureManager
import app.chat.ClientHolder

class NordaTorInit constructor(private val fragment: NordaTorHomeFragment) {
    suspend fun run() {
        // On a failed request the tabs are populated with type 0
        val flow = FeatureManager.createRequestFlow(ClientHolder.instance, MiscFunction(6)).catch { cause: Throwable ->
            cause.message
            // populateTabs works on the fragment, so it is called on the main thread wherever the
            // flow failed.
            withContext(Dispatchers.Main) {
                fragment.populateTabs(0)
            }
        }
        val onCollectSuccess: suspend (SafetyWarninglyType) -> Unit = { safetyWarninglyType: SafetyWarninglyType ->
            withContext(Dispatchers.Main) {
                safetyWarninglyType.dataType
                fragment.populateTabs(safetyWarninglyType.dataType)
            }
        }
        val request = flow
        FeatureManager.requestWithDefaults(ClientHolder.instance, request, null, onCollectSuccess)
    }
}
