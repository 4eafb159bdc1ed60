/*
 * Keeps the image viewer's header in step with the pager and shows an app-open ad when the user
 * tries to swipe past the last picture. onPageSelected hides the swipe guide once, stores the new
 * page in the activity's startPosition, and then either resets an ad page or shows the counter and
 * download button. The ad check compares each new scroll state with the one kept in scrollState,
 * and ImageAdListener sets the activity's pendingSave when the ad closes, which blocks later
 * showings.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.util.SparseArray
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import ad.control.AdController
import ad.control.AdListener2
import kotlin.jvm.internal.Ref
import ui.binding.ProgressPagerBinding

class ImagePageChangeListener(
    private val activity: ImageViewerActivity,
    private val pageIndexes: SparseArray<Int>,
    private val pageCounter: Ref.IntRef,
    private val scrollState: Ref.IntRef
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // startPosition still holds the previous page here, so the guide on that page is hidden
        // the first time the user leaves it. The stored flag stops this from repeating, and a
        // failed read counts as not yet shown.
        if (position != activity.startPosition &&
            !(try {
                MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
            } catch (e: Exception) {
                e.toString()
                false
            })
        ) {
            try {
                MMKV.defaultMMKV().encode("guide_view_next_image", true)
            } catch (e: Exception) {
                e.toString()
            }
            activity.adapter?.notifyItemChanged(activity.startPosition, "hide_guide")
        }

        if (ImageViewerActivity.imageList.isEmpty()) {
            return
        }
        val imageModel = ImageViewerActivity.imageList.get(position)
        activity.startPosition = position
        if (imageModel is ImageModel.ImageAd) {
            activity.loadedFlags.put(position, false)
            activity.getBinding().infoRow.visibility = View.GONE
            activity.adapter?.notifyItemChanged(position, "update_ad")
            return
        }
        activity.getBinding().message.text =
            "${pageIndexes[position]}/${pageCounter.element}"
        // The info row appears only if this image is marked as loaded. Ad pages are reset to not
        // loaded above.
        if (activity.loadedFlags[activity.startPosition] == true) {
            activity.getBinding().infoRow.visibility = View.VISIBLE
        } else {
            activity.getBinding().infoRow.visibility = View.GONE
        }
        activity.getBinding().logo.setImageResource(R.drawable.icon_download)
        activity.getBinding().progressIndicator.visibility = View.GONE
        activity.getBinding().logo.visibility = View.VISIBLE
    }

    override fun onPageScrollStateChanged(state: Int) {
        // This fires on the last page when a drag ends straight in IDLE, which means the pager did
        // not move.
        if (ImageViewerActivity.imageList.isNotEmpty() && !activity.pendingSave && activity.startPosition >= ImageViewerActivity.imageList.size - 1 && scrollState.element == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE) {
            AdController.showAppOpenAd(activity, "NewsDetails_LastPicture", ImageAdListener(activity))
        }
        scrollState.element = state
    }

    class ImageAdListener(private val activity: ImageViewerActivity) : AdListener2 {
        override fun onAdClosed(adInfo: OptAdInfo?) {
            activity.pendingSave = true
        }

        override fun onAdRevenue(value: Double, ts: Int) {
        }

        override fun onAdShowFailed() {
        }

        override fun onAdVisibilityChanged(changed: Boolean) {
        }

        override fun onAdReward(adInfo: OptAdInfo?, ts: Int) {
        }
    }

}
