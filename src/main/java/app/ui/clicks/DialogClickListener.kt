/*
 * Routes a click to a dialog, search or location action, chosen by the mode given with the target.
 * Each branch casts target to the type its mode expects, and a mismatch throws ClassCastException.
 * Modes 0 to 6 match exactly, and any other value goes to the topic page branch. Modes 4 and 6
 * drop clicks that isRapidRepeatClick flags as rapid repeats.
 */
package app.ui.clicks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupWindow
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.util5.isRapidRepeatClick
import app.widget2.SearchEmptyView
import com.facebook.internal.WebDialog
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow

//「DialogClickListener」：按 mode 分发弹窗关闭、搜索、定位引导及定位按钮等点击。
class DialogClickListener(@JvmField val target: Any, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                (target as PopupWindow).dismiss()
            }

            1 -> {
                (target as WebDialog).cancel()
            }

            2 -> {
                ApkConfirmCNPopupWindow.c(target as ApkConfirmCNPopupWindow, v)
            }

            3 -> {
                (target as HotNewsActivity).run {
                    // The clicked view's tag must hold a Boolean: a null or non-Boolean tag makes
                    // this cast throw.
                    val isOpenLocation = v.tag as Boolean
                    if (isOpenLocation) {
                        // When location is already on, the scheduler view is hidden and top news
                        // is fetched with true. Otherwise the activity is flagged and wireless
                        // settings are opened.
                        scheduler?.visibility = View.GONE
                        viewModel.getTopNews(true)
                    } else {
                        needsRefresh = true
                        DeviceUtils.openWirelessSettings(this@run)
                    }
                }
            }

            4 -> {
                if (!isRapidRepeatClick()) {
                    (target as SearchEmptyView).run {
                        // With no listener set, the click does nothing, and the typed text is
                        // passed as it stands, even when empty.
                        listener?.onKeywordChanged(binding.inputView.text.toString())
                    }
                }
            }

            5 -> {
                SearchActivity.onBackClick(target as SearchActivity)
            }

            6 -> {
                if (!isRapidRepeatClick()) {
                    (target as LocationPermissionGuideActivity).run {
                        UpEventUtils.instance.logEventWithPair(
                            "Local_PositionChange_Guid_Iknow_Click", "From", fromSource
                        )
                        // The intent opens this app's own detail page in system settings, built
                        // from the settings action plus a package URI made from packageName.
                        val intent = Intent()
                        // The flag is set before startActivity, so it is already true when the
                        // settings screen starts.
                        ActivityLifecycleListener.adLaunch = true
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.addCategory("android.intent.category.DEFAULT")
                        intent.data = Uri.parse("package:$packageName")
                        startActivity(intent)
                        // Finishing right after the launch removes the guide from the back stack,
                        // so returning from settings does not show it again.
                        finish()
                    }
                }
            }

            else -> {
                (target as TopicFragment).run {
                    // Uses the same Boolean tag contract as mode 3, so the tag must be set before
                    // a click arrives.
                    val isOpenLocation = v.tag as Boolean
                    if (isOpenLocation) {
                        loadingView?.visibility = View.GONE
                        onReady()
                    } else {
                        openLocationSetting = true
                        DeviceUtils.openWirelessSettings(requireContext())
                    }
                }
            }
        }
    }
}
