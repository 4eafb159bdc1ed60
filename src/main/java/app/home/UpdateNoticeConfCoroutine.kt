package app.home

import kotlinx.coroutines.CoroutineScope
import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.chat.UserCenter
import app.network.createRequestFlow
import java.util.concurrent.CancellationException

// Matches only coroutine cancellations
class CancellationExceptionFilter  : ErrorFilter{
    override fun filter(e: Throwable): Boolean = e is CancellationException
}

suspend fun updateNoticeConf(viewModel: NoticeViewModel) {
    // Without a current user, nothing is requested and no loading is shown.
    val user = UserCenter.getCurrentUser()?:return
    // The result value is discarded, so onStart(viewModel) is the only callback here with any
    // effect.
    ClientHolder.collectResult(
        ClientHolder.createRequestFlow<Void> {
            push.updateNoticeConfig(
                user
            )
        },
        RequestOptions(
            showLoading = true,
            errorFilter = CancellationExceptionFilter()
        ),
        {onStart(viewModel) },
         { _ ->})
}

/** Sends the changed notice settings. */
class UpdateNoticeConfCoroutine(private val viewModel: NoticeViewModel, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateNoticeConf(viewModel)
}
