/*
 * Ad callback for the first bottom ad slot, matching the second-slot listener. When the ad is
 * shown, layoutAd gets wrap-content height if it sits in a LinearLayout, and adBottomLine becomes
 * visible. All other callbacks are empty.
 */
package com.telrenia.android.localnews.ui.home.weather

import ad.control.AdListener2
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ui.binding.FragmentHomeWeatherBinding

class AdBottomLineListener(private val binding: FragmentHomeWeatherBinding) : AdListener2 {
    override fun onAdLoaded(ad: OptAdInfo?) {
    }

    override fun onAdShown() {
        val layoutParams = binding.layoutAd.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.adBottomLine.isVisible = true
    }

    override fun onAdClosed(adParam: Boolean) {
    }

    override fun onAdReward(ad: OptAdInfo?, code: Int) {
    }

    override fun onPaidEvent(adValue: Double, precisionType: Int) {
    }
}
