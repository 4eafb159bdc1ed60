package app.collections

/**
 * Small list helpers for untyped lists handed over by callbacks.
 */
object CollectionUtils {
    /** The first element of [list] that [predicate] accepts, or null when none does. */
    fun firstOrNull(list: List<*>, predicate: (Any?) -> Boolean): Any? = list.firstOrNull(predicate)
}
