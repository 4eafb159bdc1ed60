/*
 * Error callback that ignores the Throwable it receives and decides between retrying and reporting
 * no network. With a connection, it launches RetryHeadLinesNews on the IO dispatcher, with the
 * shared handler, while the view model's retryCount is below 3, and otherwise sets retryCount back
 * to 0. Without a connection, it sets noNetWork on the live data.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsLiveData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.AppScopes as CoroutineHelper
import analytics2.NetworkClient as NetworkUtils

class NetworkRetryHandler(
    val viewModel: NewsViewModel,
    val retryType: Int,
    val retrying: Ref.BooleanRef,
    val liveData: NewsLiveData
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (NetworkUtils.isNetworkAvailable(NewsApplication.getAppContext())) {
            viewModel.apply {
                // Retry up to three times, then reset the counter
                if (retryCount < 3) {
                    viewModelScope.launch(
                        Dispatchers.IO + CoroutineHelper.handler,
                        block = RetryHeadLinesNews(retryType, this)
                    )
                    // retrying is a Ref shared with whoever built this handler, so setting element
                    // here lets that code see that a retry was launched.
                    retrying.element = true
                } else {
                    retryCount = 0
                }
            }
        } else {
            liveData.noNetWork = true
        }
    }
}
