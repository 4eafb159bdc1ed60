/*
 * Once a banner ad shows on the weekly weather detail screen, gives the scroller layout a bottom
 * padding so its content can scroll clear of the banner; a failed banner changes nothing.
 */
package app.weather

import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.home.weather.WeeklyWeatherDetailActivity
import kotlin.jvm.internal.Ref
import app.util5.dpToPx
import ui.binding.ScrollableDetailBinding

/**
 * 广告状态监听器
 * 作用：广告显示成功后，列表添加padding
 */
class BannerPaddingListener(
    private val paddingApplied: Ref.BooleanRef,
    private val activity: WeeklyWeatherDetailActivity
) : BannerAdContainer.BannerShowListener {
    override fun onBannerShown() {
        // The shared flag keeps the padding from being set again on later shows.
        if (!paddingApplied.element) {
            (activity.binding as ScrollableDetailBinding).scrollerLayout.run {
                val bottomPadding = dpToPx(66).toInt()
                setPadding(0, 0, 0, bottomPadding)
                paddingApplied.element = true
            }
        }
    }

    override fun onBannerFailed() {
    }
}
