/*
 * Once the banner shows, sets the activity's main content padding to zero except a bottom of
 * dpToPx(40) pixels; a failed banner changes nothing.
 */
package earthquake.feed

import com.telrenia.android.localnews.ui.ad.BannerAdContainer.BannerShowListener
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoActivity
import app.util5.dpToPx
import ui.binding.ActivityEarthquakeInfoBinding
class BannerAdListener2(private val activity: EarthquakeInfoActivity) : BannerShowListener {

    override fun onBannerShown() {
        val dp = dpToPx(40).toInt()
        (activity.binding as ActivityEarthquakeInfoBinding).mainContent.setPadding(0, 0, 0, dp)
    }
    override fun onBannerFailed() = Unit

}
