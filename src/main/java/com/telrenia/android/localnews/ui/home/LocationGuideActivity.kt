/*
 * A first-run city picker: it lists default cities, fades in a header, requests coarse location
 * permission and then shows the city CityLocator currently reports. Typing in the search field
 * swaps the list to a paged search adapter, and searches only after a one-second pause once the
 * query exceeds two characters. Stale pages are dropped by comparing the field text with
 * searchAdapter.keyword. Picking a city saves it through CityLocator, sets
 * MainLocalFragment.DEFAULT_TAB_NAME and finishes, while the locate icon runs a one-shot lookup
 * whose callbacks flip an AtomicBoolean that a timeout job reads.
 */
package com.telrenia.android.localnews.ui.home

import app.news.adapter.CityListAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.loadmore.BaseActivity
import com.baseflow.geolocator.errors.PermissionUndefinedException
import app.util.LocationPermission
import app.util.LocationPermissionChecker
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.ActivityLocationGuideBinding
import app.view.decor.SectionDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.location.LocationUtils.getDefaultCities
import app.permission.PermissionRequest
import permission.PermissionCallback
import app.util5.UpEventUtils
import app.util5.AppScopes
import app.util5.dpToPx
import app.util5.hideKeyboard
import app.util5.setDebouncedClickListener
import app.ui.callbacks2.LocationViewModel
import kotlin.math.sqrt
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Both adapters report selections back to this activity through CitySelectListener, so a pick from
 * either list ends in onCitySelected.
 */
