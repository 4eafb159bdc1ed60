/*
 * Loads a Mintegral native ad and binds its first campaign into a NativeAdContainerView. showAd
 * builds a NativeHandlerHolder with a bid or plain handler, depending on whether the x9Kp2mQ7wN
 * value is non-blank. It attaches NativeAdListenerImpl and starts the load on the main thread.
 * campaigns is never assigned in this class and must be filled before loadAd can bind anything.
 * loadAd fills text, media, icon and an ad-choice badge, registers the view with whichever handler
 * exists, and places the container in its parent. destroy releases both handlers and clears the
 * holder.
 */
package ads.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import ads.NativeAdContainerView
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import app.ads4.AdsContextHolder
import com.bumptech.glide.Glide
import com.mbridge.msdk.nativex.view.BaseMBMediaView
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.widget.MBAdChoice
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MintegralNativeAdapter(mListener: AdEventListener) : AdAdapter(mListener) {

    /**
     * Set inside the launched coroutine, so a loadAd call made right after showAd can still see
     * null and return false.
     */
    @JvmField var nativeHolder: NativeHandlerHolder? = null
    @JvmField var campaigns: List<Campaign>? = null

    override fun showAd(adId: String, exMap: HashMap<String, Any?>) {
        val adName = exMap["a7Gd1nM4qX"] as? String
        CoroutineScope(Dispatchers.Main).launch {
            val context = AdsContextHolder.instance.appContext
            val bidResponse = exMap["x9Kp2mQ7wN"]?.toString() ?: ""
            val isBid = bidResponse.isNotBlank()
            nativeHolder = NativeHandlerHolder().apply {
                if (isBid) {
                    this.bidNativeHandler = MBBidNativeHandler(
                        MBBidNativeHandler.getNativeProperties(
                            "",
                            adId
                        ), context
                    ).apply { setAdListener(NativeAdListenerImpl(this@MintegralNativeAdapter)) }
                } else {
                    this.nativeHandler = MBNativeHandler(
                        MBNativeHandler.getNativeProperties(
                            "",
                            adId
                        ), context
                    ).apply { setAdListener(NativeAdListenerImpl(this@MintegralNativeAdapter)) }
                }
            }
            // The coroutine already runs on Main, so this block runs on the same thread right
            // after the holder is built.
            withContext(Dispatchers.Main) {
                if (isBid) {
                    (nativeHolder?.bidNativeHandler as? MBBidNativeHandler)?.bidLoad(bidResponse)
                } else {
                    (nativeHolder?.nativeHandler as? MBNativeHandler)?.load()
                }
            }
        }
    }

    override fun loadAd(nativeAdView: NativeAdContainerView): Boolean {
        // Binding needs a context, a holder, and (just below) a ViewGroup parent; if any is
        // missing, the method returns false.
        if (nativeAdView.context == null || nativeHolder == null) return false
        nativeAdView.parent?.let {
            if (it is ViewGroup) it
            else null
        }?.let {
            var loaded = false
            val nativeHolder = nativeHolder
            val campaigns = campaigns
            // A null or empty campaigns list leaves loaded false. For example, with an empty list
            // getOrNull(0) is null and loadAd returns false.
            if (nativeHolder != null && campaigns != null) {
                try {
                    campaigns.getOrNull(0)?.let { campaign ->
                        nativeAdView.titleView.let { it as? TextView }?.text =
                            campaign.appName
                        nativeAdView.descView.let { it as? TextView }?.text =
                            campaign.appDesc
                        nativeAdView.callToActionView.let { it as? TextView }?.text =
                            campaign.adCall
                        nativeAdView.mediaView?.let { mediaContainer ->
                            val layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            layoutParams.addRule(RelativeLayout.END_OF)
                            // With no image URL, an MBMediaView renders the campaign itself.
                            // Otherwise Glide loads the image into an ImageView and reports to
                            // NativeImageLoadListener.
                            if (TextUtils.isEmpty(campaign.imageUrl)) {
                                val mediaView: BaseMBMediaView = MBMediaView(nativeAdView.context)
                                mediaContainer.addView(mediaView, layoutParams)
                                mediaView.setNativeAd(campaign)
                            } else {
                                val imageView = ImageView(nativeAdView.context)
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                mediaContainer.addView(imageView, layoutParams)
                                Glide.with(imageView).load(campaign.imageUrl)
                                    .listener(NativeImageLoadListener(nativeHolder, imageView, campaign))
                                    .into(imageView)
                            }
                        }
                        // The icon container is cleared and refilled only when iconUrl is
                        // non-empty; otherwise its existing content stays.
                        nativeAdView.adIconView?.let { adIconView ->
                            if (!TextUtils.isEmpty(campaign.iconUrl)) {
                                adIconView.removeAllViews()
                                val imageView = ImageView(nativeAdView.context)
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                val layoutParams = RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                adIconView.addView(imageView, layoutParams)
                                Glide.with(imageView).load(campaign.iconUrl)
                                    .into(imageView)
                            }
                        }
                        // The ad-choice badge takes its size from the campaign, aligns to the top,
                        // and gets 15 px left and right margins.
                        val adChoice = MBAdChoice(nativeAdView.context)
                        val width: Int = campaign.adchoiceSizeWidth
                        val heigth: Int = campaign.adchoiceSizeHeight
                        val adChoiceLayoutParams = RelativeLayout.LayoutParams(width, heigth)
                        adChoiceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        adChoiceLayoutParams.setMargins(15, 0, 15, 0)
                        nativeAdView.addView(adChoice, adChoiceLayoutParams)
                        adChoice.setCampaign(campaign)
                        (nativeHolder.nativeHandler as? MBNativeHandler)?.registerView(nativeAdView, campaign)
                        (nativeHolder.bidNativeHandler as? MBBidNativeHandler)?.registerView(nativeAdView, campaign)
                        // The parent is emptied, which also removes the container itself. The
                        // container is then added back as the parent's only child, full width and
                        // wrap-content height.
                        it.removeAllViews()
                        val removeParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        removeParams.addRule(RelativeLayout.END_OF)
                        it.addView(nativeAdView, removeParams)
                        // Reached only when every step above succeeded. Any throwable during
                        // binding is printed and loadAd returns false, though views already added
                        // stay in place.
                        loaded = true
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return loaded
        } ?: return false
    }

    /**
     * The plain handler is freed with release and the bid handler with bidRelease; campaigns is
     * left as it was.
     */
    override fun destroy() {
        nativeHolder?.let {
            (it.nativeHandler as? MBNativeHandler)?.release()
            it.nativeHandler = null
            (it.bidNativeHandler as? MBBidNativeHandler)?.bidRelease()
            it.bidNativeHandler = null
        }
        nativeHolder = null
    }
}
