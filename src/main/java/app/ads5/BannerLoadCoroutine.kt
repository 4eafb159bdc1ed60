/*
 * After 30 ms, stores the eCPM found for the adapter's banner view and reports it, or reports 0.0
 * when no banner view exists.
 */
package app.ads5

import ads.helper.AdManager
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

internal suspend fun loadBannerAd(adapter: BannerAdapter2, info: ATAdInfo) {
    delay(30L)
    val bannerView = adapter.bannerView
    if (bannerView != null) {
        adapter.ecpm = AdManager.findEcpm(bannerView, info, "d")
        adapter.reportPrice(adapter.ecpm, 4)
    } else {
        adapter.reportPrice(0.0, 4)
    }
}
