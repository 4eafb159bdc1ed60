/*
 * Function object that calls getLocalPushConfigWithDefault on the owner with null and 0, returning
 * whatever that call yields.
 */
package app.push2

import com.telrenia.android.localnews.core.push.task.PushNotifyTask

internal class LocalPushConfigContinuation(private val owner: PushNotifyTask) : suspend () -> Any? {
    // Re-enters getLocalPushConfigWithDefault when resumed
    override suspend fun invoke(): Any? = owner.getLocalPushConfigWithDefault(null, 0)
}
