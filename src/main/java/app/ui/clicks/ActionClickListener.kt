/*
 * Routes a view click to one of several screens, chosen by the mode given with the target it acts
 * on. onClick casts target to the type that mode expects, so a target of another type throws
 * ClassCastException. Modes 0 to 3 match exactly, and every other value reloads the person detail.
 */
package app.ui.clicks

import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.weather.widget.WeatherItem
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow
import ui.binding.SearchResultsBinding

///「ActionClickListener」：统一处理常规点击回调。
///
///通过 mode 分发不同模块或功能的点击行为。
class ActionClickListener(@JvmField val target: Any, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                (target as WeatherItem).run {
                    // Shadows the clicked view so the tip popup is anchored to the help icon,
                    // whichever view was clicked.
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
                ApkConfirmCNPopupWindow.a(target as ApkConfirmCNPopupWindow, v)
            }

            2 -> {
                (target as TopNewsFragment).run {
                    // Only the home top-news page logs the event, but every page type opens the
                    // hot news screen.
                    if (pageType == "home_top_news") {
                        UpEventUtils.instance.logSimpleEvent("TopNews_Module_ShowMore_Click")
                    }
                    HotNewsActivity.HotNewsLauncher.start(requireActivity(), pageType)
                }
            }

            3 -> {
                (target as SearchResultsBinding).run {
                    // An empty query is left alone, so clearing happens only when there is text.
                    if (queryInput.text.isNotEmpty()) queryInput.text = null
                }
            }

            else -> {
                (target as PersonDetailActivity).run {
                    loadPersonDetail(personId)
                }
            }
        }
    }
}
