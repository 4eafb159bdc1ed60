/*
 * Orders MatchRange values by their index, smallest first, using compareValues.
 */
package app.markdown.image

import java.util.Comparator
import pk.MatchRange

class IndexComparator<T> : Comparator<MatchRange> {
    override fun compare(o1: MatchRange, o2: MatchRange): Int = compareValues(o1.index, o2.index)
}
