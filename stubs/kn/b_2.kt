// Stands in for the type-system context of Kotlin's type checker (shrunk into the app): the members the app's copy of its type equality calls.
package kn

import nn.f_2
import nn.g

interface b_2 {
    /** argumentsCount */
    fun P(type: g): Int
    /** isMarkedNullable */
    fun u(type: g): Boolean
    /** asDefinitelyNotNullType */
    fun E(type: g): Any?
    /** areEqualTypeConstructors */
    fun V(first: Any?, second: Any?): Boolean
    /** typeConstructor */
    fun z(type: g): Any?
    /** identicalArguments */
    fun f0(first: g, second: g): Boolean
    /** getArgument */
    fun p(type: g, index: Int): Any
    /** isStarProjection */
    fun j0(argument: Any): Boolean
    /** getVariance */
    fun m0(argument: Any): Any?
    /** getType */
    fun h0(argument: Any): f_2?
    /** asSimpleType */
    fun I(type: f_2): g?
    /** asFlexibleType */
    fun H(type: f_2): Any?
    /** lowerBound */
    fun q(flexible: Any): g
    /** upperBound */
    fun W(flexible: Any): g

    /** The default context: the checks the app's copy of the supertype walk makes, answered plainly. */
    object a {
        /** declarationDescriptor of a constructor: none is known here. */
        fun q(constructor: types.g1_2): Any? = null
        /** isClassTypeConstructor */
        fun B(constructor: types.g1_2): Boolean = false
        /** isDefinitelyNotNullType */
        fun H(type: f_2): Boolean = false
        /** isMarkedNullable */
        fun G(type: f_2): Boolean = false
        /** isNullableType */
        fun E(type: f_2): Boolean = false
    }
}
