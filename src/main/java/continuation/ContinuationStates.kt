/*
 * Holds the sentinel symbols that CancellableContinuation compares its state against, plus a
 * select function that always returns null.
 */
package continuation

import app.coroutine.Symbol

internal object ContinuationStates {

    @JvmField
    val SELECT: (Any?, Any?, Any?) -> Any? = { _, _, _ -> null }

    @JvmField
    val REG = Symbol("STATE_REG")

    @JvmField
    val COMPLETED = Symbol("STATE_COMPLETED")

    @JvmField
    val CANCELLED = Symbol("STATE_CANCELLED")

}
