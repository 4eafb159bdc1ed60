/*
 * Handles a tap on a recommended city by stamping it with the current time, adding it to the
 * followed adapter and passing both adapters' lists to the fragment. The isFollowed flag is
 * ignored.
 */
package app.ui.callbacks2

import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import ui.binding.FragmentLocationSettingBinding

/**
 * Click handler for recommended cities: adds the city to the followed list.
 * Returns null when an adapter is missing.
 */
class RecommendedCityToggleHandler(
    private val binding: FragmentLocationSettingBinding,
    private val fragment: LocationSettingFragment
) : Function2<FollowCityListItem, Boolean, Unit?> {
    override fun invoke(city: FollowCityListItem, isFollowed: Boolean,): Unit? {
        // The followed section is shown before the adapters are checked, so it stays visible even
        // when null is returned.
        binding.followCity.visibility = View.VISIBLE
        binding.followTitle.visibility = View.VISIBLE
        UpEventUtils.instance.logSimpleEvent("LocationSetting_RecommendedClick")
        val followedCityAdapter = fragment.followedAdapter
        if (followedCityAdapter != null) {
            city.followTime = System.currentTimeMillis()
            followedCityAdapter.addCity(city, reverse = false)
            val recommendedCityAdapter = fragment.recommendedAdapter
            if (recommendedCityAdapter != null) {
                fragment.updateCityLists(followedCityAdapter.followedCities, recommendedCityAdapter.getNonRecommendedCities())
                // The history views are hidden only after the lists have been passed to the
                // fragment, and only when the recommended adapter's followedCities is empty.
                if (recommendedCityAdapter.followedCities.isEmpty()) {
                    binding.history.visibility = View.GONE
                    binding.followedHistoryCity.visibility = View.GONE
                }
                return Unit
            }
        }
        return null
    }
}
