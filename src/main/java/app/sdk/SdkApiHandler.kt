package app.sdk

import ads.helper.AdManager
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Backs the SdkApi proxy: fetchAd walks the ad object's configured field path
 * (AdManager.findAdData). Any other call answers null.
 */
class SdkApiHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        if (method.name == "fetchAd" && args != null && args.size == 3) {
            val adObj = args[0] ?: return null
            return AdManager.findAdData(adObj, args[2] as AdType)
        }
        return null
    }
}
