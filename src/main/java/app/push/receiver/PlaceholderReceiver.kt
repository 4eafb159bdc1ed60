/*
 * Broadcast receiver that ignores every broadcast; its companion holds a single zero flag.
 */
package app.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PlaceholderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
