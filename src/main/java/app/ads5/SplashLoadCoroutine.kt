/*
 * After 30 ms, stores and reports the eCPM AdManager.findEcpm finds for the controller's splash
 * ad, or reports 0.0 if none exists.
 */
package app.ads5

import ads.helper.AdManager
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

internal suspend fun loadSplashAd(controller: SplashAdController, info: ATAdInfo) {
    delay(30L)
    val splashAd = controller.splashAd
    if (splashAd != null) {
        controller.price = AdManager.findEcpm(splashAd, info, "c")
        controller.reportPrice(controller.price, 4)
    } else {
        controller.reportPrice(0.0, 4)
    }
}
