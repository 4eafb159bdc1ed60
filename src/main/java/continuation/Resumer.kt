/*
 * Declares the result, parent-handle and resume hooks that CancellableContinuation implements.
 */
package continuation

import tasks.GoogleOneTapLoginHelper

internal interface Resumer<in T> {
    fun setResult(result: Any?)

    fun setParentHandle(handle: GoogleOneTapLoginHelper)

    fun tryResume(value: Any, idempotent: Any?): Boolean
}
