/*
 * Runs CleanCacheJob on the IO dispatcher, waits one second, then posts true to thirdAuthStatus;
 * CleanCacheCoroutine exposes this as a block taking a CoroutineScope.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import app.delayinit.CleanCacheJob
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MeViewModel.cleanCache() {
  val context = NewsApplication.getInstance() as NewsApplication
  withContext(Dispatchers.IO) { CleanCacheJob(db, context).run() }
  // The delay starts only after the job returns, so thirdAuthStatus is set at least a second after
  // cleaning ends.
  delay(1_000L)
  thirdAuthStatus.postValue(true)
}

/** Clears the app caches of the settings screen. */
class CleanCacheCoroutine(private val viewModel: MeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.cleanCache()
}
