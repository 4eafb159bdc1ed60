/*
 * Handles the app-open ad shown when the user presses back in EarthquakeInfoActivity. Closing the
 * ad finishes the activity once, with canFinish as the guard. A granted reward sets isAdFinish, so
 * the activity finishes itself on its next onResume.
 */
package com.telrenia.android.localnews.ui.home.jp

import ad.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

internal class EarthquakeBackAdListener(val activity: EarthquakeInfoActivity) : AdListener2 {

    override fun onAdLoaded() {

    }

    override fun onAdClosed(isAdSkipOrClose: Boolean) {
        if (!activity.canFinish) {
            activity.canFinish = true
            activity.ensureMainActivity()
            activity.finish()
        }
    }

    override fun onRewardGranted(info: OptAdInfo?) {
        activity.isAdFinish = true
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {

    }

    override fun onAdRevenue(revenue: Double, type: Int) {

    }

}
