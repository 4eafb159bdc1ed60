package ads.tradplus

import android.content.Context
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter
import com.tradplus.ads.base.common.TPError

/**
 * Banner adapter that never requests an ad and always reports a failed load.
 */
open class ThirdPartyBannerAdapter : TPBannerAdapter() {
    /**
     * Identifies this adapter to mediation. The version is left empty.
     */
    override fun getNetworkName(): String = "Wf"
    override fun getNetworkVersion(): String = ""
    /**
     * Fails at once through the listener without any request. If the listener is null, nothing is
     * reported.
     */
    override fun loadCustomAd(context: Context, userParams: Map<String, Any>, tpParams: Map<String, String>?) {
        mLoadAdapterListener?.loadAdapterLoadFailed(TPError("Third-party network failed to provide an ad."))
    }

    override fun clean() {

    }
}
