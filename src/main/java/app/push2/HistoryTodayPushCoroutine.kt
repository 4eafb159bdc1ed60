/*
 * Suspend block that hands a push and its non-null news item to the owner's pushHistoryToday; it
 * returns nothing and ignores the scope argument.
 */
package app.push2

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope

internal class HistoryTodayPushCoroutine(
    private val owner: PushNotifyTask,
    private val fcmPush: FcmPush,
    private val news: News,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.pushHistoryToday(fcmPush, news)
    }
}
