/*
 * A suspend function object that, when run in a coroutine scope, dismisses the given
 * PostSuccessTipPop.
 */
package app.popup

class ClosePostSuccessTipContinuation(
    val pop: PostSuccessTipPop
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        pop.dismiss()
    }
}
