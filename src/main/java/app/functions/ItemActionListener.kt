package app.functions

/** A listener of an item's view, data and action type (Kotlin's Function3) under the name its callers use. */
typealias ItemActionListener = kotlin.Function3<Any?, Any?, Any?, Any?>
