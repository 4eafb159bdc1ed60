// Stands in for the type-parameter helpers of Kotlin's type checker (shrunk into the app): the representative upper bound the app's copies of its type code ask for.
package on

import tl.c1_2

object c_2 {
    /** representativeUpperBound: none is known here. */
    fun f(parameter: c1_2): jn.g0_2 = object : jn.g0_2 {
        override fun I0(): types.g1_2 = object : types.g1_2 {}
    }
}
