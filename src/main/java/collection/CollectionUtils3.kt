package collection

/**
 * List lookups for callers that hold an index and an untyped list.
 */
object CollectionUtils3 {
    /** The element of list at index, or null when index lies outside it. */
    fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
}
