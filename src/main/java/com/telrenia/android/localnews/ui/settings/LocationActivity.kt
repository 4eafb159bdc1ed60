/*
 * Lets the user pick the current city from a list, from a search screen, or by locating the
 * device, and closes the screen once a city is chosen or a location event arrives. initViews logs
 * where the screen was opened from and loads the popular city list through the view model. It then
 * either applies the manual location or requests a fresh location. It also offers a stored GPS
 * city once, in a LocationChooseDialog, and clears that city from storage. Picks from the adapters
 * and from that dialog all go to onCitySelected, where a null city means locate me and any other
 * city is saved as current before the screen finishes.
 */
package com.telrenia.android.localnews.ui.settings

import app.news.adapter.CityListAdapter
import app.viewmodel.SharedViewModels
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.tencent.mmkv.MMKV
import ui.binding.CardListBinding
import app.view.decor.SectionDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.callbacks2.LocationViewModel
import app.location.CityLocator
import app.location.LocationUtils.getLastCountryIso
import region.getManualLocation
import app.location.LocationUtils.saveLocationCountry
import app.util5.Analytics
import app.util5.KvStore
import app.util5.dpToPx

class LocationActivity : BaseActivity<CardListBinding>(), CityListAdapter.CitySelectListener {

    companion object {
        /**
         * Source value used when no caller is given; with it no analytics label is logged and no
         * LocationModifyOpenEvent is posted.
         */
        const val DEFAULT_SOURCE = 0
    }

