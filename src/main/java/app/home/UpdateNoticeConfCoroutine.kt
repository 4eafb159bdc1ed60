package app.home

import kotlinx.coroutines.CoroutineScope
import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.chat.UserCenter
import app.network.createRequestFlow
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import java.util.concurrent.CancellationException

// Matches only coroutine cancellations
class CancellationExceptionFilter  : ErrorFilter{
    override fun filter(e: Throwable): Boolean = e is CancellationException
}

suspend fun updateNoticeConf(viewModel: NoticeViewModel) {
    // Without a current user, nothing is requested and no loading is shown.
    val user = UserCenter.getCurrentUser()?:return
    // The result value is discarded, so the view model's error handler is the only callback here
    // with any effect.
    ClientHolder.collectResult(
        ClientHolder.createRequestFlow {
            getNoticeConfig(
                NoticeConfigReq(user.replyNotice, user.referNotice, user.likeNotice, user.commentNotice, user.likeContentNotice)
            )
        },
        RequestOptions(
            filterFirst = true,
            errorFilter = CancellationExceptionFilter()
        ),
        viewModel.handler,
         { _ -> })
}

/** Sends the changed notice settings. */
class UpdateNoticeConfCoroutine(private val viewModel: NoticeViewModel, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateNoticeConf(viewModel)
}
