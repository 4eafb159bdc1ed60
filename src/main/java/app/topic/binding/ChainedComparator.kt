package app.topic.binding

/**
 * Breaks ties of the base comparator by the pairs' first values.
 */
class ChainedComparator<T>(private val base: NewsOrderComparator) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val result = base.compare(o1, o2)
        // Ties fall back to ascending first values, opposite to the base order's descending
        // direction; null first values sort before others.
        return if (result == 0) {
            compareValues(
                (o1 as Pair<*, *>).first as Comparable<*>?,
                (o2 as Pair<*, *>).first as Comparable<*>?
            )
        } else result
    }
}
