/*
 * Loads and shows an AdMob native ad through the mediation AdAdapter contract. showAd reads an id
 * override, a price in hundredths and extra info from exMap. It then checks the AdDisplayHelper
 * gate and launches NativeAdLoadCoroutine on the main dispatcher. loadAd later binds nativeAd into
 * the app's NativeAdContainerView by wrapping that container in a NativeAdView and putting the
 * wrapper where the container was. loadAd returns false while nativeAd is null, and destroy
 * releases both the view and the ad.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import ads.NativeAdContainerView
import ads.mediation.AdAdapter
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads4.AdsContextHolder
import app.sdk.AdType
import ads.mediation.AdEventListener
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdController(iAdsAction: AdEventListener): AdAdapter(iAdsAction) {
    @JvmField var nativeAd: NativeAd? = null
    var adView: NativeAdView? = null
    @JvmField var cachedAdId: String = ""
    /**
     * -1.0 means no eCPM was parsed. showAd resets it and sets it only when the extra parses.
     */
    @JvmField var ecpm = -1.0
    var ecpmText = ""
    @JvmField var cachedEcpm = -1.0
    @JvmField var adId: String = ""
    @JvmField var extraInfo: String = ""

    @JvmField val ecpmExtractor = EcpmExtractor()
    /**
     * Built with 3 and TYPE_NATIVE; its checkNotBlocked decides whether showAd may go on.
     */
    @JvmField val coordinator = AdDisplayHelper(3, AdType.TYPE_NATIVE)
    

    override fun showAd(adId: String, exMap: HashMap<String, Any?>) {
        // An id from exMap replaces the passed id only in this.adId; the gate check and the
        // coroutine still get the passed adId.
        this.adId = exMap["a7Gd1nM4qX"]?.toString() ?: adId
        if (!coordinator.checkNotBlocked(adId, this.adId, this)) return
        try {
            ecpm = -1.0
            ecpmText = exMap["v4Rt8hJ1sL"]?.toString() ?: ""
            // The text is divided by 100, so "250" gives ecpm 2.5. Text that does not parse throws
            // inside the try, leaving ecpm at -1.0 while ecpmText keeps the raw text.
            if (ecpmText.isNotEmpty()) ecpm = ecpmText.toDouble() / 100
        } catch (e: Throwable) { e.printStackTrace() }
        // A value that is not a String is treated as empty.
        extraInfo = exMap["e2Hj9vR3kT"] as? String ?: ""
        val ctx = AdsContextHolder.getInstance().appContext
        // Without an app context the error is reported and no load starts.
        if (ctx == null) {
            reportError(-2006, "context null")
            return
        }
        // Starts the loading coroutine on the main dispatcher
        GlobalScope.launch(Dispatchers.Main) { NativeAdLoadCoroutine(adId, this@NativeAdController, ctx)() }
    }

    /**
     * Returns false with no side effects when the container has no ViewGroup parent or no ad is
     * loaded. An exception during binding also gives false, possibly after some views were already
     * moved.
     */
    override fun loadAd(nativeAdView: NativeAdContainerView): Boolean {
        // The parent is captured before the container is detached, because the NativeAdView
        // wrapper goes into it at the end.
        val templateContainer = nativeAdView.parent as? ViewGroup ?: return false
        val currentNativeAd = nativeAd ?: return false
        return try {
            // Remove container from its current parent before re-parenting to NativeAdView
            (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
            templateContainer.visibility = View.VISIBLE
            nativeAdView.visibility = View.VISIBLE
            val ctx = AdsContextHolder.getInstance().appContext ?: nativeAdView.context
            val nadv = NativeAdView(ctx)
            adView = nadv

            // Each optional slot is filled with ad content and registered on nadv, so the SDK ties
            // its asset views to the app's own views. A slot that is not a TextView is registered
            // without text.
            nativeAdView.titleView?.let { titleView ->
                (titleView as? TextView)?.text = currentNativeAd.headline
                nadv.headlineView = titleView
            }
            nativeAdView.descView?.let { descView ->
                (descView as? TextView)?.text = currentNativeAd.body
                nadv.bodyView = descView
            }
            nativeAdView.callToActionView?.let { ctaView ->
                (ctaView as? TextView)?.text = currentNativeAd.callToAction
                nadv.callToActionView = ctaView
            }
            // The media slot is emptied and given a fresh MediaView sized to full width and
            // centered.
            nativeAdView.mediaView?.let { mediaView ->
                mediaView.removeAllViews()
                val gmsMediaView = MediaView(nativeAdView.context)
                mediaView.addView(gmsMediaView)
                val lp = android.widget.RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                gmsMediaView.layoutParams = lp
                nadv.mediaView = gmsMediaView
            }
            nativeAdView.adIconView?.let { iconContainer ->
                iconContainer.removeAllViews()
                val iconImageView = ImageView(nativeAdView.context)
                iconContainer.addView(iconImageView)
                // These are the params addView assigned, so width and height are widened in place
                // to fill the icon slot.
                val lp = iconImageView.layoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                currentNativeAd.icon?.let { icon ->
                    icon.drawable?.let { iconImageView.setImageDrawable(it) }
                }
                nadv.iconView = iconImageView
            }
            // Without an ad flag slot, a small grey "Ad" label is created, registered as the
            // advertiser view and added to the container.
            nativeAdView.adFlagView?.let {
                nadv.advertiserView = it
            } ?: run {
                val adFlagTextView = TextView(nativeAdView.context)
                val lp = android.widget.RelativeLayout.LayoutParams(50, 35)
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                lp.setMargins(15, 0, 15, 0)
                adFlagTextView.layoutParams = lp
                adFlagTextView.setBackgroundColor(Color.argb(255, 0xEA, 0xEA, 0xEA))
                adFlagTextView.gravity = Gravity.CENTER
                adFlagTextView.text = "Ad"
                adFlagTextView.textSize = 10f
                adFlagTextView.setTextColor(Color.argb(255, 45, 174, 201))
                nadv.advertiserView = adFlagTextView
                adFlagTextView.bringToFront()
                nativeAdView.addView(adFlagTextView)
            }
            // setNativeAd runs only after every asset view has been registered on nadv.
            nadv.setNativeAd(currentNativeAd)
            nadv.adChoicesView?.bringToFront()
            val nadvLp = android.widget.RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            nadvLp.addRule(RelativeLayout.END_OF)
            // The container becomes a child of nadv, and nadv then replaces everything in the
            // template container, which puts the wrapper between the original parent and the
            // container.
            nadv.addView(nativeAdView, nadvLp)
            templateContainer.removeAllViews()
            val containerLp = android.widget.RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            containerLp.addRule(RelativeLayout.END_OF)
            templateContainer.addView(nadv, containerLp)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Only nativeAd is cleared, so a later loadAd returns false, while adView still refers to the
     * destroyed view.
     */
    override fun destroy() {
        adView?.destroy()
        nativeAd?.destroy()
        nativeAd = null
    }
}
