// Stands in for the type-constructor marker of Kotlin's type checker (shrunk into the app), which the app's copies of its type code collect.
package types

interface g1_2 {
    /** The constructor's classifier: none is known here. */
    fun l(): Any? = null
}
