// Stands in for the class descriptor of Kotlin's compiler (shrunk into the app), which the app's copy of its function-type check casts to.
package tl

interface e_2 {
    /** The type constructor of this class. */
    fun j(): TypeConstructor

    interface TypeConstructor {
        /** The supertypes. */
        fun h(): Collection<Type>

        /** The declaring class or other classifier, if any. */
        fun l(): Classifier?
    }

    interface Type {
        /** The type constructor of this type. */
        fun I0(): TypeConstructor
    }

    interface Classifier {
        /** The original declaration. */
        fun a(): Any?
    }
}
