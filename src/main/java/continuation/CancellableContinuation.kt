/*
 * Keeps one atomic state, changed only by compare-and-set retry loops. The REG marker turns into a
 * list of waiters as addWaiter appends to it. cancel moves any state other than COMPLETED to
 * CANCELLED. tryResume succeeds only when addWaiter stored the value, so values that arrive after
 * cancel or completion are rejected. setResult and setParentHandle only store plain fields, and
 * dispatch does nothing.
 */
package continuation

import app.coroutine.SegmentBase
import tasks.Cancellable
import tasks.DispatchedTask
import tasks.GoogleOneTapLoginHelper
import tasks.PendingState
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class CancellableContinuation<T> : DispatchedTask(), Resumer<T>, Cancellable {

    @JvmField
    var parentHandle: GoogleOneTapLoginHelper? = null

    @Volatile
    private var state: Any? = null

    @JvmField
    var result: Any? = null


    override fun dispatch(taskContext: SegmentBase<*>, mode: Int) {}

    override fun setResult(result: Any?) {
        this.result = result
    }

    override fun setParentHandle(handle: GoogleOneTapLoginHelper) {
        parentHandle = handle
    }

    /**
     * idempotent is ignored. For example, after cancel, addWaiter returns 2, so this returns
     * false.
     */
    override fun tryResume(value: Any, idempotent: Any?): Boolean {
        return this.addWaiter(value) == 1
    }

    override fun cancel(cause: Throwable?) {
        // The loop retries only when the compare-and-set loses a race. A COMPLETED state is left
        // unchanged, and cancelling again just writes CANCELLED over CANCELLED.
        while (true) {
            val state: Any? = stateUpdater.get(this)
            when {
                state === ContinuationStates.COMPLETED -> return
                stateUpdater.compareAndSet(this,
                    state, ContinuationStates.CANCELLED) -> return
                else -> {}
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        cancel(cause)
    }

    /**
     * Returns 1 when the waiter was stored, 2 when cancelled and 3 when already completed.
     */
    fun addWaiter(waiter: Any?): Int {
        // Each failed compare-and-set re-reads state and retries. While state is a PendingState,
        // the loop keeps spinning until another thread changes it.
        while (true) {
            val state = stateUpdater.get(this)
            when {
                state is PendingState -> {
                }
                state == ContinuationStates.COMPLETED || state is CancellableContinuation<*>.CancelledState -> {
                    return 3
                }
                state == ContinuationStates.CANCELLED -> {
                    return 2
                }
                state == ContinuationStates.REG -> {
                    val update = listOf(waiter)
                    if (stateUpdater.compareAndSet(this,
                            state, update)) {
                        return 1
                    }
                }
                state is List<*> -> {
                    // A new list is built instead of mutating the old one, so the compare-and-set
                    // against the old reference catches concurrent appends. For example, [a] plus
                    // b becomes [a, b].
                    val update = state + waiter
                    if (stateUpdater.compareAndSet(this,
                            state, update)) {
                        return 1
                    }
                }
                else -> throw IllegalStateException("Unexpected state: $state")
            }
        }
    }

    inner class CancelledState

    companion object {
        /**
         * The updater binds to the field named "state", so renaming that field makes creation fail
         * when the class initializes.
         */
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            CancellableContinuation::class.java,
            Any::class.java,
            "state"
        )
    }

}