class LocationGuideActivity : BaseActivity<ActivityLocationGuideBinding>(),
    CityListAdapter.CitySelectListener {

    companion object {
        const val ORIGIN = 0
    }

    private val viewModel: LocationViewModel by viewModels()

    init {
        lazy { }
    }

    /**
     * Refreshed by showCurrentCity from CityLocator.getCurrentCity and stays null when no city is
     * known.
     */
    var locatedCity: City? = null

    /**
     * Written only by the locate-icon lookup; until that succeeds, tapping clLocation does
     * nothing.
     */
    var selectedCity: City? = null

    private lateinit var itemDecoration: SectionDecoration

    /**
     * Non-search list holding the default cities, attached whenever the input is blank.
     */
    private val locationAdapter = CityListAdapter(
        searchMode = false,
        onSelectListener = this,
        hideLocation = false
    ).apply {
        showFindTip = false
    }

    /**
     * Search-mode list; its keyword is the last query started and is used to discard out-of-date
     * results.
     */
    private val searchAdapter = CityListAdapter(
        searchMode = true,
        onSelectListener = this,
        hideLocation = false
    ).apply {
        showFindTip = false
    }

    /**
     * The pending debounced search posted on the input view, kept so the next keystroke can cancel
     * it and only the latest query runs.
     */
    private var searchRunnable: Runnable? = null

    var locationSettingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun createBinding(parent: ViewGroup?): ActivityLocationGuideBinding {
        return ActivityLocationGuideBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        UpEventUtils.logSimpleEvent("First_CityChoose_Show")

        // Whatever result comes back from the launched screen, the displayed current city is
        // re-read.
        locationSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            showCurrentCity()
        }

        binding.tvSelectDifferentLocation.paintFlags =
            binding.tvSelectDifferentLocation.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        itemDecoration =
            SectionDecoration(
                this,
                1,
                ContextCompat.getColor(this, UiR.color.c3)
            )
        itemDecoration.leftInset = 20f.dpToPx().toInt()
        itemDecoration.rightInset = 20f.dpToPx().toInt()
        binding.rvCityList.apply {
            // With no animator, swapping adapters or resubmitting pages shows the new rows without
            // item animations.
            itemAnimator = null
            adapter = locationAdapter
            addItemDecoration(itemDecoration)
        }
    }

    override fun initListeners() {
        // Closes the screen without saving any city.
        binding.tvConfirm.setDebouncedClickListener {
            finish()
        }
        binding.cardLocation.setDebouncedClickListener {
            hideSearchPanel()
        }
        binding.tvSelectDifferentLocation.setDebouncedClickListener {
            showSearchPanel()
        }
        binding.vSearchBg.setDebouncedClickListener {
            showSearchPanel()
        }
        binding.clLocation.setDebouncedClickListener {
            selectedCity?.let { city -> onCitySelected(city, false) }
        }
        binding.ivDoLocation.setDebouncedClickListener {
            // The failure callback is empty, so a failed lookup leaves the label as it was.
            locationCity({ city ->
                selectedCity = city
                binding.tvLocationCityName.text = city.fullDisplayName
            }, {})
        }
        // TapListener returns false, so the input still receives the touch and gains focus
        // normally.
        binding.inputCityKey.setOnTouchListener(TapListener())
        binding.inputCityKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // True for null, empty or whitespace-only text, which restores the default list.
                val switchEdit = TextUtils.isEmpty(text?.trim())
                val clLocation = binding.clLocation
                val llBtn = binding.llBtn
                val ivBtn = binding.ivBtn
                if (switchEdit) {
                    clLocation.visibility = View.VISIBLE
                    binding.rvCityList.adapter = locationAdapter
                    ivBtn.setImageResource(UiR.drawable.icon_search)
                    // Removes the clear-text action set in the non-empty branch.
                    llBtn.setOnClickListener(null)
                } else {
                    clLocation.visibility = View.GONE
                    // The swap, icon change and clear listener run only on the first non-blank
                    // keystroke, not on every character.
                    if (binding.rvCityList.adapter != searchAdapter) {
                        binding.rvCityList.adapter = searchAdapter
                        ivBtn.setImageResource(R.drawable.ic_closed_black)
                        llBtn.setOnClickListener {
                            binding.inputCityKey.setText(null)
                        }
                    }

                    val word = text.toString().trim()
                    // "ab" clears the results; "abc" schedules a search 1000 ms later, and typing
                    // "abcd" within that time removes the "abc" runnable so only "abcd" is
                    // searched.
                    if (word.length > 2) {
                        searchRunnable?.let {
                            binding.inputCityKey.removeCallbacks(it)
                        }
                        val runnable = Runnable {
                            startSearchCity(word)
                        }
                        searchRunnable = runnable
                        binding.inputCityKey.postDelayed(runnable, 1000)
                    } else {
                        // submitData suspends, so clearing needs a coroutine; resetting keyword
                        // also makes any later page from an older search fail the match in
                        // startSearchCity.
                        lifecycleScope.launch {
                            searchAdapter.keyword = ""
                            searchAdapter.submitData(PagingData.empty())
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Enter searches at once, without the debounce or the length check; startSearchCity still
        // ignores blank text.
        binding.inputCityKey.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                startSearchCity(binding.inputCityKey.text.toString().trim())
                true
            } else {
                false
            }
        }
        lifecycleScope.launch {
            val defaultList = getDefaultCities()
            if (defaultList.isNotEmpty()) {
                // The first default city is left out of the list, so [A, B, C] shows as [B, C].
                defaultList.removeAt(0)
            }
            locationAdapter.submitData(
                PagingData.from(defaultList)
            )
            // Runs in the same coroutine, so the intro animation starts only after the default
            // list has been submitted.
            animateAndRequestLocation()
        }
    }

    // Logs a tap on the search input when the touch was short and barely moved
    private class TapListener : View.OnTouchListener {
        /**
         * Position and time of the last ACTION_DOWN, compared on ACTION_UP.
         */
        var downX = -1f
        var downY = -1f
        var downTime = 0L

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            event ?: return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // A tap counts only when shorter than 500 ms and moved less than 5 dp; for
                    // example dx = 3 and dy = 4 give a distance of 5 px, compared against 5 dp
                    // converted to pixels.
                    if (System.currentTimeMillis() - downTime < 500) {
                        val dx = downX - event.x
                        val dy = downY - event.y
                        val distance = sqrt(dx * dx + dy * dy)
                        if (distance < 5f.dpToPx()) {
                            UpEventUtils.logSimpleEvent("First_CityChoose_Search_Click")
                        }
                    }
                    // Reset so a later ACTION_UP without a fresh ACTION_DOWN measures from time
                    // zero and fails the 500 ms check.
                    downTime = 0L
                }
            }
            return false
        }
    }

    fun showSearchPanel() {
        binding.clSearch.visibility = View.VISIBLE
        binding.groupBottom.visibility = View.GONE
    }

    private fun hideSearchPanel() {
        binding.clSearch.visibility = View.GONE
        binding.groupBottom.visibility = View.VISIBLE
        hideKeyboard(this)
    }

    /**
     * Each call starts its own collector; older collectors keep running, but their pages are
     * filtered out once keyword changes.
     */
    fun startSearchCity(text: String) {
        if (text.trim().isEmpty()) return
        lifecycleScope.launch {
            searchAdapter.keyword = text
            // collectLatest abandons handling of an older PagingData as soon as the flow emits a
            // newer one.
            viewModel.pagedCities(text).collectLatest { sr ->
                // 过滤过期的数据
                val word = binding.inputCityKey.text.toString().trim()
                // A cleared field also blocks submission, because the word is then empty.
                if (word.isNotEmpty() && word == searchAdapter.keyword) {
                    searchAdapter.submitData(sr)
                }
            }
        }
    }

    override fun onCityLocationClicked() {
    }

    /**
     * The center flag is ignored, and a null city leaves the screen open.
     */
    override fun onCitySelected(city: City?, center: Boolean) {
        city ?: return
        MainLocalFragment.DEFAULT_TAB_NAME = "First_CityChoose_Search"
        CityLocator.saveSelectedCity(city)
        finish()
    }

    override fun onCustomCitySubmitted(admin: String, city: String, code: String) {

    }

    /**
     * Back closes an open search panel first and leaves the screen only when the panel is hidden.
     */
    override fun onBackPressed() {
        if (binding.clSearch.visibility == View.VISIBLE) {
            hideSearchPanel()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Rechecked on every resume, so the warning updates after the user returns from changing
     * permissions elsewhere.
     */
    override fun onResume() {
        super.onResume()
        val granted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            binding.ivLocationWarn.visibility = View.GONE
        } else {
            binding.ivLocationWarn.visibility = View.VISIBLE
        }
    }

    /**
     * Also reveals the bottom group, which the search panel hides.
     */
    fun showCurrentCity() {
        locatedCity = CityLocator.getCurrentCity()
        binding.tvCurCityName.text = locatedCity?.fullDisplayName
        binding.groupBottom.visibility = View.VISIBLE
    }

    /**
     * Fades are not awaited, so the three header views fade together and the 500 ms delays pace
     * the next steps; the permission prompt is callback-based, so the arrow and llLocation fade in
     * right after it is issued, and either answer ends in showCurrentCity.
     */
    private suspend fun animateAndRequestLocation() {
        try {
            fadeIn(binding.ivBg)
            fadeIn(binding.tvTopTip)
            fadeIn(binding.tvTopTipSmall)
            delay(500)
            binding.ivLocationTip.progress = 0f
            binding.ivLocationTip.playAnimation()
            binding.ivFire.progress = 0f
            binding.ivFire.playAnimation()
            delay(500)
            PermissionRequest(this).apply {
                permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                request(object : PermissionCallback {
                    override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
                        showCurrentCity()
                    }

                    override fun onDenied(permissions: ArrayList<String>, permanentlyDenied: Boolean) {
                        showCurrentCity()
                    }
                })
            }
            fadeIn(binding.ivArrowUp)
            fadeIn(binding.llLocation)
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    /**
     * Animates alpha to 1 over 500 ms and returns at once, so it has a visible effect only on a
     * view whose alpha starts below 1.
     */
    private fun fadeIn(view: View) {
        view.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
    }

    /**
     * Both callbacks are relaunched on lifecycleScope, so they run on the main thread and are not
     * run once the activity is destroyed.
     */
    fun locationCity(
        onResult: (City) -> Unit,
        onFail: (Int) -> Unit
    ) {
        val onLocated: (City) -> Unit = { city ->
            lifecycleScope.launch { onResult(city) }
        }
        val onError: (Int) -> Unit = { code ->
            lifecycleScope.launch { onFail(code) }
        }
        val locator = CityLocator()
        val geolocator = locator.geolocator
        // An undetermined permission status is treated as denied.
        val permission = try {
            LocationPermissionChecker.checkPermissionStatus(applicationContext)
        } catch (pue: PermissionUndefinedException) {
            pue.printStackTrace()
            LocationPermission.denied
        }
        // Below while-in-use access no location is requested and onFail receives -1.
        if (permission < LocationPermission.whileInUse) {
            onError(-1)
        } else {
            // Shared between the location callbacks and the timeout job
            val located = AtomicBoolean(false)
            // Success and error both mark the request answered before handing off to the locator,
            // so the timeout check sees either outcome.
            geolocator.requestLocation(this, false, { position ->
                located.set(true)
                locator.onPositionChanged(this, position, onLocated, onError)
            }, { error ->
                located.set(true)
                locator.onPositionError(this, error, onLocated, onError)
            })
            // The timeout runs on an app-wide scope rather than the activity's and only receives a
            // check that reads located.
            AppScopes.defaultScope.launch {
                locator.startOnlyLocationTimeout(onError) { located.get() }
            }
        }
    }
}
