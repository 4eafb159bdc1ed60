/*
 * Function object that calls the owner's localPushNews with 0, 0, false and false, and returns
 * that call's result.
 */
package app.push2

import com.telrenia.android.localnews.core.push.task.PushNotifyTask

internal class LocalPushNewsContinuation(
    private val owner: PushNotifyTask,
) : suspend () -> Any? {
    // Re-enters localPushNews when resumed
    override suspend fun invoke(): Any? = owner.localPushNews(0, 0, false, false)
}
