/*
 * Registers runtime listeners on the application context: one network callback and four broadcast
 * receivers, for unlock and screen events, shortcut-push deletion, power connection and a
 * resident-refresh action. Every call to run builds new callback and receiver objects and
 * registers them again, so calling it twice yields duplicate listeners. Because they are
 * registered on the application context, they stay tied to the process and not to any screen.
 */
package app.delayinit

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import app.push.receiver.ResidentRefreshReceiver
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.receiver.ShortcutPushDeleteReceiver
import receiver.BatteryReceiver
import receiver.ScreenOnReceiver

class ComponentRegistrationJob(private val application: NewsApplication) {
    fun run() {
        val context = application

        // With no extra criteria, the builder's defaults ask for an internet-capable network, so
        // the callback follows ordinary connections.
        val networkRequest =
            NetworkRequest.Builder().build()
        val networkCallback = NetworkAvailableCallback()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        val screenOnFilter = IntentFilter().apply {
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        }
        ContextCompat.registerReceiver(
            context,
            ScreenOnReceiver(),
            screenOnFilter,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Not exported, so this receiver only gets this action when it is broadcast from inside
        // this app.
        ContextCompat.registerReceiver(
            context,
            ShortcutPushDeleteReceiver(),
            IntentFilter(ShortcutPushDeleteReceiver.DELETE_ACTION.value),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val batteryFilter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }

        ContextCompat.registerReceiver(
            context,
            BatteryReceiver(),
            batteryFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        // This is a custom action that no system component sends, and the receiver below accepts
        // it only from this app.
        val residentRefreshActionFilter =
            IntentFilter("com.newsradar.android.globalalerts.resident.refresh")
        ContextCompat.registerReceiver(
            context,
            ResidentRefreshReceiver(),
            residentRefreshActionFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
