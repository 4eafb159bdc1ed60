/*
 * Routes a click to a weather tip, a popup button, the hot news screen or a local page location
 * prompt, chosen by the mode given with the target. target is cast per mode, and a wrong type
 * throws ClassCastException. Every mode above 2 falls to the local page branch.
 */
package app.ui.clicks

import android.view.View
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.weather.widget.WeatherItem
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow

///「FollowClickListener」：按 mode 分发天气提示、弹窗按钮、热门新闻入口及本地页定位按钮的点击。
class FollowClickListener(@JvmField val target: Any, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                (target as WeatherItem).run {
                    // Anchors the tip to the help icon rather than the clicked view.
                    val v = binding.qaIcon
                    WeatherItem.TipPopup.showIndexTip(
                        context,
                        v,
                        binding.name.text.toString(),
                        tip
                    )
                }
            }

            1 -> {
                ApkConfirmCNPopupWindow.e(target as ApkConfirmCNPopupWindow, v)
            }

            2 -> {
                (target as TopNewsFragment).run {
                    // Only the follow-empty page logs this event, but all page types open hot
                    // news.
                    if (pageType == "home_follow_empty") {
                        UpEventUtils.instance.logSimpleEvent("Following_Topnews_ShowMore_Click")
                    }
                    HotNewsActivity.HotNewsLauncher.start(requireActivity(), pageType)
                }
            }

            else -> {
                (target as LocalFragment).run {
                    // The view tag must be a Boolean. True hides the empty view and requests page
                    // 0, and false flags the fragment and opens wireless settings.
                    val isOpenLocation = v.tag as Boolean
                    if (isOpenLocation) {
                        emptyView?.visibility = View.GONE
                        requestPage(0)
                    } else {
                        openLocationSetting = true
                        DeviceUtils.openWirelessSettings(requireContext())
                    }
                }
            }
        }
    }
}
