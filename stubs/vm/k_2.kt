// Stands in for the type helpers of Kotlin's type checker (shrunk into the app): the checks the app's copies of its type code make, answered plainly.
package vm

import nn.f_2
import types.g0_2

object k_2 {
    /** The next supertype of a simple type: none is known here. */
    fun i(type: g0_2): f_2? = null

    /** isClassDescriptor */
    fun b(classifier: Any): Boolean = false

    /** isFunctionClass */
    fun f(classifier: Any): Boolean = false

    /** isFunctionType */
    fun h(type: jn.g0_2): Boolean = false
}
