/*
 * Handles back presses in NewsLinkActivity according to its browserMode. Modes 1, 6, 7 and 8 show
 * an app-open ad under a placement name for that mode and finish the activity only when the ad is
 * closed. Any other mode finishes the activity at once. Every finish is guarded by the activity's
 * finishCalled flag, so the activity is finished at most once even if back is pressed again. The
 * callback is registered as enabled from the start.
 */
package app.news.detail

import ad.control.AdController
import ad.control.AdListener2
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class NewsLinkBackCallback(private val activity: NewsLinkActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val mode = activity.browserMode
        // Modes 1 and 6 share one placement name; for example, mode 8 maps to NewsWeb_Back.
        val name = when (mode) {
            1, 6 -> "NewsDetails_ReadOriginalBack"
            7 -> "US_NordaTor_Detail_ReadOriginalBack"
            8 -> "NewsWeb_Back"
            else -> {
                // No ad placement for this mode: leave right away
                if (!activity.finishCalled) {
                    activity.finishCalled = true
                    activity.finish()
                }
                ""
            }
        }
        // An empty name means the else branch has already finished the activity, so no ad is
        // requested.
        if (!TextUtils.isEmpty(name)) {
            AdController.showAppOpenAd(activity, name, object : AdListener2 {
                override fun onAdShowed() {}

                // Finishing waits for the ad to close; isCache does not change this.
                override fun onAdClosed(isCache: Boolean) {
                    if (!activity.finishCalled) {
                        activity.finishCalled = true
                        activity.finish()
                    }
                }

                override fun onAdOpened(ad: OptAdInfo) {
                    // Only marks that finishing was requested; the activity is not finished here.
                    activity.finishRequested = true
                }

                override fun onAdReward(info: OptAdInfo, amount: Int) {}

                override fun onAdRevenue(revenue: Double, type: Int) {}
            })
        }
    }
}
