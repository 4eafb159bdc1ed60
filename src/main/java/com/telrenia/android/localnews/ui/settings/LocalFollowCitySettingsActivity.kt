/*
 * Runs a screen for managing followed cities with two lists: one whose adapter sends toggles to
 * FollowCityToggleHandler, and one built from newly followed cities plus a pool of recommended
 * cities. initViews fills that pool from LocationUtils and sets up both RecyclerViews. It then
 * observes the view model's list and loading data and starts requestLocalFollowCity. A
 * LocationEvent received while the screen is resumed rebuilds the lower list through
 * refreshFollowList. When either adapter reports a change, onPause hands the recommend adapter's
 * follow and unfollow sets to LocalFollowCityRepository.
 */
package com.telrenia.android.localnews.ui.settings

import app.news.adapter.FollowCityAdapter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.BaseActivity
import app.dao.ClickDispatchLambda
import app.ui.callbacks.CallbackAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.ActivityLocalFollowCitySettingsBinding
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import app.ui.callbacks2.CityListViewModel
import app.ui.callbacks2.FollowCityToggleHandler
import app.ui.callbacks2.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.location.LocationUtils
import app.follow.LocalFollowCityRepository
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import kotlin.math.min

class LocalFollowCitySettingsActivity : BaseActivity<ActivityLocalFollowCitySettingsBinding>() {

    /**
     * Provided by viewModels(), so the instance is scoped to this activity and kept across
     * configuration changes.
     */
    val viewModel by viewModels<CityListViewModel>()

    /**
     * Both adapters stay null until initViews assigns them, so the safe calls in onPause and the
     * listeners do nothing before then.
     */
    var recommendAdapter: FollowCityAdapter? = null
    var followAdapter: FollowCityAdapter? = null
    /**
     * Pool of recommended cities, filled once in initViews; refreshFollowList draws the tail of
     * the lower list from it.
     */
    val selectedCities = ArrayList<FollowCityListItem>()

    /** A city picked in the city search is followed, and the screen closes (ResultCallback 0). */
    val cityPickerLauncher: ActivityResultLauncher<Int> =
        registerForActivityResult(CitySearchActivity.CityResultContract()) { ResultCallback(this, 0).onActivityResult(it) }

    override fun createBinding(parent: ViewGroup?): ActivityLocalFollowCitySettingsBinding {
        return ActivityLocalFollowCitySettingsBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Manage_City))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.tvCurCityName.text = CityLocator.getCurrentDisplayName()

        // Cities offered as recommendations; entries without a name are skipped
        LocationUtils.getCitiesForCountry(0.0, 0.0, "", "", "").map { city ->
            if (!TextUtils.isEmpty(city.cityName)) {
                // Each kept city gets an empty map and 0L. isRecommend is set so that onPause
                // leaves these cities out of the unfollow set.
                selectedCities.add(
                    FollowCityListItem(city.serviceCityId, city.cityName, HashMap(), 0L).also {
                        it.postalCode = city.postalCode
                        it.adminCode = city.adminCode
                        it.isRecommend = true
                    }
                )
            }
        }

        // Upper list, created with the false flag; each toggle builds a new
        // FollowCityToggleHandler for this activity.
        recommendAdapter = FollowCityAdapter(this, false) { item, add -> FollowCityToggleHandler(this)(item, add) }
        binding.followCity.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Divider is 1dp tall in colour c3, inset 16dp on the left and right.
        binding.followCity.addItemDecoration(SectionDecoration(this, 1.dpToPx().toInt(), ContextCompat.getColor(this, UiR.color.c3)).apply {
            leftInset = 16f.dpToPx().toInt()
            rightInset = 16f.dpToPx().toInt()
        })
        binding.followCity.adapter = recommendAdapter


        //下面的list
        followAdapter = FollowCityAdapter(this, true) { item, add -> CallbackAdapter(this, 1)(item, add) }
        binding.followedHistoryCity.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.followedHistoryCity.adapter = followAdapter
        // Same divider as the upper list; adding it after the adapter is set makes no difference
        // to RecyclerView.
        binding.followedHistoryCity.addItemDecoration(SectionDecoration(this, 1.dpToPx().toInt(), ContextCompat.getColor(this, UiR.color.c3)).apply {
            leftInset = 16f.dpToPx().toInt()
            rightInset = 16f.dpToPx().toInt()
        })

        // Fills the upper list and both lists' sections (ClickDispatchLambda 24).
        viewModel.cityLists.observe(this) { ClickDispatchLambda(this, 24)(it) }

        // Shows the loading view while the view model reports loading and removes it otherwise;
        // the observer follows this activity's lifecycle.
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                showLoadingView()
            } else {
                removeLoadingView()
            }

        }

        // Debounced, so rapid taps launch the city search only once; the input 0 is passed to
        // CityResultContract.
        binding.actionSearch.setDebouncedClickListener {


            cityPickerLauncher.launch(0)
        }

        // Launched after the observers above are registered, so the values it produces reach them.
        // It runs in viewModelScope, which is not cancelled by configuration changes.
        viewModel.viewModelScope.launch {
            viewModel.requestLocalFollowCity()
        }
    }

    /**
     * Lower list: the new follows first, then at most 10 pool cities found in neither argument,
     * matched with equals. Example: pool 15, 2 in recommendCityList, 1 in newFollowCityList gives
     * 12 left, so new follows plus the first 10.
     */
    fun refreshFollowList(recommendCityList: List<FollowCityListItem>, newFollowCityList: List<FollowCityListItem>) {
        val curCities = ArrayList<FollowCityListItem>()
        curCities.addAll(selectedCities.filter { it !in recommendCityList && it !in newFollowCityList })
        // At most 10 of the remaining cities are shown after the followed ones
        val shownCities = if (curCities.isNotEmpty())
        {
            curCities.subList(0, min(curCities.size, 10))
        } else{
            ArrayList()
        }

        val followCities = ArrayList<FollowCityListItem>()

        followCities.addAll(newFollowCityList)
        followCities.addAll(shownCities)
        // Replaces the lower list's contents; it does nothing if followAdapter has not been
        // created.
        followAdapter?.setCities(followCities)
    }

    override fun initListeners() {


        // Clears both adapters' status before finish(), so this runs before onPause.
        binding.llLocation.setDebouncedClickListener {
            recommendAdapter?.clearStatus()
            followAdapter?.clearStatus()
            finish()
        }

        val eventBus = EventBusProvider.getEventBus()
        // Keyed by the event class name and delivered on Main.immediate only while at least
        // RESUMED. The adapter's originCities serve as the recommend list to exclude.
        eventBus?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) { _: LocationEvent ->
            followAdapter?.also { adapter ->
                refreshFollowList(adapter.originCities, viewModel.newFollowCityList)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves only when an adapter reports a change. Both sets come from recommendAdapter, and
        // nothing is saved when both are empty. viewModel::remoteLoad is passed to the repository
        // as its callback.
        if (recommendAdapter?.changed == true || followAdapter?.changed == true) {
            recommendAdapter?.run {
                val follows = getCustomCities()
                val unfollow = getUnfollowedCities().filter { !it.isRecommend }
                if (follows.isNotEmpty() || unfollow.isNotEmpty()) {
                    LocalFollowCityRepository.saveSettings(follows, unfollow, viewModel::remoteLoad)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
