package app.functions

/**
 * Callable with three arguments; inputs are contravariant and the result covariant (Kotlin's Function3).
 */
typealias Function3<P1, P2, P3, R> = kotlin.Function3<P1, P2, P3, R>
