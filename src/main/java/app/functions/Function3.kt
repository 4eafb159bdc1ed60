package app.functions

import kotlin.Function as b_2

/**
 * Callable with three arguments; inputs are contravariant and the result covariant.
 */
interface Function3<in P1, in P2, in P3, out R> : b_2<R> {

    abstract operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
