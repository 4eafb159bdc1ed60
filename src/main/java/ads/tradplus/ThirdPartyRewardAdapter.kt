package ads.tradplus

import android.content.Context
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter
import com.tradplus.ads.base.common.TPError

/**
 * Reward adapter that never requests an ad and always reports a failed load.
 */
open class ThirdPartyRewardAdapter : TPRewardAdapter() {
    override fun getNetworkName(): String = "Wf"
    override fun getNetworkVersion(): String = ""
    /**
     * Reports not ready, in line with a load that always fails.
     */
    override fun isReady(): Boolean = false
    override fun loadCustomAd(context: Context, userParams: Map<String, Any>, tpParams: Map<String, String>?) {
        // Reports the failure at once through the listener, with no network request.
        mLoadAdapterListener?.loadAdapterLoadFailed(TPError("Third-party network failed to provide an ad."))
    }

    override fun showAd() {

    }
}
