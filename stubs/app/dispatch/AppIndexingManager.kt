// Stand-in for the Facebook SDK's internal CodelessManager state (com.facebook.appevents.codeless), under the name the merged dispatchers use.
package app.dispatch

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object AppIndexingManager {
    val isAppIndexingEnabled = AtomicBoolean(false)
    var isCheckingSession = false
    var deviceSessionId: String? = null
    var indexer: IndexManager? = null

    fun currentDeviceSessionId(): String =
        deviceSessionId ?: UUID.randomUUID().toString().also { deviceSessionId = it }
}
