/*
 * Once a banner ad is shown, sets bottom padding on the hourly detail screen's scroller. A shared
 * BooleanRef records that this was done, so it happens at most once. A failed banner does nothing.
 */
package app.weather

import app.util5.dpToPx
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.home.weather.HourlyWeatherDetailActivity
import kotlin.jvm.internal.Ref
import ui.binding.WeatherScrollBinding

    class HourlyWeatherBannerListener(
        val paddingApplied : Ref.BooleanRef,
        val activity: HourlyWeatherDetailActivity
    ) : BannerAdContainer.BannerShowListener {
        override fun onBannerShown() {
            // The flag is shared by reference, so every holder of the same Ref sees it once it is
            // set. Later shows then skip the padding step.
            if (!paddingApplied.element) {
                // This cast throws ClassCastException if the activity's binding is not a
                // WeatherScrollBinding.
                val binding = activity.binding as WeatherScrollBinding
                val paddingPx = 66.dpToPx().toInt()
                // setPadding sets all four sides, so any left, top or right padding on the
                // scroller becomes zero.
                binding.scroller.setPadding(0, 0, 0, paddingPx)
                paddingApplied.element = true
            }
        }

        override fun onBannerFailed() {
            return
        }
    }
