/*
 * Handles a city toggled on the followed-cities settings screen and returns null when it could not
 * finish the list update. The removal path moves the city into the follow adapter, reads the
 * recommend adapter's followed list and hands both lists to the activity's refreshFollowList. The
 * other path switches tabs and closes the screen.
 */
package app.ui.callbacks2

import android.view.View
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity

class FollowCityToggleHandler(
        private val activity: LocalFollowCitySettingsActivity
) : (FollowCityListItem, Boolean) -> Unit? {

    override fun invoke(cityItem: FollowCityListItem, anonymous: Boolean): Unit? {
        // True (removed from the followed list) adds the city to the lower list. False switches to
        // that city's tab through the event bus and closes the screen.
        if (anonymous) {
            val sb = activity.binding
            val history = sb.history
            history.visibility = View.VISIBLE
            val followedHistoryCity = sb.followedHistoryCity
            followedHistoryCity.visibility = View.VISIBLE

            val followAdapter = activity.followAdapter
            if (followAdapter != null) {
                // Stamps the city with the current time before it is added, so the lower list
                // carries the moment of removal.
                cityItem.followTime = System.currentTimeMillis()
                followAdapter.addCity(cityItem, false)
                val recommendAdapter = activity.recommendAdapter
                if (recommendAdapter != null) {
                    val followedCities = recommendAdapter.followedCities
                    // An empty followed list means nothing is left above, so the follow section
                    // and its title are hidden.
                    if (followedCities.isEmpty()) {
                        val followCity = sb.followCity
                        followCity.visibility = View.GONE
                        val followTitle = sb.followTitle
                        followTitle.visibility = View.GONE
                    }
                    activity.refreshFollowList(
                        recommendCityList = followedCities,
                        newFollowCityList = followAdapter.getNonRecommendedCities()
                    )
                    return Unit
                }
            }
            // Reached when either adapter is null; the history views have already been made
            // visible.
            return null
        } else {
            val event = ManageCityTabSwitchEvent(cityItem.id)
            val eventBus = SharedViewModels.getEventBus()
            // With no event bus nothing is posted, but the screen still finishes.
            eventBus?.postEvent(false, ManageCityTabSwitchEvent::class.java.name, event)
            activity.finish()
            return Unit
        }
    }
}
