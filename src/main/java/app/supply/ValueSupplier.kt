package app.supply

/**
 * Builds the object it supplies on each call.
 */
interface ValueSupplier {
    fun createLoader(): Any
}
