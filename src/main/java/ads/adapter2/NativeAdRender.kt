/*
 * Renders a native ad from the SDK into a prepared NativeAdContainerView. createAdLayoutView hands
 * the SDK that container. renderAdView fills the container's media, icon, title, description and
 * call-to-action slots from the TPNativeAdView, registers those views with the base render class,
 * then moves the container into adFrameLayout and returns the container's first child.
 */
package ads.adapter2

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalvator.ads.optAdApi.nativeview.AdIconView
import com.jalvator.ads.optAdApi.nativeview.MediaView
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView
import com.tradplus.ads.base.common.TPImageLoader
import com.tradplus.ads.open.nativead.TPNativeAdRender
import ads.NativeAdContainerView

class NativeAdRender(
    val mAdContainer: NativeAdContainerView,
    val adFrameLayout: ViewGroup
) : TPNativeAdRender() {

    override fun createAdLayoutView(): ViewGroup {
        return mAdContainer!!

    }

    override fun renderAdView(tpNativeAdView: TPNativeAdView): ViewGroup? {
        // Returns null when the container has no child or its first child is not a ViewGroup, so
        // nothing is rendered.
        if (mAdContainer!!.childCount <= 0) return null
        val mainContainerView = mAdContainer!!.getChildAt(0) as? ViewGroup ?: return  null

        val adParams= RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.FILL_PARENT
        )
        val iconParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Create an image in the middle according to whether the image is fixed+（ImageView）。
        val lMediaLayoutParams= RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT)
        lMediaLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        val itemImageView = ImageView(mAdContainer!!.context)
        val lMediaView = MediaView(mAdContainer!!.context)

        itemImageView.layoutParams=lMediaLayoutParams
        // The same params object is shared by the image view and the media view, both full width
        // and centred.
        lMediaView.layoutParams=lMediaLayoutParams
        // 此处的媒体素材图像链接和图标素材图标链接为代表意义，对于实际使用只需要取其中之一
        // This media material image link and icon material icon link represent the meaning. For actual use, only one of them is needed.
        if(tpNativeAdView.mediaView != null) {

            // The media source is chosen in order: the SDK media view, then a ready drawable, then
            // an image URL loaded into itemImageView. With none of them, lMediaView stays empty.
            lMediaView.addView(tpNativeAdView.mediaView)
        } else if (tpNativeAdView?.mainImage != null) {
            itemImageView.setImageDrawable(tpNativeAdView?.mainImage)
            lMediaView.addView(itemImageView)
        } else if (tpNativeAdView?.mainImageUrl != null) {
            TPImageLoader.getInstance().loadImage(itemImageView, tpNativeAdView?.mainImageUrl)
            lMediaView.addView(itemImageView)
        }

        // Skipped silently when the container has no media slot.
        mAdContainer!!.mediaView?.addView(lMediaView)



        val iconView = ImageView(mAdContainer!!.context)

        // A drawable wins over a URL; with neither, the icon view stays blank but is still added
        // and registered.
        if (tpNativeAdView?.iconImage != null) {
            iconView.setImageDrawable(tpNativeAdView?.iconImage)
        }else if (tpNativeAdView?.iconImageUrl != null) {
            TPImageLoader.getInstance().loadImage(iconView, tpNativeAdView?.iconImageUrl)
        }


        val iconViewTP = AdIconView(mAdContainer!!.context)
        iconViewTP.addView(iconView)
        iconViewTP.setLayoutParams(iconParams)
        mAdContainer!!.adIconView?.addView(iconViewTP)
        if (mAdContainer!!.titleView is TextView) {
            (mAdContainer!!.titleView as TextView).text = tpNativeAdView?.title
        }

        if (mAdContainer!!.descView is TextView) {
            (mAdContainer!!.descView as TextView).text = tpNativeAdView?.subTitle
        }

        if (mAdContainer!!.callToActionView is TextView) {
            (mAdContainer!!.callToActionView as TextView).text = tpNativeAdView?.callToAction
        }
        // When the container has no ad-flag view, a 50x35 pixel "Ad" label with an align-top rule
        // and 15 pixel side margins is added to the first child.
        if(mAdContainer!!.adFlagView==null){
            val price = TextView(mAdContainer!!.context)

            val rl = RelativeLayout.LayoutParams(50, 35)
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            rl.setMargins(15, 0, 15, 0)
            price.layoutParams = rl

            price.gravity = (Gravity.CENTER)
            price.text = ("Ad")
            price.textSize = (10f)
            price.setTextColor(Color.argb(255, 45, 174, 201))
            price.setBackgroundColor(Color.argb(255, 234, 234, 234))
            price.bringToFront()
            mainContainerView.addView(price)
        }


        // Only lMediaView is added to clickViews here; the image, icon, title, subtitle and button
        // are registered through the setters with true.
        clickViews.add(lMediaView)
        setImageView(itemImageView, true)

        setIconView(iconView, true)
        // title
        (mAdContainer!!.getTitleView() as? TextView)?.let { setTitleView(it, true) }

        (mAdContainer!!.getDescView() as? TextView)?.let { setSubTitleView(it, true) }

        // button
        (mAdContainer!!.getCallToActionView() as? TextView)?.let { setCallToActionView(it, true) }
        val adParams2 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        adParams2.addRule(RelativeLayout.END_OF)
        // Clears adFrameLayout first, so a repeated render leaves only this container in it.
        adFrameLayout!!.removeAllViews()
        adFrameLayout!!.addView(mAdContainer, adParams2)

        // The returned view is the first child, not the container that was added to adFrameLayout.
        return (mainContainerView)
    }



}
