@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util5

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CleanMediaFollowContinuation(
    private val loginUtil: LoginUtil,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * Step of the cleanMediaFollow state machine, carried across suspensions.
     */
    var label = 0
    var result: Any? = null
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Kept so cleanMediaFollow can read the value it resumed with.
        result = `$result`
        // Sign bit marks this call as a resumption of cleanMediaFollow
        label = label or Integer.MIN_VALUE
        return loginUtil.cleanMediaFollow(this)
    }
}
