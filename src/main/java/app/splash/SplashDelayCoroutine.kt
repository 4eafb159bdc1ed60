/*
 * Posts userLoaded true to the view model after nine seconds.
 */
package app.splash

import kotlinx.coroutines.delay

class SplashDelayCoroutine(private val viewModel: SplashViewModel) {
    
    suspend fun load() {
        delay(9000)
        viewModel.userLoaded.postValue(true)
    }
}
