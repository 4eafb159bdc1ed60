/*
 * Comparator for push items that wraps FollowSortComparator with a tie-break on prize estimates.
 */
package push

import com.telrenia.android.localnews.model.LotteryItemMessage
import java.util.Comparator
import app.follow.FollowSortComparator

/**
 * 先按 delegate 比较，相同时按下期预估奖金降序
 */
class PushPriorityComparator<T : Any>(
    val delegate: FollowSortComparator
) : Comparator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(item1: T, item2: T): Int {
        var compareResult = delegate.compare(item1, item2)
        if (compareResult == 0) {
            // Tied items must both be LotteryItemMessage, or the cast throws ClassCastException.
            val i1 = item1 as LotteryItemMessage
            val i2 = item2 as LotteryItemMessage
            // A null estimate counts as 0.0. The arguments are swapped to sort descending: with i1
            // = 5.0 and i2 = 8.0 the result is positive, so item2 comes first.
            val param3 = compareValues(i2.nextDrawEstimatedValue ?: 0.0, i1.nextDrawEstimatedValue ?: 0.0)
            return param3
        }

        return compareResult
    }
}
