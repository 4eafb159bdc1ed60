package task

import android.content.Context
import app.remoteconfig.AdConfigManager

/**
 * Fetches the remote ad config on the thread that runs it.
 */
class RefreshTask(val kind: Int, val manager: AdConfigManager, val context: Context) : Runnable {
    override fun run() {
        manager.fetchRemoteConfig(context, false)
    }
}
