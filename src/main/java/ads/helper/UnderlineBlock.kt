package ads.helper

import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import java.util.HashMap

/**
 * The adapter for a platform this build has no adapter for (or before the SDK is set up): every
 * load fails with "platform not supported".
 */
class UnderlineBlock(listener: AdEventListener?) : AdAdapter(listener) {
    private fun fail() {
        val error = OptAdErrorEnum.ERROR_INIT_PLATFORM_NOT_SUPPORTED
        reportError(error.code, error.msg)
    }

    override fun showAd(placementId: String?, extra: HashMap<String, Any>?) = fail()

    override fun onReward(status: Int, placementId: String?, extra: HashMap<String, Any>?) = fail()

    override fun destroy() {
    }
}
