/*
 * Orders values by a fixed kind: kind 0 delegates on lists, kind 1 delegates on T values, and any
 * other kind compares ReportItem timestamps. A value of the wrong type for the kind throws
 * ClassCastException.
 */
package app.sort

import app.report2.ReportItem
import com.maticoo.sdk.video.exo.trackselection.l_2
import com.maticoo.sdk.video.exo.upstream.T
import com.maticoo.sdk.video.exo.upstream.U

class ListComparator(val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int = when (kind) {
        0 -> {
            l_2.a(o1 as List<*>, o2 as List<*>)
        }
        1 -> {
            U.a(o1 as T, o2 as T)
        }
        else -> {
            val item1 = o1 as ReportItem
            val item2 = o2 as ReportItem
            // items without a timestamp come first, the rest newest first
            val timestamp1: Long = item1.timestamp ?: return if (item2.timestamp == null) 0 else -1
            // Reached only when item1 has a timestamp.
            val timestamp2: Long = item2.timestamp ?: return 1
            timestamp2.compareTo(timestamp1)
        }
    }
}
