/*
 * Loads a Facebook native ad and binds it into an app-supplied NativeAdContainerView. showAd only
 * creates and loads nativeAd. loadAd later fills the container's title, body and call-to-action
 * text and puts SDK MediaViews into the media and icon slots. It also adds an AdOptionsView, wraps
 * the container in a NativeAdLayout, registers the views for interaction and puts the wrapper into
 * the container's former parent. destroy releases the ad.
 */
package app.ads.facebook

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import ads.NativeAdContainerView
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import app.ads4.AdsContextHolder
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout

class FacebookNativeAdapter(adEventListener: AdEventListener) : AdAdapter(adEventListener) {
    @JvmField
    var nativeAd: NativeAd? = null

    /**
     * Each call creates a new NativeAd for adId and starts loading it with the exMap bid.
     * Throwables from loading are reported as -2006, and display happens later in loadAd.
     */
    override fun showAd(adId: String, exMap: HashMap<String, Any?>) {
        val applicationContext = AdsContextHolder.getInstance().getAppContext()
        nativeAd = NativeAd(applicationContext, adId)
        val nativeAd = this.nativeAd
        try {
            nativeAd?.loadAd(
                nativeAd?.buildLoadAdConfig()
                    ?.withBid(exMap["x9Kp2mQ7wN"].toString())
                    ?.withAdListener(FacebookAdListener(this))
                    ?.build()
            )
        } catch (th: Throwable) {
            reportError(-2006, "load exception")
        }
    }

    /**
     * nativeAdView must be attached to a ViewGroup, which becomes the host of the finished layout.
     * Returns false when there is no such parent, when no ad has been created, or when any step
     * throws. It does not check whether the ad has loaded.
     */
    override fun loadAd(nativeAdView: NativeAdContainerView): Boolean {
        val adContainerViewParent =
            nativeAdView.parent as? ViewGroup ?: return false

        val nativeAd = this.nativeAd
        if (nativeAd != null) {
            // The container is detached from its parent first, because it is about to join the
            // NativeAdLayout and a view can have only one parent.
            try {
                (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)

                adContainerViewParent.visibility = View.VISIBLE
                nativeAdView.visibility = View.VISIBLE

                // Clears any earlier registration so that the ad can be bound again to the new
                // layout.
                nativeAd.unregisterView()

                // Falls back to the container's own context when the holder has no application
                // context.
                var myAppCtx =
                    AdsContextHolder.getInstance()
                        .getAppContext()
                if (myAppCtx == null) {
                    myAppCtx = nativeAdView.context
                }
                val nativeAdLayout = NativeAdLayout(myAppCtx)

                // Gathers the views that registerViewForInteraction makes clickable.
                val list = ArrayList<View>()

                val mediaView = nativeAdView.mediaView
                // Old children of the slot are removed before a fresh MediaView is added below, so
                // repeated binds do not stack views.
                mediaView?.removeAllViews()
                mediaView?.let { list.add(it) }

                val adIconView = nativeAdView.adIconView
                adIconView?.removeAllViews()
                adIconView?.let { list.add(it) }

                val titleView = nativeAdView.titleView
                // Text is filled only when the slot is a TextView, but the slot is made clickable
                // in either case.
                titleView?.let { view ->
                    if (view is TextView) {
                        // The title slot shows the advertiser name.
                        view.text = nativeAd.advertiserName
                    }
                    list.add(view)
                }

                val descView = nativeAdView.descView
                descView?.let { view ->
                    if (view is TextView) {
                        view.text = nativeAd.adBodyText
                    }
                    list.add(view)
                }

                val callToActionView = nativeAdView.callToActionView
                callToActionView?.let { view ->
                    if (view is TextView) {
                        view.text = nativeAd.adCallToAction
                    }
                    list.add(view)
                }

                // The SDK draws media and icon only into its own MediaView instances, which are
                // placed inside the app's slots.
                val fbMediaView = com.facebook.ads.MediaView(nativeAdView.context)
                val fbIconView = com.facebook.ads.MediaView(nativeAdView.context)

                val finalLayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                finalLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

                nativeAdView.mediaView?.addView(fbMediaView, finalLayoutParams)
                nativeAdView.adIconView?.addView(fbIconView)

                // Insert adOptionsView
                val adOptionsView = com.facebook.ads.AdOptionsView(nativeAdView.context, nativeAd, nativeAdLayout)
                // Pins the ad options view to the container's top-right corner.
                val opLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                opLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                opLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                // AdOptionsViews left by an earlier bind are removed. The loop runs from the end,
                // so a removal does not shift indices that are still to be checked.
                for (i in nativeAdView.childCount - 1 downTo 0) {
                    if (nativeAdView.getChildAt(i) is com.facebook.ads.AdOptionsView) {
                        nativeAdView.removeViewAt(i)
                    }
                }
                nativeAdView.addView(adOptionsView, opLayoutParams)
                // Keeps the options view drawn above the other children that overlap that corner.
                adOptionsView.bringToFront()

                val reConstrainedParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                reConstrainedParams.addRule(RelativeLayout.END_OF)
                nativeAdLayout.addView(nativeAdView, reConstrainedParams)

                // Links clicks on the collected views, the media view and the icon view to the ad.
                // It comes after unregisterView and after the MediaViews are in place.
                nativeAd.registerViewForInteraction(nativeAdLayout, fbMediaView, fbIconView, list)

                // Tags tell the SDK which ad component each view shows.
                NativeAdBase.NativeComponentTag.tagView(
                    fbIconView,
                    NativeAdBase.NativeComponentTag.AD_ICON
                )
                nativeAdView.titleView?.let {
                    NativeAdBase.NativeComponentTag.tagView(
                        it,
                        NativeAdBase.NativeComponentTag.AD_TITLE
                    )
                }
                nativeAdView.descView?.let {
                    NativeAdBase.NativeComponentTag.tagView(
                        it,
                        NativeAdBase.NativeComponentTag.AD_BODY
                    )
                }
                nativeAdView.callToActionView?.let {
                    NativeAdBase.NativeComponentTag.tagView(
                        it,
                        NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION
                    )
                }

                // Clearing the parent also removes any other children it held. The wrapper then
                // takes the container's place at full width.
                adContainerViewParent.removeAllViews()
                val finalParam = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                finalParam.addRule(RelativeLayout.END_OF)
                adContainerViewParent.addView(nativeAdLayout, finalParam)
                return true
            } catch (th: Throwable) {
                // Any error while binding is printed and reported as false, and the views are left
                // in whatever state they had reached.
                th.printStackTrace()
                return false
            }
        }
        return false
    }

    /**
     * After this call loadAd returns false until showAd creates a new ad.
     */
    override fun destroy() {
        val nativeAd = this.nativeAd
        nativeAd?.destroy()
        this.nativeAd = null
    }
}
