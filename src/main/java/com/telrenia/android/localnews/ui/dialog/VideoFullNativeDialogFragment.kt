/*
 * Shows a native ad inside a gesture-dismissable dialog and closes the dialog when the ad
 * container reports a scroll-dismiss. initViews swaps any earlier ad view for a new one unless ads
 * are disabled, and onDestroyView destroys it before the base view teardown runs.
 */
package com.telrenia.android.localnews.ui.dialog

import ad.control.AdController
import android.app.Activity
import android.view.LayoutInflater
import com.jalvator.ads.optAdApi.renderview.IRenderView
import ad.control.AdListener2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.base.GestureDialogFragment
import com.telrenia.android.localnews.widget.AdContainerFrameLayout
import ui.binding.AdVideoItemBinding

class VideoFullNativeDialogFragment : GestureDialogFragment<AdVideoItemBinding>() {

    private var nativeAd: IRenderView? = null

    override fun createBinding() = AdVideoItemBinding.inflate(LayoutInflater.from(context), null)

    override fun initViews() {

        // Releases the ad held from an earlier call before the field is overwritten below.
        nativeAd?.destroy()
        val n = binding ?: return
        val container = n.root
        val extras = object : AdListener2 {}
        nativeAd = if (!AdController.isAdsDisabled()) AdController.showNativeAd(
            container,
            "VideoDetails",
            R.layout.layout_ad_native_video,
            0,
            extras

        ) else {
            null
        }

    }

    override fun onDestroyView() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        val n = binding ?: return
        n.root?.apply {
            mAdScrollDismissListener = object : AdContainerFrameLayout.ScrollDismissListener {
                override fun onDismiss() {
                    val fragment = this@VideoFullNativeDialogFragment
                    val activity: Activity? = fragment.activity
                    // Dismissal is skipped once the host activity is finishing or destroyed or the
                    // fragment is detached; the state-loss variant still works after state has
                    // been saved.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed && fragment.isAdded) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
        }


    }

}
