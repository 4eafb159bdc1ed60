/*
 * Fills the share card header after layout and wires each image step to one ShareBlackUriRunnable.
 * In weather mode it copies city and weather data from the activity and hands a HeaderPostAction
 * to the head background step; otherwise it sets city and title and starts the header and icon
 * loads, whose callbacks set imageReady and fallbackReady and post the check.
 */
package app.share

import android.net.Uri
import android.view.View
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlin.jvm.internal.Ref

class ShareHeaderUpdate(
    private val showWeather: Boolean,
    private val activity: ShareAppActivity,
    private val helper: ShareCard,
    private val rootView: View,
    private val shareBinding: ViewBinding,
    private val callback: (Uri) -> Unit,
    private val contentBinding: ViewBinding,
    private val sizePair: Pair<Int, Int>,
) : Runnable {

    override fun run() {
        // Shared flags: the share image is created once, after both images are ready.
        val imageReady = Ref.BooleanRef()
        val fallbackReady = Ref.BooleanRef()
        val createStarted = Ref.BooleanRef()
        // One instance is shared so all callbacks trigger the same check against the same flags.
        val tryCreateUri = ShareBlackUriRunnable(
            rootView,
            shareBinding,
            createStarted,
            imageReady,
            fallbackReady,
            activity,
            helper,
            callback,
            contentBinding,
            sizePair,
        )
        if (showWeather) {
            val weather = activity.weatherInfo
            activity.instaBinding.apply {
                // A null weatherInfo yields resource id 0, which clears the background and icon,
                // and empty strings for the texts.
                head.setBackgroundResource(weather?.bgHeadResId ?: 0)
                tvCity.text = activity.cityName
                tvTemp.text = weather?.temp ?: ""
                tvMaxTemp.text = weather?.maxMelteVanTempStr ?: ""
                tvMinTemp.text = weather?.minMelteVanTempStr ?: ""
                tvWeatherDesc.text = weather?.weather?.getMainDesc(activity) ?: ""
                tvUnit.text = WeatherConst.getUnit()
                ivWeather.setImageResource(weather?.resId ?: 0)
                ShareAppActivity.applyHeadBackground(activity, head, activity.weatherInfo, HeaderPostAction(activity, imageReady, fallbackReady, tryCreateUri))
            }
        } else {
            activity.storyBinding.tvCity.text = helper.getCityName()
            activity.storyBinding.tvTitle.text = helper.shareTitle(activity)
            // The two loads may complete in either order; the check only proceeds once both flags
            // are set.
            helper.loadImageDelayed(activity, activity.uiHandler, BlackImageLoadAction(activity, helper, imageReady, tryCreateUri))
            helper.loadImage(activity, FallbackImageLoadAction(activity, fallbackReady, tryCreateUri))
        }
    }
}
