/*
 * Reacts to a broadcast by launching the charge push routine on the app's default scope, throttled
 * against a shared timestamp.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import app.util5.AppScopes
import util.lastLoadMillis

class BatteryReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Ignore events arriving within 10 seconds of the last handled one
        val now = System.currentTimeMillis()
        val interval = now - lastLoadMillis
        // The range starts at 1, so an interval of 0 or a negative one is not throttled; 4000 ms
        // since the last run returns, 12000 ms proceeds.
        if (interval in 1L until 10000L)
            return
        lastLoadMillis = now

        AppScopes.defaultScope.launch {
            chargePush()
        }
    }
}
