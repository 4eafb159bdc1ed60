// Stands in for the function-type helpers of Kotlin's compiler (shrunk into the app): the function kind the app's copy of its function-type check asks for.
package zm

import ql.n_2
import tl.e_2

object e_2 {
    /** The function kind of a class: none is known here. */
    fun g(descriptor: e_2): n_2? = null
}
