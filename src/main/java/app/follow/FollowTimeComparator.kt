/*
 * Newest-first ordering by followTime; any T that isn't FollowCityListItem fails the cast.
 */
package app.follow

import com.telrenia.android.localnews.network.rsp.FollowCityListItem

class FollowTimeComparator<T> : Comparator<T> {
    override fun compare(item1: T, item2: T): Int {
        return compareValues((item2 as FollowCityListItem).followTime, (item1 as FollowCityListItem).followTime)
    }
}
