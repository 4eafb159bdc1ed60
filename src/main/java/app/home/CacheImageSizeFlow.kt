/*
 * Measures the temp_share_image folder under the app cache directory through the view model's
 * directorySize and emits that size as one Long. CacheImageSizeFlow wraps this as a suspend flow
 * body that takes a collector.
 */
package app.home

import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

private suspend fun FlowCollector<Long>.emitCacheImageSize(viewModel: MeViewModel) {
    val shareImageSize = viewModel.directorySize(
        File(
            NewsApplication.getInstance().cacheDir.absolutePath +
                File.separator +
                "temp_share_image"
        )
    )
    // Each collection emits exactly one value.
    emit(shareImageSize)
}

/** Flow body that emits the size of the shared-image cache folder. */
class CacheImageSizeFlow(private val viewModel: MeViewModel, private val completion: Any?) : suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) = collector.emitCacheImageSize(viewModel)
}
