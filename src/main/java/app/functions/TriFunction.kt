package app.functions

/** A function of three arguments (Kotlin's Function3) under the name its callers use. */
typealias TriFunction<P1, P2, P3, R> = (P1, P2, P3) -> R
