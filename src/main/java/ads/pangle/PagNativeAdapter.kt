/*
 * Loads a Pangle native ad and binds it into a NativeAdContainerView. showAd starts the load and
 * stores the placement id, which loadAd later passes to a new NativeAdBinder. loadAd fills the
 * container's title, description, button, media and icon from the ad, registers clickable views,
 * and puts the container into its parent. destroy deactivates the current binder and drops the ad,
 * so loadAd returns false until another ad is stored.
 */
package ads.pangle

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.jalvator.ads.ad.data.OptAdInfoInner
import ads.NativeAdContainerView
import ads.adapter.NativeAdListenerImpl
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import java.util.HashMap

class PagNativeAdapter(
    listener: AdEventListener
) : AdAdapter(listener) {

    var nativeAd: PAGNativeAd? = null
    var adId: String? = null
    var nativeBinder: NativeAdBinder? = null

    override fun showAd(
        placementId: String,
        params: HashMap<String, Any?>
    ) {
        // adId is recorded before either load path runs, so a later loadAd binds with the most
        // recently requested placement.
        adId = placementId

        val adString = params["x9Kp2mQ7wN"]?.toString().orEmpty()

        // A non-empty ad string selects a load from it with no bid info; otherwise the ad_info
        // entry, if it is an OptAdInfoInner, goes to the listener.
        if (adString.isNotEmpty()) {
            PAGNativeAd.loadAd(
                placementId,
                PAGNativeRequest().apply {
                    setAdString(params["x9Kp2mQ7wN"]?.toString().orEmpty())
                },
                PagNativeLoadListener(placementId, this, null)
            )
            return
        }

        val adInfo = params["ad_info"] as? OptAdInfoInner

        PAGNativeAd.loadAd(
            placementId,
            PAGNativeRequest(),
            PagNativeLoadListener(placementId, this, adInfo)
        )
    }

    override fun loadAd(nativeAdView: NativeAdContainerView): Boolean {
        // Both a loaded ad and a ViewGroup parent are required. If either is missing, nothing is
        // changed and false is returned.
        val ad = nativeAd ?: return false

        val parent = nativeAdView.parent as? ViewGroup ?: return false

        val bindingAdId = adId

        // nativeBinder holds the binder from the latest bind, and destroy later deactivates it.
        val binder = NativeAdBinder(this, bindingAdId).also {
            nativeBinder = it
        }

        try {
            binder.active = true

            val nativeAdData = ad.nativeAdData

            (nativeAdView.titleView as? TextView)?.text = nativeAdData.title
            (nativeAdView.descView as? TextView)?.text = nativeAdData.description
            (nativeAdView.callToActionView as? TextView)?.text = nativeAdData.buttonText

            nativeAdView.mediaView?.let { mediaContainer ->
                mediaContainer.removeAllViews()

                // The ad's media view is set to wrap its content and is centred inside the emptied
                // media container.
                val mediaContent = nativeAdData.mediaView.apply {
                    layoutParams.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                val mediaLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }

                mediaContainer.addView(mediaContent, mediaLayoutParams)
            }

            val icon = nativeAdData.icon
            // With no icon, the icon container is left as it was.
            if (icon != null) {
                nativeAdView.adIconView?.let { iconContainer ->
                    iconContainer.removeAllViews()

                    val imageView = ImageView(nativeAdView.context).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    }

                    iconContainer.addView(imageView)

                    // Glide loads the icon image url into the newly created ImageView, tied to
                    // that view's lifecycle.
                    Glide.with(imageView)
                        .asDrawable()
                        .load(icon.imageUrl)
                        .into(imageView)
                }
            }

            // Each of the five views that exists becomes clickable. The creative list holds the
            // container itself plus the call-to-action view.
            val clickableViews = mutableListOf<View>().apply {
                nativeAdView.callToActionView?.let(::add)
                nativeAdView.adIconView?.let(::add)
                nativeAdView.mediaView?.let(::add)
                nativeAdView.titleView?.let(::add)
                nativeAdView.descView?.let(::add)
            }

            val creativeClickableViews = mutableListOf<View>().apply {
                add(nativeAdView)
                nativeAdView.callToActionView?.let(::add)
            }

            // NativeAdListenerImpl receives the binder created for this bind, so its events are
            // tied to this binder.
            ad.registerViewForInteraction(
                nativeAdView,
                clickableViews,
                creativeClickableViews,
                null,
                NativeAdListenerImpl(binder)
            )

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.END_OF)
            }

            // The parent loses all its other children and keeps only the ad container.
            parent.removeAllViews()
            parent.addView(nativeAdView, layoutParams)

            return true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return false
        }
    }

    override fun destroy() {
        // The binder is deactivated before the reference is dropped, so any listener still holding
        // it sees it inactive.
        nativeBinder?.active = false
        nativeBinder = null
        nativeAd = null
    }
}
