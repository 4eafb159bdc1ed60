// Stands in for the Kotlin type class of Kotlin's compiler (shrunk into the app), which the app's copy of its function-type check takes.
package jn

interface g0_2 : nn.f_2 {
    /** The type's constructor. */
    fun I0(): types.g1_2
}
