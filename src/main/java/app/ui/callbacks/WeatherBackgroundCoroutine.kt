/*
 * Sets the future weather dialog's background: it first applies a local head resource, then, if a
 * background URL exists for the weather description and night flag, Glide loads that image and
 * hands it to WeatherBitmapTarget.
 */
package app.ui.callbacks

import android.app.Application
import app.repository.MMKVWeatherRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun weatherBackgroundCoroutine(info: WeatherInfo, dialog: FutureWeatherDialog) {
    // With no weather or no description, this returns before any view changes, so the current
    // background stays.
    val weather = info.weather ?: return
    val url = MMKVWeatherRepository.getBackgroundUrl(weather.description ?: return, info.isNightBackgroundFromNet)
    withContext(Dispatchers.Main) {
        // If the dialog is no longer added, no views change and no image load starts.
        if (!dialog.isAdded) return@withContext
        dialog.binding?.ivWeatherBg?.setBackgroundResource(info.bgHeadResId)
        if (!url.isNullOrEmpty()) {
            val application: Application = NewsApplication.getInstance()
            Glide.with(application).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(WeatherBitmapTarget(dialog))
        }
    }
}
