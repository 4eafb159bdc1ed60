/*
 * Requests native ads through an AnyThink ATNative loader and renders a loaded ad into a host view
 * supplied by the caller. showAd records the ad unit and extra info, asks requestGate whether to
 * go on, creates the loader once with its load and ad-source status listeners, and starts a
 * request. loadAd then takes the loader's current NativeAd, validates it with an eCPM, and for
 * self-rendered ads builds an ATNativeAdView, fills the host's title, description, call-to-action,
 * icon, media and info slots from the ad material, and calls prepare. loadAd depends on state set
 * by showAd (nativeLoader, adUnitId, extraInfo); destroy releases the ad, the listeners and the
 * loader.
 */
package app.ads5

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.callbacks.DispatchFunction
import ads.mediation.AdEventListener
import com.anythink.core.api.IATThirdPartyMaterial
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import ads.helper.AdManager
import ads.helper.AdValidator
import ads.mediation.AdAdapter
import app.core.AdUtils
import app.ads4.AdsContextHolder
import app.sdk.AdType
import ads.NativeAdContainerView

class NativeAdAdapter(iAdsAction: AdEventListener) : AdAdapter(iAdsAction) {
    /**
     * Created on the first showAd that has a context and reused for later requests; destroy clears
     * it, so the next showAd builds a new loader.
     */
    var nativeLoader: ATNative? = null
    /**
     * The ad currently in use; loadAd swaps it for the loader's ad and destroys the previous
     * instance only when the two differ.
     */
    var nativeAd: NativeAd? = null
    /**
     * Used in place of adInfo.ecpm in loadAd only when the mapped network code is 4; otherwise the
     * ad's own eCPM is passed on.
     */
    var ecpm: Double = 0.0
    @JvmField val tracker = AdEcpmStats()
    val requestGate = AdLoadController(3, AdType.TYPE_NATIVE)
    var adUnitId: String = ""
    var extraInfo: String = ""

    override fun showAd(adId: String, exMap: HashMap<String, Any?>) {
        AdUtils.updateForbiddenNetworks(adId, false)
        adUnitId = adId
        // A missing entry becomes an empty string, and any other value is stored as its toString
        // text; extraInfo is later handed to AdValidator.validate.
        val source = exMap["e2Hj9vR3kT"] ?: ""
        extraInfo = source.toString()
        // The request goes ahead only when checkBlocked returns true; the second argument falls
        // back to adId when that map entry is absent or is not a String.
        if (!requestGate.checkBlocked(
                adUnitId,
                exMap["a7Gd1nM4qX"] as? String ?: adId,
                this
            )
        ) return
        val context = AdsContextHolder.getInstance().appContext
        if (context != null) {
            // Create the loader once, with its load listener and ad source status listener
            if (nativeLoader == null) {
                nativeLoader = ATNative(context, adId, NativeAdLoadListener(this, adId)).apply {
                    setAdSourceStatusListener(NativeBiddingListener(this@NativeAdAdapter, adId))
                }
            }
            // When the loader reports a status that is not ready, adUnitId is removed from the
            // provider's loadedAdIds, if the provider cast to TopOnSdkInitializer succeeds.
            nativeLoader?.let { loader ->
                val info = loader.checkAdStatus()
                if (info != null && !info.isReady) {
                    val topOn = AdManager.getBiddingTokenProvider(26) as? TopOnSdkInitializer
                    topOn?.loadedAdIds?.remove(adUnitId)
                }
            }
            // A fresh local extra map is set before every request, so ad_choices_placement is
            // always 0 for it.
            val config = mutableMapOf<String, Any>()
            config["ad_choices_placement"] = 0
            nativeLoader?.setLocalExtra(config)
            // makeAdRequest returns Unit, so this is non-null whenever the loader exists; the
            // error below is reached only when there is no context or no loader.
            if (nativeLoader?.makeAdRequest() != null) return
        }
        reportError(-2006, "context null")
    }


