/*
 * Loads a Facebook Audience Network banner in one of two forms and places it in a caller's
 * container. The two forms are a standard AdView 50 dp high or a NativeBannerAd. onReward creates
 * one of the two fields and starts loading it with the bid from exMap, sending load callbacks to a
 * FacebookAdListener bound to this adapter. showBanner uses bannerView whenever it is set and
 * otherwise renders the native banner once it has loaded. destroy releases both.
 */
package app.ads.facebook

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import app.ads4.AdsContextHolder
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdViewAttributes
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView

class FacebookBannerAdapter(adEventListener: AdEventListener) : AdAdapter(adEventListener) {
    @JvmField
    var bannerView: AdView? = null
    @JvmField
    var nativeBannerAd: NativeBannerAd? = null
    @JvmField
    var bannerReady = false

    /**
     * The integer picks the ad form and adId is the placement given to the SDK. The bid text is
     * the exMap entry under x9Kp2mQ7wN, and a missing entry becomes the string "null" because
     * toString is called on a nullable value.
     */
    override fun onReward(i: Int, adId: String, exMap: HashMap<String, Any?>) {
        val applicationContext = AdsContextHolder.getInstance().getAppContext()
        // Any non-zero type loads a native banner, zero a standard banner
        if (i != 0) {
            val bid = exMap["x9Kp2mQ7wN"].toString()
            // Without an application context no native banner is created, so nativeBannerAd keeps
            // its earlier value and nothing is reported.
            if (applicationContext != null) {
                nativeBannerAd = NativeBannerAd(applicationContext, adId)
                val myNativeBannerAdapter = FacebookAdListener(this)
                // A local copy is read once, so the chained calls below all act on the same
                // instance.
                val nativeBannerAd = this.nativeBannerAd
                nativeBannerAd?.loadAd(
                    nativeBannerAd?.buildLoadAdConfig()
                        ?.withBid(bid)
                        ?.withAdListener(myNativeBannerAdapter)
                        ?.build()
                )
            }
        } else {
            bannerView = AdView(applicationContext, adId, AdSize.BANNER_HEIGHT_50)
            val bannerView = this.bannerView

            // A throwable raised while building the config or loading goes to reportError with
            // code -2006 and does not reach the caller.
            try {
                bannerView?.loadAd(
                    bannerView?.buildLoadAdConfig()
                        ?.withBid(exMap["x9Kp2mQ7wN"].toString())
                        ?.withAdListener(FacebookAdListener(this))
                        ?.build()
                )
            } catch (th: Throwable) {
                reportError(-2006, "load exception")
            }
        }
    }

    /**
     * Returns true once a view has been added to container, and false when neither form is
     * available. Whenever bannerView is set it wins, whether or not it has finished loading.
     */
    override fun showBanner(container: ViewGroup): Boolean {
        val context: Context = container.context
        val bannerView = this.bannerView
        if (bannerView != null) {
            // A view can have only one parent, so the banner is detached from an earlier container
            // before it is added again; otherwise addView throws.
            if (bannerView.parent is ViewGroup) {
                (this.bannerView?.parent as ViewGroup).removeView(this.bannerView)
            }
            container.visibility = View.VISIBLE
            container.removeAllViews()
            container.addView(this.bannerView)
            return true
        }
        val nativeBannerAd = this.nativeBannerAd
        // The native form is rendered only after the SDK reports that it has loaded.
        if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded) {
            return false
        }

        // A fixed colour scheme for the rendered native banner, given as int colour values.
        val adAttr = NativeAdViewAttributes(AdsContextHolder.getInstance().getAppContext())
            .setBackgroundColor(-1)
            .setTitleTextColor(-11643291)
            .setDescriptionTextColor(-7301988)
            .setButtonBorderColor(-12549889)
            .setButtonTextColor(-1)
            .setButtonColor(-12549889)

        // The SDK builds a complete 50-dp view from the loaded ad and these attributes, and it
        // replaces whatever container held.
        val render = NativeBannerAdView.render(
            context,
            nativeBannerAd!!,
            NativeBannerAdView.Type.HEIGHT_50,
            adAttr
        )
        container.removeAllViews()
        container.addView(render)
        return true
    }

    /**
     * Both fields are nulled after release, so a second call does nothing and showBanner then
     * returns false.
     */
    override fun destroy() {
        bannerView?.destroy()
        bannerView = null

        // The native banner is unregistered from its views before it is destroyed.
        nativeBannerAd?.unregisterView()
        nativeBannerAd?.destroy()
        nativeBannerAd = null
    }
}
