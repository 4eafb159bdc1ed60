/*
 * Routes a click to a weather tip, a popup button or a list page location prompt, chosen by the
 * mode given with the target. target is cast per mode, and a wrong type throws ClassCastException.
 * Every mode other than 0 and 1 takes the list page branch, which accepts any BaseListFragment
 * type arguments.
 */
package app.ui.clicks

import android.view.View
import app.util5.DeviceUtils
import com.telrenia.android.localnews.ui.base.BaseListFragment
import com.telrenia.android.localnews.weather.widget.WeatherItem
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow

//「ToggleClickListener」：按 mode 分发天气提示、弹窗按钮及列表页定位按钮的点击。
class ToggleClickListener(@JvmField val target: Any, @JvmField val mode: Int) : View.OnClickListener {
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
                ApkConfirmCNPopupWindow.d(target as ApkConfirmCNPopupWindow, v)
            }

            else -> {
                (target as BaseListFragment<*, *, *>).run {
                    // A null or non-Boolean tag makes this cast throw.
                    val isOpenLocation = v.tag as Boolean
                    if (isOpenLocation) {
                        stateHolder?.visibility = View.GONE
                        // True hides the state holder and loads the page. False flags the fragment
                        // and opens wireless settings instead.
                        loadingPage()
                    } else {
                        openLocationSetting = true
                        DeviceUtils.openWirelessSettings(requireContext())
                    }
                }
            }
        }
    }
}