    /**
     * Read from INTENT_KEY_FROM in initViews and passed on to the city search intent.
     */
    var fromSource = DEFAULT_SOURCE
    /**
     * Registered only when coarse location permission is missing during initViews; while it stays
     * null, confirming the permission dialog in onCitySelected launches nothing.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null
    val cityListAdapter = CityListAdapter(false, this, false)
    val cityPickAdapter = CityListAdapter(true, this, false)
    var countryCode = getLastCountryIso()
    val viewModel by viewModels<LocationViewModel>()
    /**
     * Whatever the settings screen returns, the location is requested again on the way back.
     */
    val locationSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.requestLocation(this, null)
        }
    /**
     * City search saves the picked city itself and answers RESULT_CANCELED, so any return from it
     * closes this screen.
     */
    val cityChooseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { app.ui.callbacks2.ActivityResultFinisher(this).onActivityResult(it) }
    var chooseDialog: LocationChooseDialog? = null
    /**
     * Assigned in initListeners, so reading it before that throws.
     */
    internal lateinit var itemDecoration: SectionDecoration

    override fun createBinding(parent: ViewGroup?) =
        CardListBinding.inflate(layoutInflater, parent, false)

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {
        setStatusBarColor2(this, ContextCompat.getColor(this, UiR.color.c1))

        fromSource = intent.getIntExtra("INTENT_KEY_FROM", DEFAULT_SOURCE)
        // Maps the source to an analytics label: for example, 6 and 7 both log "ManageCities",
        // while 0 or any unlisted value gives null and nothing is logged.
        val positionChange: String? = when (fromSource) {
            1 -> {
                "Local"
            }
            2 -> {
                "Me"
            }
            3 -> {
                "Weather"
            }
            4 -> {
                "Map"
            }
            5 -> {
                "Post"
            }
            6, 7 -> {
                "ManageCities"
            }
            8 -> {
                "Reading"
            }
            else -> null
        }
        positionChange?.let {
            Analytics.logEventWithPair("PositionChange_Show", "From", it)
        }
        if (fromSource != DEFAULT_SOURCE) {
            // The flag and event are skipped only when a reselect is needed and the open is
            // already marked as modified from My; otherwise the flag is set to whether the source
            // is 1, so source 2 stores false.
            if (!CityLocator.needsLocationReselect() || !CityLocator.isLocationOpenModifiedFromMy()) {
                CityLocator.setLocationOpenModified(fromSource == 1)
                val event = LocationModifyOpenEvent(fromSource == 1)
                SharedViewModels.getEventBus()?.postEvent(false, LocationModifyOpenEvent::class.java.name, event)
            }
        }
        // Registered before the manual-location branch below, so the value set there also reaches
        // the loader; each emitted list starts its own LocationCitiesLoader coroutine in the
        // activity's lifecycle scope.
        viewModel.popularCities.observe(this, { cities ->
            lifecycleScope.launch(block = app.ui.callbacks2.LocationCitiesLoader(this, cities))
        })
        viewModel.requestPopularCityList()

        // A manually chosen location is used as is; otherwise the location is requested again
        val locationViewModel = viewModel
        // Any failure reading the flag counts as not manual, so a location request follows.
        val useManualLocation = try {
            MMKV.defaultMMKV()?.decodeBool("key_location_use_manual", false) ?: false
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (useManualLocation) {
            locationViewModel.popularCities.value = getManualLocation()
        } else {
            locationViewModel.viewModelScope.launch {
                CityLocator.requestLocation(this@LocationActivity, null)
            }
        }

        val mainDispatcher = Dispatchers.Main
        // The two observers differ only in event type and in the lifecycle state passed; either
        // event closes the screen.
        SharedViewModels.getEventBus()?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            mainDispatcher.immediate,
            false
        ) { _: LocationChooseEvent ->
            finish()
        }
        SharedViewModels.getEventBus()?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            mainDispatcher.immediate,
            false
        ) { _: LocationEvent ->
            finish()
        }
        // 请求定位权限
        val permissionGranted = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!permissionGranted) {
            permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                app.ui.callbacks2.ResultCallback(this, 1).onActivityResult(it)
            }
        }
        // Any read or parse failure yields null, so no dialog is shown.
        val selectedCity: City? = try {
            var json = ""
            try {
                val saved = MMKV.defaultMMKV()?.decodeString("key_gps_location_city")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            app.util.GsonProvider.getGson().fromJson(json, City::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (selectedCity != null) {
            val lastCity = CityLocator.getCurrentCity()
            // The stored city is cleared before the dialog opens, so it is offered only once, even
            // if the dialog is dismissed.
            KvStore.putObject(null, "key_gps_location_city")
            val dialog = LocationChooseDialog()
            dialog.setCities(selectedCity, lastCity)
            // A choice made in the dialog is saved as a GPS pick.
            dialog.onCityChosen = { onCitySelected(it, true) }
            dialog.show(supportFragmentManager, null)
        }
    }

    override fun initListeners() {
        binding.cardView.setOnClickListener {
            finish()
        }
        // Returning false leaves the long click unconsumed.
        binding.cardView.setOnLongClickListener {
            false
        }
        // Cities from the pick adapter are saved as manual choices, with isGps false.
        cityPickAdapter.setOnCityClickListener { city: City ->
            onCitySelected(city, false)
        }
        itemDecoration = SectionDecoration(
            this,
            RecyclerView.VERTICAL,
            ContextCompat.getColor(this, UiR.color.c3)
        ).apply {
            // Gives the separators a left inset of 20 dp, converted to pixels.
            leftInset = dpToPx(20f).toInt()
        }
        binding.recyclerView.apply {
            this.itemAnimator = null
            adapter = cityListAdapter
            addItemDecoration(itemDecoration)
        }

        binding.moreCityBtn.setOnClickListener {
            cityChooseLauncher.launch(
                CitySearchActivity.Launcher.newIntent(
                    this, fromSource
                )
            )
        }
        binding.recyclerView.removeItemDecoration(itemDecoration)
        itemDecoration = SectionDecoration(
            this,
            RecyclerView.VERTICAL,
            ContextCompat.getColor(this, UiR.color.c3)
        ).apply {
            leftInset = dpToPx(20f).toInt()
        }

        binding.recyclerView.apply {
            this.itemAnimator = null
            adapter = cityListAdapter
            addItemDecoration(itemDecoration)
        }
    }

    override fun onCitySelected(city: City?, isGps: Boolean) {
        // A null city asks to locate the device. With permission granted, a location is requested
        // at once; otherwise the permission dialog appears, and its secondary action does nothing.
        city ?: run {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.requestLocation(this, null)
            } else {
                val dialog = LocationPermissionDialog()
                dialog.setCallback {
                    permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
                dialog.secondaryCallback = {
                }
                dialog.showFrom(supportFragmentManager, "CityChoose")
            }
            return
        }
        // The pending GPS city is cleared here as well, so a pick made without the dialog also
        // stops that city from being offered later.
        KvStore.putObject(null, "key_gps_location_city")
        // Read before the save calls below, so the check runs before this city is stored as last
        // selected and as current.
        val cityChanged = CityLocator.isCityChanged(city.cityName, city.stateName)
        CityLocator.saveLastSelectedCity(city.cityNameAscii, city.stateNameAscii)
        // The country is written only when the city's ISO differs from the stored one; a city with
        // the same ISO leaves the stored country untouched.
        if (getLastCountryIso() != city.iso) {
            saveLocationCountry(city.iso)
        }
        CityLocator.saveCurrentCity(isGps, city, cityChanged)
        // Other listeners are told of the change through sendLocationEvent before the screen
        // closes.
        CityLocator.sendLocationEvent(0, "")
        finish()
    }

    override fun onCustomCitySubmitted(admin: String, city: String, code: String) {
    }

    /**
     * The locate-me entry reuses the null-city path of onCitySelected.
     */
    override fun onCityLocationClicked() = onCitySelected(null, true)
}
