/*
 * Builds a flow that emits one size for the image disk cache directory under the app cache dir. It
 * creates that directory if it is missing and leaves the measuring to the viewModel's
 * directorySize. GlideCacheSizeFlow forwards the flow's emissions to its collector.
 */
package app.home

import android.util.Log
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private inline fun glideCacheSizeFlow(viewModel: MeViewModel): Flow<Long> = flow<Long> {
  // Glide's default disk cache location
  val cacheDir = NewsApplication.context().cacheDir
  var cacheFile: File? = null
  if (cacheDir != null) {
    val dir = File(cacheDir, "image_manager_disk_cache")
    // mkdirs runs only when the path is not already a directory; if creation fails, cacheFile
    // stays null.
    if (dir.isDirectory || dir.mkdirs()) {
      cacheFile = dir
    }
  } else if (Log.isLoggable("Glide", Log.ERROR)) {
    Log.e("Glide", "default disk cache dir is null")
  }
  // A null cache dir or a failed mkdirs reports 0 instead of failing the flow.
  if (cacheFile == null) {
    emit(0L)
  } else {
    emit(viewModel.directorySize(cacheFile))
  }
}

/** Flow body that emits the size of Glide's disk cache. */
class GlideCacheSizeFlow(private val viewModel: MeViewModel, private val completion: Any?) : suspend (FlowCollector<Long>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Long>) = collector.emitAll(glideCacheSizeFlow(viewModel))
}
