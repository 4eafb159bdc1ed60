/*
 * Receives Mintegral splash load results for MintegralAppOpenAd and keeps the shared loadedAdIds
 * set in step with them. It also acts as an OnIdGotCallback that stores an advertising id and
 * starts SdkInitializer. The two public constructors store their arguments in different slots. For
 * the app-open role, owner is the adapter and extra is the ad id; for the other role, owner is the
 * AdAppManager and extra is a Context.
 */
package ads.adapter

import adsdk.AdAppManager
import ads.helper.AdValidator
import ads.sdk.SdkInitializer
import android.content.Context
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBridgeIds
import com.jalvator.ads.optAdApi.helper.OnIdGotCallback
import com.jalvator.ads.optUtils.AdIdUtil

class MintegralSplashLoadListener private constructor(
    val owner: Any?,
    val extra: Any?,
) : MBSplashLoadListener, OnIdGotCallback {

    constructor(adAppManager: AdAppManager, context: Context) : this(
        adAppManager as Any?,
        context as Any?
    )

    constructor(adId: String?, adapter: MintegralAppOpenAd) : this(
        adapter as Any?,
        adId as Any?
    )

    override fun onLoadSuccessed(ids: MBridgeIds?, reqType: Int) {
        (extra as String?)?.let {
            AdValidator.getMintegralAdapter()?.loadedAdIds?.add(it)
        }
        (owner as MintegralAppOpenAd).reportLoaded()
    }

    override fun onLoadFailed(ids: MBridgeIds?, msg: String?, reqType: Int) {
        (extra as String?)?.let {
            AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it)
        }
        (owner as MintegralAppOpenAd).reportError(-1, "msg : $msg | reqType : $reqType")
    }

    override fun isSupportZoomOut(ids: MBridgeIds?, supported: Boolean) {

    }

    override fun onIdGot(adId: String, adIdType: String) {
        // The id is stored before SdkInitializer runs. The debug flag comes from the
        // AdAppManager's sdkConfig.
        AdIdUtil.setId(adId, adIdType)
        SdkInitializer.getInstance().initialize(extra as Context, (owner as AdAppManager).sdkConfig.isDebug, true)
    }
}
