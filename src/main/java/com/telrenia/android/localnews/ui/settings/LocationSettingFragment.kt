package com.telrenia.android.localnews.ui.settings

import androidx.fragment.app.Fragment
import app.viewmodel.SharedViewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.view.View
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.dao.DeferredActionFunction0
import app.follow.LocalFollowCityRepository
import app.location.CityLocator
import app.news.adapter.FollowCityAdapter
import app.ui.callbacks.ActivityResultHandler2
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import ui.binding.FragmentLocationSettingBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.post.UiCallback
import app.ui.callbacks2.CallbackDispatcher
import app.ui.callbacks2.FollowedCityToggleHandler
import app.ui.callbacks2.RecommendedCityToggleHandler

class LocationSettingFragment : Fragment() {

    /** Where the location settings were opened from; LIST unless told otherwise. */
    enum class LocationSettingType { LIST, PUSH, LOCATED_CITY, FOLLOW_CITY }

    /** Posted when the user changes the city; the main screen then opens the local tab. */
    class CityChangedEvent

    /** Set when a location screen asks for a restart; the activity is then recreated. */
    var needsRestart = false

    /** Handed to the main screen when the location settings are left; it then recreates itself. */
    class Result

    /** Where the screen was opened from ("EX_KEY_FROM"), LOCATED_CITY when not given. */
    val settingType by lazy { DeferredActionFunction0(this, 11)() as LocationSettingType }

    var binding: FragmentLocationSettingBinding? = null

    /** Followed cities (upper list) and history cities (lower list). */
    var followedAdapter: FollowCityAdapter? = null
    var recommendedAdapter: FollowCityAdapter? = null

    /** Set when the user asked to change the located city. */
    var changed = false
    var isSelectingCity = false

    /** Opens the city search; its result comes back through ActivityResultHandler2 kind 1. */
    val eventSender: ActivityResultLauncher<Int> =
        registerForActivityResult(CitySearchActivity.CityResultContract()) { ActivityResultHandler2(this, 1).onActivityResult(it) }

    /** Opens the country choice; a result that asks for a restart sets needsRestart. */
    val selectCountryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data?.getBooleanExtra("key_is_need_restart", false) == true) {
                needsRestart = true
            }
        }

    /** Opens the app's system settings; back from there, the location is requested again. */
    val appSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.requestLocation(requireActivity(), null)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLocationSettingBinding.inflate(inflater, container, false).also { binding = it }.root

    /** The current city (a tap searches another), locating, the country, then the followed and history cities. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.tvLocation.setOnClickListener { app.callbacks.CallbackDispatcher5(this, 25)(it) }
        binding.ivDoLocation.setOnClickListener { CallbackDispatcher(this, 0)(it) }
        binding.tvCountry.setOnClickListener { UiCallback(this, 4)(it) }
        followedAdapter = FollowCityAdapter(requireContext(), false) { city, followed -> FollowedCityToggleHandler(binding, this)(city, followed) }
        recommendedAdapter = FollowCityAdapter(requireContext(), true) { city, add -> RecommendedCityToggleHandler(binding, this)(city, add) }
        (binding.followCity as RecyclerView).adapter = followedAdapter
        (binding.followedHistoryCity as RecyclerView).adapter = recommendedAdapter
        reloadCities()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Hides the locating indicator. */
    fun hideLoading() {
        binding?.ivSweat?.visibility = View.GONE
    }

    /** Both lists are kept by the repository: followed ones are added, the others dropped. */
    fun updateCityLists(followedCities: List<FollowCityListItem>, nonRecommendedCities: List<FollowCityListItem>) {
        LocalFollowCityRepository.saveSettings(followedCities, nonRecommendedCities)
    }

    fun reloadCities() {
        binding?.tvLocation?.text = CityLocator.getCurrentDisplayName()
        followedAdapter?.setCities(LocalFollowCityRepository.getFollowList())
        recommendedAdapter?.setCities(LocalFollowCityRepository.getHistoryList())
    }

    /** A city picked in the search becomes the current city, as one picked in the city search does (the feed and weather hear of it). */
    fun onCitySelected(city: City) {
        CityLocator.saveSelectedCity(city)
        refreshCity(this)
    }

    companion object {
        /** The located city changed: the lists are shown again for it. */
        @JvmStatic
        fun refreshCity(fragment: LocationSettingFragment) {
            fragment.reloadCities()
        }
    }

    /**
     * Posts SwitchNavBottomEvent(2) after 500 ms; the coroutine is cancelled if the fragment is
     * destroyed during the delay.
     */
    fun doOnSelectCityChangeCity() {
        lifecycleScope.launch {
            delay(500)
            val event = SwitchNavBottomEvent(2)
            SharedViewModels.getEventBus()?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
        }
    }
}
