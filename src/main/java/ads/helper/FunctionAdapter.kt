package ads.helper

import ads.mediation.AdEventListener
import ads.mediation.InterstitialAdapter
import android.app.Activity
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import java.util.HashMap

/**
 * The interstitial adapter for a platform this build has no adapter for (or before the SDK is
 * set up): every load fails with "platform not supported" and nothing shows.
 */
class FunctionAdapter(listener: AdEventListener?) : InterstitialAdapter(listener) {
    override fun load(adId: String?, extra: HashMap<String, Any>?) {
        val error = OptAdErrorEnum.ERROR_INIT_PLATFORM_NOT_SUPPORTED
        reportError(error.code, error.msg)
    }

    override fun show(activity: Activity?, extra: HashMap<String, Any>?): Boolean = false

    override fun destroy() {
    }
}
