/*
 * Handles a tap on a followed city, with the isFollowed flag choosing the path. When the flag is
 * true, it stamps the city with the current time, adds it to the recommended adapter and passes
 * both adapters' lists to the fragment. When the flag is false, it posts a tab switch event for
 * the city's id and reloads the fragment's cities.
 */
package app.ui.callbacks2

import android.view.View
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import ui.binding.FragmentLocationSettingBinding

/**
 * Click handler for followed cities: removes the city into the history list,
 * or posts a tab switch event for it. Returns null when an adapter is missing.
 */
class FollowedCityToggleHandler(
    private val binding: FragmentLocationSettingBinding,
    private val fragment: LocationSettingFragment
) : Function2<FollowCityListItem, Boolean, Unit?> {
    override fun invoke(followCity: FollowCityListItem, isFollowed: Boolean,): Unit? {
        // On the true path, the history views are made visible before either adapter is checked,
        // so they stay visible even when the method returns null.
        if (isFollowed) {
            UpEventUtils.instance.logSimpleEvent("LocationSetting_FollowedRemove")
            binding.history.visibility = View.VISIBLE
            binding.followedHistoryCity.visibility = View.VISIBLE
            val recommendedCityAdapter = fragment.recommendedAdapter
            if (recommendedCityAdapter != null) {
                // The follow time is set on the same object handed to addCity, so the added entry
                // carries the moment of this tap.
                followCity.followTime = System.currentTimeMillis()
                recommendedCityAdapter.addCity(followCity, reverse = true)
                val followedCityAdapter = fragment.followedAdapter
                if (followedCityAdapter != null) {
                    val followedCities = followedCityAdapter.followedCities
                    // The followed list is read after addCity; when it is empty, the followed
                    // section title and list are hidden.
                    if (followedCities.isEmpty()) {
                        binding.followCity.visibility = View.GONE
                        binding.followTitle.visibility = View.GONE
                    }
                    fragment.updateCityLists(followedCities, recommendedCityAdapter.getNonRecommendedCities())
                    return Unit
                }
            }
            // Null means an adapter was null. If only the followed adapter was missing, the city
            // has already been added to the recommended adapter by this point.
            return null
        } else {
            UpEventUtils.instance.logSimpleEvent("LocationSetting_FollowedClick")
            // The event carries only the city id and is posted under the event class's name as its
            // key.
            val tabSwitchEvent = ManageCityTabSwitchEvent(followCity.id)
            SharedViewModels.createViewModel()
                ?.post(false, ManageCityTabSwitchEvent::class.java.name, tabSwitchEvent)
            fragment.reloadCities()
            return Unit
        }
    }
}
