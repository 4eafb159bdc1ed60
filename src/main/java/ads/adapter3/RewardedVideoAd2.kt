/*
 * Wraps one full-screen ad chosen by platform id. Load builds an AdAdapter around a
 * PagAdEventBridge and starts it with showAd. The four-argument show asks the adapter to display
 * through showInterstitial with the given Activity. showListener and activity are held only for a
 * pending display, and handleError or a failed show clears them, so a failure reaches the listener
 * once. Each attempt past the readiness check marks the ad shown, which makes isInvalid true, and
 * arms a 5-second timer.
 */
package ads.adapter3

import android.app.Activity
import app.ads.AppOpenAdManager
import app.ads5.SplashAdController
import ads.adapter.MintegralAppOpenAd
import ads.adapter2.SplashAdapter2
import ads.cache.ShowListenerWrapper
import ads.helper.AdValidator
import ads.helper.UnderlineBlock
import ads.mediation.AdAdapter
import ads.pangle.AppOpenAdHolder
import ads.pangle.PagAdEventBridge
import ads.render.AdRenderView
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdSceneType
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import java.util.HashMap
import java.util.Timer

/**
 * 全屏广告（展示成功时返回 IRenderView）
 */
class RewardedVideoAd2(optAdInfoInner: OptAdInfoInner?, d: Double, element2: AdStateListener?) : BaseAd(optAdInfoInner, d, element2) {

    var adapter: AdAdapter? = null
    var shown: Boolean = false

    @Volatile var showListener: ShowListenerWrapper? = null
    @Volatile var activity: Activity? = null

    override fun load(map: HashMap<String, Any>?) {
        val ai = adInfo
        val pid = ai.platformId
        val elem = PagAdEventBridge(this)

        // Five platform ids are mapped. Any other id, such as 11, falls to UnderlineBlock, as does
        // every id when AdValidator has no instance.
        adapter = if (AdValidator.getInstance() != null) {
            when (pid) {
                4 -> AppOpenAdManager(elem)
                6 -> AppOpenAdHolder(elem)
                26 -> SplashAdController(elem)
                22 -> SplashAdapter2(elem)
                14 -> MintegralAppOpenAd(elem)
                else -> UnderlineBlock(elem)
            }
        } else UnderlineBlock(elem)

        adapter?.showAd(ai.adId, map)
    }

    /**
     * Destroys and drops the adapter, after which the four-argument show reports not ready with
     * code -1.
     */
    override fun show() {
        adapter?.destroy()
        adapter = null
    }

    override fun isInvalid(): Boolean = shown

    /**
     * onExpired runs before the listener is told, and a null message becomes an empty string in
     * the OptAdError.
     */
    override fun handleError(code: Int, msg: String?) {
        onExpired(code, msg)
        if (showListener != null) {
            showListener?.onAdShowFailed(
                toOptAdInfo(),
                OptAdError(code, 0, msg ?: "")
            )
            showListener = null
        }
        activity = null
    }

    /**
     * str and optAdSceneType are accepted but not passed on; only activity reaches the adapter.
     */
    fun show(
        activity: Activity?,
        str: String?,
        optAdSceneType: OptAdSceneType?,
        optAdShowListener: OptAdShowListener?
    ): IRenderView? {
        // The not-ready path runs before any state changes. The listener cast throws if
        // optAdShowListener is not a ShowListenerWrapper; a null listener is skipped.
        if (adapter == null || !isAvailable()) {
            (optAdShowListener as ShowListenerWrapper?)?.onAdShowFailed(toOptAdInfo(), OptAdError(-1, 0, "ad not ready"))
            return null
        }

        // This cast also throws for a listener of another type, while null is kept as null.
        showListener = optAdShowListener as ShowListenerWrapper?
        this.activity = activity
        shown = true
        instanceId = -1
        showed = true

        // The earlier timer is cancelled first, so repeated attempts leave one scheduled
        // DividerBlock, due 5000 ms after the latest attempt.
        expireTimer?.cancel()
        expireTimer = null
        val timer = Timer()
        expireTimer = timer
        timer.schedule(DividerBlock(this), 5000L)

        // A false or null result gives the listener code -2 and clears both held references, while
        // shown stays true. On success an AdRenderView receives this object twice.
        return if (adapter?.showInterstitial(activity) != true) {
            showListener?.onAdShowFailed(
                toOptAdInfo(),
                OptAdError(-2, 0, "show return false")
            )
            showListener = null
            this.activity = null
            null
        } else {
            AdRenderView(this, this)
        }
    }
}
