/*
 * Reacts to a network becoming available by posting NetworkChangeEvent(true) through a shared view
 * model on the default app scope.
 */
package app.delayinit

import android.net.ConnectivityManager
import android.net.Network
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import kotlinx.coroutines.launch
import app.util5.AppScopes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class NetworkAvailableCallback : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Launching moves the posting off the connectivity callback thread; when createViewModel
        // returns null, no event is sent.
        AppScopes.defaultScope.launch {
            SharedViewModels.createViewModel()
                ?.postEvent(false, NetworkChangeEvent::class.java.name,  NetworkChangeEvent(true))
        }
    }
}
