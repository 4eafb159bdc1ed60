/*
 * Resumes clearMediaFollowCache on loginUtil: each invokeSuspend stores the result, flags label,
 * and restarts that call with this object as its continuation; the suppression permits use of the
 * internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util5

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CleanMediaFollowContinuation(
    private val loginUtil: AppResetHelper,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // Sign bit marks this call as a resumption of cleanMediaFollow
        label = label or Integer.MIN_VALUE
        return suspend { loginUtil.clearMediaFollowCache() }.startCoroutineUninterceptedOrReturn(this)
    }
}
