package app.topic.binding

import com.telrenia.android.localnews.network.rsp.NewsCategory

/**
 * Mode 0 orders pairs by their Long second value, any other mode orders categories by
 * order number; both descending.
 */
class NewsOrderComparator(private val order: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = when (order) {
        // A null second value counts as -1, so with non-negative values it sorts last; e.g. 5,
        // null, 3 sorts as 5, 3, null.
        0 -> ((o2 as Pair<*, *>).second as Long? ?: -1L).compareTo(
            (o1 as Pair<*, *>).second as Long? ?: -1L
        )

        else -> compareValues(
            (o2 as NewsCategory).orderNum,
            (o1 as NewsCategory).orderNum
        )
    }
}