    /**
     * Returns true only after a self-rendered ad has been prepared; express ads, a missing ad, a
     * parentless host view or any thrown error give false.
     */
    override fun loadAd(nativeAdView: NativeAdContainerView): Boolean {
        // The host view's parent becomes the content area; it is cleared later and receives the
        // ATNativeAdView container.
        val contentView = (nativeAdView.parent as? ViewGroup) ?: return false
        reportMessage("")
        val topOn = AdManager.getBiddingTokenProvider(26) as? TopOnSdkInitializer
        topOn?.loadedAdIds?.remove(adUnitId)
        // If the loader has no ad, nativeAd becomes null after the old ad is destroyed; passing
        // the same instance twice does not destroy it.
        nativeLoader?.let {
            val freshAd = it.nativeAd
            if (freshAd !== nativeAd) nativeAd?.destory()
            nativeAd = freshAd
            val localExtra = nativeLoader?.checkAdStatus()?.atTopAdInfo?.extInfoMap
            // A null map or missing key turns into the text "null", which never matches.
            val custom = localExtra?.get("custom").toString()
            if (custom == "admob") {
                nativeLoader?.getNativeAd()
            }
        }

        nativeAd?.let { ad ->

            val adInfo = ad.adInfo
            // Bidding is set only when the call returns exactly 1.
            val isBidding = adInfo.isHeaderBiddingAdsource() == 1
            val rawFirmId = adInfo.networkFirmId
            val networkCode = AdManager.mapNetworkFirmId(rawFirmId)

            var finalRawEcpm = adInfo.ecpm
            if (networkCode == 4) {
                finalRawEcpm = this.ecpm
            }

            // Runs for every loaded ad before any rendering, express ads included.
            AdValidator.validate(
                ad,
                networkCode,
                AdType.TYPE_NATIVE,
                extraInfo,
                finalRawEcpm,
                isBidding,
                DispatchFunction(this, 20)
            )


            // Self-rendered ads need the host view detached so it can be added into the
            // ATNativeAdView later; a view can have only one parent, and contentView still holds
            // the old parent.
            if (!ad.isNativeExpress && ad.adMaterial != null) nativeAdView.parent?.let { parent ->
                (parent as? ViewGroup)?.removeView(nativeAdView)
            }
            contentView.visibility = View.VISIBLE
            nativeAdView.visibility = View.VISIBLE
            // Both listeners are attached before prepare, so events raised while binding reach
            // this adapter.
            ad.setNativeEventListener(NativeAdEventListener(this))
            ad.setDislikeCallbackListener(NativeDislikeListener(this))

            // Prepare the native ad view
            if (!ad.isNativeExpress && ad.adMaterial != null) {
                // Declared outside the try so the catch block can take a half-built container back
                // out of contentView.
                var boundContainer: ATNativeAdView? = null
                try {
                    // Create the ATNativeAdView container
                    val context =
                        AdsContextHolder.getInstance().appContext ?: nativeAdView.context
                    val container = ATNativeAdView(context)
                    boundContainer = container

                    val lp =
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    lp.addRule(RelativeLayout.END_OF)

                    // Clears earlier ads from the content area; the host view has already been
                    // detached by the step above.
                    contentView.removeAllViews()

                    contentView.addView(container, lp)

                    // Prepare info for binding
                    val prepareInfo = ATNativePrepareInfo()
                    val adMaterial: IATThirdPartyMaterial = ad.adMaterial
                    // Collects every slot that gets filled; it becomes clickViewList, so only
                    // these views register clicks.
                    val clickView: MutableList<View> = mutableListOf()

                    // Handle main title
                    val mainTitle = adMaterial.title
                    // Each text slot follows one rule: with non-empty text it is filled if it is a
                    // TextView, registered with prepareInfo and the click list, and shown;
                    // otherwise it is GONE. Description and call-to-action work the same way.
                    nativeAdView.titleView?.let { title ->
                        if (mainTitle != null && mainTitle.isNotEmpty()) {
                            if (title is TextView) {
                                title.text = mainTitle
                            }
                            prepareInfo.titleView = title
                            clickView.add(title)
                            title.visibility = View.VISIBLE
                        } else {
                            title.visibility = View.GONE
                        }
                    }


                    // Handle description
                    val desc = adMaterial.descriptionText
                    nativeAdView.descView?.let { descView ->
                        if (desc != null && desc.isNotEmpty()) {
                            if (descView is TextView) {
                                descView.text = desc
                            }
                            prepareInfo.descView = descView
                            clickView.add(descView)
                            descView.visibility = View.VISIBLE
                        } else {
                            descView.visibility = View.GONE
                        }
                    }

                    // Handle call to action
                    val cta = adMaterial.callToActionText
                    nativeAdView.callToActionView?.let { ctaView ->
                        if (cta != null && cta.isNotEmpty()) {
                            if (ctaView is TextView) {
                                ctaView.text = cta
                            }
                            prepareInfo.ctaView = ctaView
                            clickView.add(ctaView)
                            ctaView.visibility = View.VISIBLE
                        } else {
                            ctaView.visibility = View.GONE
                        }
                    }

                    // Handle icon
                    val mIconViewFromNetwork = adMaterial.adIconView
                    val iconUrl = adMaterial.iconImageUrl
                    val iconContainer = nativeAdView.adIconView
                    // A view supplied by the network wins over an icon URL; with neither, the icon
                    // container is INVISIBLE, keeping its space, unlike the text slots.
                    iconContainer?.let { container ->
                        container.removeAllViews()
                        val iconView = ATNativeImageView(nativeAdView.context)

                        if (mIconViewFromNetwork != null) {
                            // Case 1: Network provided View
                            // Add the original view directly without copying
                            container.addView(mIconViewFromNetwork)

                            prepareInfo.iconView = mIconViewFromNetwork
                            clickView.add(mIconViewFromNetwork)

                            container.visibility = View.VISIBLE

                        } else if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                            // Case 2: Standard URL
                            container.addView(iconView)
                            iconView.setImage(iconUrl)

                            prepareInfo.iconView = iconView
                            clickView.add(iconView)
                            container.visibility = View.VISIBLE

                        } else {
                            // Case 3: Hide if nothing is available
                            container.visibility = View.INVISIBLE
                        }
                    }

                    // Handle main image/video
                    val mediaContainer = FrameLayout(nativeAdView.context)
                    // The FrameLayout is passed in as the parent for the network's media view.
                    val mediaView = adMaterial.getAdMediaView(mediaContainer)

                    val mediaLP = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    mediaContainer.removeAllViews()

                    if (mediaView != null) {
                        // addView throws when a child already has a parent, so any earlier parent
                        // is removed first.
                        if (mediaView.parent != null) {
                            (mediaView.parent as ViewGroup).removeView(mediaView)
                        }
                        mediaLP.gravity = Gravity.CENTER
                        mediaView.layoutParams = mediaLP
                        mediaContainer.addView(mediaView, mediaLP)
                        // The media view is clickable but is not set on prepareInfo; only the
                        // image fallback sets mainImageView.
                        clickView.add(mediaView)
                        mediaContainer.visibility = View.VISIBLE
                    } else if (adMaterial.mainImageUrl != null && !TextUtils.isEmpty(adMaterial.mainImageUrl)) {
                        val imageView = ATNativeImageView(nativeAdView.context)
                        imageView.setImage(adMaterial.mainImageUrl)
                        imageView.layoutParams = mediaLP
                        mediaContainer.addView(imageView, mediaLP)
                        prepareInfo.mainImageView = imageView
                        clickView.add(imageView)
                        mediaContainer.visibility = View.VISIBLE
                    } else {
                        // Even with no media, the empty container is still added to the host's
                        // media slot below, just hidden.
                        mediaContainer.removeAllViews()
                        mediaContainer.visibility = View.GONE
                    }

                    val mediaContentLP = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    mediaContentLP.addRule(RelativeLayout.END_OF)
                    // Add media container to the media view
                    nativeAdView.mediaView?.addView(mediaContainer, mediaContentLP)

                    // Handle additional information
                    val adFrom = adMaterial.adFrom
                    val domain = adMaterial.domain
                    val warning = adMaterial.warning


                    // TextUtils.isEmpty treats null as empty, so the info column is built only
                    // when at least one of the three values has text.
                    if (!TextUtils.isEmpty(adFrom) || !TextUtils.isEmpty(domain) || !TextUtils.isEmpty(warning)) {
                        // Create a container for ad information
                        val infoContainer = LinearLayout(nativeAdView.context)
                        infoContainer.orientation = LinearLayout.VERTICAL
                        infoContainer.gravity = Gravity.END

                        // Position the info container
                        val infoLP = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        infoLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        // setMargins takes pixels, so these margins do not scale with screen
                        // density.
                        infoLP.setMargins(15, 0, 15, 0)
                        // The column goes into the host view itself, aligned to its right edge.
                        nativeAdView.addView(infoContainer, infoLP)

                        // Add ad source text if available
                        if (!TextUtils.isEmpty(adFrom)) {
                            // These TextViews get no text here; they are only handed to
                            // prepareInfo, and stack in the order source, warning, domain.
                            val adFromView = TextView(infoContainer.context)
                            adFromView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            adFromView.bringToFront()
                            infoContainer.addView(adFromView)

                            clickView.add(adFromView)
                            prepareInfo.adFromView = adFromView
                        }

                        // Add warning text if available
                        if (!TextUtils.isEmpty(warning)) {
                            val warningView = TextView(infoContainer.context)
                            warningView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            warningView.bringToFront()
                            infoContainer.addView(warningView)

                            clickView.add(warningView)
                            prepareInfo.warningView = warningView
                        }

                        // Add domain text if available
                        if (!TextUtils.isEmpty(domain)) {
                            val domainView = TextView(infoContainer.context)
                            domainView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            domainView.bringToFront()
                            infoContainer.addView(domainView)

                            clickView.add(domainView)
                            prepareInfo.domainView = domainView
                        }
                    }

                    // Set all the click/interactive views in the prepare info
                    prepareInfo.clickViewList = clickView

                    // The host view is nested inside the ATNativeAdView before renderAdContainer
                    // and prepare, which both take the container and the host.
                    container.addView(nativeAdView)
                    // Prepare the native ad view for display
                    ad.renderAdContainer(container, nativeAdView)
                    ad.prepare(container, prepareInfo)
                    // Reached only after prepare completes without throwing.
                    return true
                } catch (e: Throwable) {
                    // On any failure the partial container is removed and the host view is put
                    // back into contentView, so the layout keeps it; the method then returns
                    // false.
                    e.printStackTrace()
                    boundContainer?.let { contentView.removeView(it) }
                    (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
                    contentView.addView(nativeAdView)
                }
            }

        }
        return false
    }

    override fun destroy() {
        // The ad is released and nulled first, so a later loadAd cannot reuse a destroyed
        // instance.
        nativeAd?.destory()
        nativeAd = null
        nativeLoader?.setAdListener(null)
        nativeLoader?.setAdSourceStatusListener(null)
        nativeLoader?.setAdSourceStatusListener(null)
        // Listeners are cleared before dropping the loader so callbacks still pending cannot reach
        // this adapter.
        nativeLoader = null
    }
}
