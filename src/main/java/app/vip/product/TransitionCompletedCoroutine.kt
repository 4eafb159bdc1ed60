@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ui.binding.ProductBinding

/**
 * Resets the layout, then starts it again only while the action button is enabled.
 */
internal class TransitionCompletedCoroutine(
    private val mainLayout: MotionLayout,
    private val container: ProductBinding,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // Progress goes back to 0 before the enabled check, so a disabled button leaves the layout
        // at its start.
        mainLayout.setProgress(0f)
        if (container.actionButton.isEnabled) {
            mainLayout.transitionToEnd()
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = TransitionCompletedCoroutine(mainLayout, container, completion as Continuation<Any?>)
        return instance
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a fresh instance, so repeated launches share no state.
        val instance = create(p1, p2 as Continuation<*>)as TransitionCompletedCoroutine
        return instance.invokeSuspend(Result.success(Unit))
    }
}
