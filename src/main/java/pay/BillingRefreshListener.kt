/*
 * When custom IDs arrive, initializes ads, preloads interstitials tagged "billing", then posts a
 * RefreshUserEvent through the shared event bus so subscribers refresh user state.
 */
package pay

import ad.control.AdController
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.jalvator.ads.optAdApi.OptAdSdk
import deviceid.CustomId
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

// CustomId 回调
internal class BillingRefreshListener : CustomId.Callback {
    override fun onIdsReceived(ids: CustomId.Ids) {
        // Ads are initialized only while the SDK reports it is not initialized, so repeated
        // callbacks skip this.
        if (!OptAdSdk.isInitialize()) {
            NewsApplication.isDebugBuild
            AdController.initAds(NewsApplication.Utils.getInstance())
        }

        AdController.preloadInterstitials("billing")

        val event = RefreshUserEvent()
        (SharedViewModels.createViewModel() as EventBus?)?.postEvent(false, RefreshUserEvent::class.java.name, event)
    }
}
