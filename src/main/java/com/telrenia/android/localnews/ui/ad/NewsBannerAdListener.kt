/*
 * Updates a news banner container's placeholder and ad flags when a banner shows or fails,
 * forwarding each event to the outer listener first.
 */
package com.telrenia.android.localnews.ui.ad

import androidx.core.view.isVisible

class NewsBannerAdListener(
    val container: NewsBannerAdContainer
) : BannerAdContainer.BannerShowListener {
    override fun onBannerFailed() {
        container.newsBannerShowListener?.onBannerFailed()
        container.isAdHidden = false
        container.binding.contentFrame.isVisible = false
        // Marking the ad ready on failure is what lets a later bindData start observing.
        if (!container.isAdReady) {
            container.isAdReady = true
        }
    }

    override fun onBannerShown() {
        // Hide native cover
        container.newsBannerShowListener?.onBannerShown()
        container.isAdHidden = true
        container.placeholderBinding.root.isVisible = false
    }
}
