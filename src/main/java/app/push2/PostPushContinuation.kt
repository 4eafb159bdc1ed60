package app.push2

import com.telrenia.android.localnews.core.push.task.PushNotifyTask

/**
 * Function object that, when invoked, calls the owner's startFcmPostPush with two null arguments
 * and returns its result.
 */
internal class PostPushContinuation(private val owner: PushNotifyTask) : suspend () -> Any? {
    // Re-enters startFcmPostPush when resumed
    override suspend fun invoke(): Any? = owner.startFcmPostPush(null, null)
}
