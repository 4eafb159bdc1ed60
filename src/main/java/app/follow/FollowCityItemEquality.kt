/*
 * Compares two follow-city items with ==, so only equal items count as matching.
 */
package app.follow

import com.telrenia.android.localnews.network.rsp.FollowCityListItem

class FollowCityItemEquality : Function2<FollowCityListItem, FollowCityListItem, Boolean> {
    override fun invoke(item: FollowCityListItem, it: FollowCityListItem): Boolean {
        return item == it
    }
}
