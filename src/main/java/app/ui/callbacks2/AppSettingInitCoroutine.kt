/*
 * Builds the cache-size text for the settings screen. Two flows read cache sizes from the
 * activity's view model, and each has its own error handler. Zip pairs their values into one
 * formatted string, which is collected into the clear-cache menu row.
 */
package app.ui.callbacks2

import app.home.CacheImageSizeFlow
import app.home.CacheSizeErrorFallback
import app.home.CacheSizeFlowErrorHandler
import app.home.GlideCacheSizeFlow
import app.home.NewsCacheSizeFormatter
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.zip

class AppSettingInitCoroutine(private val activity: AppSettingActivity) {
    suspend fun run() {
        val viewModel = activity.viewModel
        val imageCacheSize = flow(CacheImageSizeFlow(viewModel, null))
            .catch(CacheSizeErrorFallback(3, null))
        val glideCacheSize = flow(GlideCacheSizeFlow(viewModel, null))
            .catch(CacheSizeFlowErrorHandler(3, null))
        // both cache sizes are merged into one text, computed off the main thread
        glideCacheSize.zip(imageCacheSize) { glide, image -> NewsCacheSizeFormatter()(glide, image) }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .collect(AppSettingInitCollector(activity))
    }
}
