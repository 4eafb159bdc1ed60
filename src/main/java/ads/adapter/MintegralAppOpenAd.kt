/*
 * Loads and shows a full-screen Mintegral splash ad. showAd first checks that the bidding provider
 * for platform 14 is a MintegralBidAdapter and that this ad id is not already in that adapter's
 * loadedAdIds set. It then builds an MBSplashHandler on an IO coroutine and preloads it on the
 * main thread, using a token when one was passed. MintegralSplashLoadListener adds or removes the
 * id and reports the load result. showInterstitial needs splashHandler to be set, so it must run
 * after a load has completed. destroy cancels a pending load and releases the handler.
 */
package ads.adapter

import ads.helper.AdManager
import ads.helper.AdValidator
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.mbridge.msdk.out.MBSplashHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class MintegralAppOpenAd(listener: AdEventListener) : AdAdapter(listener) {

    /**
     * Bid token copied from the show map. When it is empty the handler is preloaded and later
     * shown without a token; otherwise the token overloads are used for both steps.
     */
    var token: String? = null
    /**
     * Kept so that showInterstitial and destroy can take this id back out of the shared
     * loadedAdIds set.
     */
    var adId: String? = null
    var splashHandler: MBSplashHandler? = null
    var splashContainer: ViewGroup? = null
    /**
     * Coroutine that builds and preloads the handler; destroy cancels it.
     */
    private var loadJob: Job? = null

    override fun showAd(adId: String, map: HashMap<String, Any?>) {
        this.adId = adId
        val token = map["a7Gd1nM4qX"] is String
        val initializer = AdManager.getBiddingTokenProvider(14)
        if (initializer is MintegralBidAdapter) {
            // An id that is already in loadedAdIds is rejected with error -2006 and is not loaded
            // a second time. The set is filled by MintegralSplashLoadListener when a load
            // succeeds.
            val contains = adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.contains(it) } ?: false
            if (contains) {
                reportError(-2006, "load appopen exception, platformId= ${14} error: ad has loaded adId: $adId")
                return
            }

            // A missing token key becomes "", which picks preLoad over preLoadByToken. The same
            // value is stored in token so that showInterstitial picks the matching isReady and
            // show overloads.
            val tokenStr = (map["x9Kp2mQ7wN"]?.toString() ?: "").also {
                this@MintegralAppOpenAd.token = it
            }
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                val newHandler = MBSplashHandler("", adId).also { handler ->
                    handler.setLoadTimeOut(30L)
                    handler.setSplashLoadListener(MintegralSplashLoadListener(adId, this@MintegralAppOpenAd))
                    handler.setSplashShowListener(AdShowListener(adId, this@MintegralAppOpenAd))
                }
                // The handler is built on IO, but it is assigned and preloaded only on Main, so
                // splashHandler is written from the main thread.
                withContext(Dispatchers.Main) {
                    splashHandler = newHandler
                    if (TextUtils.isEmpty(tokenStr)) {
                        splashHandler!!.preLoad()
                    } else {
                        splashHandler!!.preLoadByToken(tokenStr)
                    }
                }
            }
        } else {
            // Any other provider type for platform 14 ends the call with error -2006 and starts no
            // load.
            reportError(-2006, "load appopen exception, platformId= ${14} error: adPlatform error adId: $adId")
        }
    }

    override fun canHandleBack(curActivity: Activity): Boolean {
        return false
    }

    override fun showInterstitial(fa: Activity): Boolean {
        // The id is released before showing, so the same id can be requested again afterwards.
        adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it) }
        val data = (fa.intent ?: Intent())
        // The launching Intent can name an existing container view by its id resource name. An
        // empty or missing name makes the adapter create a FrameLayout and add it to the
        // activity's content view.
        val containerStr = data.getStringExtra("om_splash_container")
        if (TextUtils.isEmpty(containerStr)) {
            this.splashContainer = FrameLayout(fa.applicationContext)
            try {
                (fa.findViewById<View>(android.R.id.content) as ViewGroup).also {
                    (this.splashContainer as FrameLayout).visibility = View.VISIBLE
                    it.addView(
                        this.splashContainer,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                }

            } catch (throwable: Throwable) {
                // A failure to attach is only printed; the method goes on and uses the new
                // FrameLayout anyway.
                throwable.printStackTrace()
            }
        } else {
            // The name is resolved as an "id" resource in the app's package. If it resolves to 0,
            // or the view it finds is not a ViewGroup, the method returns false and shows nothing.
            val id = fa.resources.getIdentifier(containerStr, "id", fa.packageName)
            if (id <= 0) {
                return false
            }
            this.splashContainer = fa.findViewById<View>(id) as? ViewGroup ?: return false
        }
        this.splashContainer!!.visibility = View.VISIBLE
        // Optional logo text is placed in a TextView and handed to the handler. Its width and
        // height come from extras that default to 100 each.
        val logoStr = data.getStringExtra("om_splash_ad_logo_txt")
        if (!TextUtils.isEmpty(logoStr)) {
            TextView(fa).also {
                it.setText(logoStr)
                it.setTextColor(-16711936)
                it.visibility = View.VISIBLE
                this.splashHandler!!.setLogoView(
                    it,
                    data.getIntExtra("om_splash_ad_logo_width", 100),
                    data.getIntExtra("om_splash_ad_logo_height", 100)
                )
            }
        }

        // If the handler reports not ready, nothing is shown but the method still returns true. So
        // true means the container was prepared, not that the ad was displayed.
        if (TextUtils.isEmpty(this.token)) {
            if (this.splashHandler!!.isReady) {
                this.splashHandler!!.show(this.splashContainer)
            }
        } else if (this.splashHandler!!.isReady(this.token)) {
            this.splashHandler!!.show(this.splashContainer, this.token)
        }

        return true
    }

    override fun destroy() {
        adId?.let { AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it) }
        // The load job is cancelled before the handler is released and cleared.
        loadJob?.cancel()
        loadJob = null
        splashHandler?.onDestroy()
        splashHandler = null
    }
}
