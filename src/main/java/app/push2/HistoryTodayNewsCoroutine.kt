/*
 * Suspend block, run with a coroutine scope it does not use, that returns the owner repository's
 * history-today news for the push's id and notice type, or null.
 */
package app.push2

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope

internal class HistoryTodayNewsCoroutine(
    private val owner: PushNotifyTask,
    private val fcmPush: FcmPush,
) : suspend (CoroutineScope) -> News? {
    override suspend fun invoke(scope: CoroutineScope): News? = owner.mmkvNewsRepository.getHistoryTodayNewsForFcm(fcmPush.pushId, fcmPush.noticeType)
}
