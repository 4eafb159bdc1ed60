/*
 * Sorting rule for follow and lottery lists; each item is cast to the class its sortType expects.
 */
package app.follow

import com.telrenia.android.localnews.model.LotteryItemMessage
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

// Sorts descending: by follow time for type 0, by winning amount otherwise
class FollowSortComparator(val sortType: Int) : Comparator<Any> {
    override fun compare(item1: Any, item2: Any): Int {
        return when (sortType) {
            // Swapped arguments: followTime 9 against 5 gives a negative result, so the newer item
            // comes first.
            0 -> compareValues((item2 as FollowCityListItem).followTime, (item1 as FollowCityListItem).followTime)
            else -> compareValues((item2 as LotteryItemMessage).winningAmount, (item1 as LotteryItemMessage).winningAmount)
        }
    }
}
