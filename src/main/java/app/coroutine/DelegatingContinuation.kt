/*
 * Wraps delegate: z resumes it directly with a0_2.a(o), while y passes the intercepted delegate
 * and a0_2.a(o) to j.a. callerFrame is the delegate when it is an e_2, and null otherwise.
 */
package app.coroutine

import app.coroutine.j
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import vk.e_2
import xn.a
import xn.a0_2

open class DelegatingContinuation<T>(
  @JvmField val delegate: Continuation<T>, context: CoroutineContext
) : a<T>(context, true), e_2 {
  final override val callerFrame: e_2?
    get() = delegate as? e_2

  final override fun S(): Boolean = true

  override fun y(o: Any?) {
    j.a(delegate.intercepted(), a0_2.a(o), null)
  }

  override fun z(o: Any?) {
    delegate.resumeWith(a0_2.a(o))
  }
}
