// Stands in for the classic type-system context of Kotlin's type checker (shrunk into the app): the members the app's copy of its supertype walk calls.
package kn

import nn.f_2
import types.g1_2

open class p_2 {
    /** typeConstructor: none is known here. */
    open fun w(type: f_2): g1_2 = object : g1_2 {}

    /** makeNullable: the type as it is. */
    open fun q0(type: f_2): f_2 = type

    companion object {
        @JvmField
        val a_5 = p_2()
    }
}
