/*
 * Lets the user pick a city. An empty search field shows the view model's popular-city list; typed
 * text switches the same RecyclerView to a second adapter fed by a paged search. Text longer than
 * two characters is searched one second after the last change, and shorter text clears the
 * results. A chosen city is saved through CityLocator and LocationUtils, while a null city leads
 * to a location refresh or a permission request. Bus subscriptions close the screen on
 * LocationChooseEvent and redraw the popular list on LocationEvent.
 */
package com.telrenia.android.localnews.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationGuideEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import app.news.adapter.CityListAdapter
import app.home.CitySearchKeyListener
import app.home.CitySearchLongClickListener
import ui.binding.SearchBinding
import app.view.decor.SectionDecoration
import evranix.EvraNix
import evranix.EvraNixCore
import app.location.CityLocator
import app.location.LocationUtils
import app.popup.CityNoFindTipPop
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.hideKeyboard
import app.ui.callbacks2.LocationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

/**
 * Both adapters are built with this fragment as their listener, so picks from either list,
 * custom-city reports and location clicks all arrive at the overrides below.
 */
class CitySearchFragment : BaseBindingFragment<SearchBinding>(), CityListAdapter.CitySelectListener {
    private lateinit var itemDecoration: SectionDecoration
    private val from = 1
    /**
     * Popular-city adapter, shown whenever the trimmed input is empty; it is created on first
     * access.
     */
    val adapter by lazy { CityListAdapter(false, this, false) }
    /**
     * Search-result adapter, swapped into resultList only while the input holds non-blank text.
     */
    val searchAdapter = CityListAdapter(true, this, false)
    var iso = LocationUtils.getLastCountryIso()
    /**
     * The pending debounced search is kept so the next keystroke can remove it from the input
     * view's queue before posting a new one.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Shown while a custom-city report is submitted, and dismissed by the reportSubmitted
     * observer.
     */
    val successDialog by lazy { LoadingSuccessDialogFragment() }
    /** Told true once a reported custom city has been submitted and its dialog is done. */
    var callback: ((Boolean) -> Unit)? = null
    /** The city-not-found dialog shown from the search tip, made on first use. */
    val loadingDialog = lazy { SearchCityNoFindDialog() }
    val viewModel: LocationViewModel by activityViewModels()
    /**
     * Registered in onCreate only when coarse location was not granted at that time, and stays
     * null otherwise.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Lets the popup at position 61 open only once at a time; its dismissal callback clears the
     * flag again.
     */
    val loadMoreTriggered = AtomicBoolean(false)
    /**
     * Set on the first sighting of a report row, so Nocity-Show is logged once per fragment
     * instance.
     */
    val noCityShown = AtomicBoolean(false)

    override fun createBinding(): SearchBinding {
        return SearchBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        viewModel.popularCities.observe(this) {
            // A null list is replaced by an empty one, so the popular list is cleared rather than
            // left as it was.
            adapter.submitData(lifecycle, PagingData.from(it ?: arrayListOf()))
        }
        viewModel.reportSubmitted.observe(this) {
            // Pairs with onCustomCitySubmitted, which shows this dialog before sending the report;
            // allowing state loss lets the dismissal go through even after the fragment's state
            // has been saved.
            successDialog.dismissAllowingStateLoss()
        }
        val chooseBus = EvraNix.getBus()
        chooseBus?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // The keyboard is hidden before going back so it does not stay open over the previous
            // screen.
            hideKeyboard(requireActivity())
            requireActivity().onBackPressed()
        }
        val locationBus = EvraNix.getBus()
        locationBus?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Observed only while resumed; a full rebind redraws every row after a LocationEvent.
            adapter.notifyDataSetChanged()
        }
    }

    override fun setupListeners() {
        binding?.run {
            searchIcon?.setOnLongClickListener(CitySearchLongClickListener(this@CitySearchFragment))
        }
        // A feedback request from the search list triggers a fresh location lookup for the current
        // activity.
        searchAdapter.onFeedbackRequested = {
            CityLocator.refreshLocation(requireActivity())
        }
        val context = requireContext()
        itemDecoration = SectionDecoration(
            context,
            LinearLayoutManager.VERTICAL,
            ContextCompat.getColor(requireContext(), UiR.color.c3)
        ).apply {
            leftInset = 20f.dpToPx().toInt()
            rightInset = 20f.dpToPx().toInt()
        }
        binding?.apply {
            resultList.itemAnimator = null
            resultList.adapter = adapter
            resultList.addItemDecoration(itemDecoration)

            // A short press that barely moves counts as a click on the search field
            searchInput.setOnTouchListener(object : View.OnTouchListener {
                var downTime: Long = 0
                var downX = -1f
                var downY = -1f
                // Example: a tap released after 200 ms and 2 dp from where it started logs
                // SelectCity_Search_Click with the source label for from, while a 600 ms press or
                // a 10 dp drag logs nothing.
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downTime = System.currentTimeMillis()
                            downX = event.x
                            downY = event.y
                        }

                        MotionEvent.ACTION_UP -> {
                            val diffTime = System.currentTimeMillis() - downTime
                            if (diffTime < 500) {
                                val diffX = downX - event.x
                                val diffY = downY - event.y
                                val distance = sqrt(diffY * diffY + diffX * diffX)
                                if (distance < 5.dpToPx()) {
                                    CitySearchActivity.Launcher.getSourceLabel(from)?.let {
                                        UpEventUtils.instance.logEventWithPair(
                                            "SelectCity_Search_Click",
                                            "From",
                                            it
                                        )
                                    }
                                }
                            }
                            // Reset so that an UP arriving without a fresh DOWN measures from zero
                            // and fails the 500 ms test.
                            downTime = 0
                        }
                    }
                    // Returning false leaves the event unconsumed, so the field still handles
                    // focus, cursor placement and the keyboard itself.
                    return false
                }
            })
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Blank or whitespace-only text counts as empty. The popular list comes back
                    // and is fetched only if it holds no rows yet.
                    if (TextUtils.isEmpty(s?.trim())) {
                        binding?.resultList?.adapter = adapter
                        binding?.clearButton?.setImageResource(UiR.drawable.icon_search)
                        binding?.tagContainer?.setOnClickListener(null)
                        if (adapter.itemCount == 0) {
                            viewModel.requestPopularCityList()
                        }
                    } else {
                        // The adapter is swapped only on the first non-blank keystroke, so the
                        // list is not re-bound on every character.
                        if (binding?.resultList?.adapter != searchAdapter) {
                            binding?.resultList?.adapter = searchAdapter
                            binding?.clearButton?.setImageResource(R.drawable.ic_closed_black)
                            // Tapping the tag area clears the text, which re-enters this method
                            // with empty input and restores the popular list.
                            binding?.tagContainer?.setOnClickListener {
                                binding?.searchInput?.setText(null)
                            }
                        }
                        val content = s.toString().trim()
                        // Example: typing "Aus" posts a search one second later. Typing "t" within
                        // that second removes it and posts "Aust" instead, so only the latest text
                        // is searched.
                        if (content.length > 2) {
                            searchRunnable?.let {
                                binding?.searchInput?.removeCallbacks(it)
                            }
                            // The runnable captures this trimmed text, not the live contents of
                            // the field.
                            searchRunnable = Runnable {
                                // request search
                                searchCity(content)
                            }.also {
                                binding?.searchInput?.postDelayed(it, 1000)
                            }
                        } else {
                            // At two characters or fewer, any pending search is cancelled and the
                            // results are cleared with an empty keyword. submitData suspends,
                            // hence the coroutine.
                            searchRunnable?.let {
                                binding?.searchInput?.removeCallbacks(it)
                            }
                            lifecycleScope.launch {
                                searchAdapter.keyword = ""
                                searchAdapter.submitData(PagingData.empty())
                            }
                        }
                    }
                }

            })
            searchInput.setOnKeyListener(CitySearchKeyListener(this@CitySearchFragment))
            resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The cast requires resultList to use a LinearLayoutManager.
                    val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Fires only when the last visible row is exactly position 61, so a fling that
                    // skips past that position shows no popup.
                    if (lastVisible == 61) {
                        val flag = loadMoreTriggered.compareAndSet(false, true)
                        if(flag) {
                            app.popup.Launcher.show(
                                requireActivity(),
                                binding?.rootLayout
                            ) {
                                loadMoreTriggered.set(false)
                            }
                        }
                    }
                    // Null when that position has no laid-out view holder, in which case nothing
                    // is logged.
                    val lastVisibleViewHolder = binding?.resultList?.findViewHolderForAdapterPosition(lastVisible)
                    if(lastVisibleViewHolder is CityListAdapter.ReportViewHolder) {
                        if(noCityShown.compareAndSet(false, true)){
                            UpEventUtils.instance.logEventWithPair("Nocity-Show", "style", "bottom")
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                        // requireActivity throws once the fragment is detached, so a drag during
                        // teardown is caught here instead of crashing.
                        try {
                            hideKeyboard(requireActivity())
                        }catch (tr: Throwable){
                            tr.printStackTrace()
                        }
                    }
                }
            })
        }
        val viewContext = requireContext()
        // Removing the decoration added above before adding the new one leaves a single divider
        // decoration on resultList.
        binding?.resultList?.removeItemDecoration(itemDecoration)
        itemDecoration = SectionDecoration(
            viewContext, LinearLayoutManager.VERTICAL,
            ContextCompat.getColor(requireContext(), UiR.color.c3)
        ).apply {
            leftInset = 20f.dpToPx().toInt()
            rightInset = 20f.dpToPx().toInt()
        }
        binding?.apply {
            resultList.itemAnimator = null
            resultList.adapter = adapter
            resultList.addItemDecoration(itemDecoration)
        }
    }

    fun searchCity(city: String) {
        // Blank input is ignored; the debounced runnable only calls this with text already
        // trimmed.
        if (city.trim().isEmpty()) {
            return
        }
        lifecycleScope.launch {
            // The keyword is set before any page is submitted, so it is in place when the new rows
            // arrive.
            searchAdapter.keyword = city
            // collectLatest drops work on an older PagingData as soon as a newer one is emitted
            // for this query.
            viewModel.pagedCities(city).collectLatest { searchAdapter.submitData(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment starts, which is why
        // this happens in onCreate.
        if (ContextCompat.checkSelfPermission(
                NewsApplication.getInstance(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    // When the permission is granted the location is looked up again; a denial
                    // does nothing.
                    if (it) {
                        CityLocator.refreshLocation(requireActivity())
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Registered as a field so it exists before start, as the activity-result API requires. On
     * return from settings, auto location is turned off if the service is still disabled, and the
     * location is refreshed either way.
     */
    val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if(!CityLocator.isLocationServiceEnabled){
                CityLocator.disableAutoLocationService()
            }
            CityLocator.refreshLocation(requireActivity())
        }

    override fun onCitySelected(city: City?, autoLocated: Boolean) {
        // A null city means the location row. With permission granted it only refreshes the
        // location; otherwise a permission dialog is shown.
        if (city == null) {
            if (ContextCompat.checkSelfPermission(
                    NewsApplication.getInstance(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.refreshLocation(requireActivity())
                return
            }
            LocationPermissionDialog().apply {
                // Confirming turns automatic location off before asking for the permission; the
                // answer arrives in the callback registered in onCreate.
                setCallback {
                    CityLocator.disableAutoLocationService()
                    permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
                secondaryCallback = {}
            }.showFrom(childFragmentManager, "CityChoose")
        } else {
            val cityChange =
                CityLocator.isCityChanged(city.cityName, city.stateName)
            CityLocator.saveLastSelectedCity(city.cityNameAscii, city.stateNameAscii)
            // The country is written only when it differs from the last saved ISO.
            if (LocationUtils.getLastCountryIso() != city.iso) {
                LocationUtils.saveLocationCountry(city.iso)
            }
            CityLocator.saveCurrentCity(autoLocated, city, true)
            if (cityChange) {
                // Only a changed city broadcasts a location event, while the guide event below is
                // posted for every pick.
                CityLocator.sendLocationEvent(0, "")
            }
            postLocationGuideEvent()
        }
    }

    override fun onCustomCitySubmitted(admin: String, city: String, code: String) {
        // The dialog opens before the request is made, and the reportSubmitted observer in
        // initViews dismisses it.
        successDialog.showDialog(childFragmentManager)
        viewModel.submitReport(admin, city, code)
    }

    override fun onCityLocationClicked() {
        postLocationGuideEvent()
    }

    companion object {
        /**
         * Posts a LocationGuideEvent keyed by its class name; when getBus returns null nothing is
         * sent. Living in the companion, it needs no fragment instance.
         */
        fun postLocationGuideEvent() {
            val event = LocationGuideEvent()
            val bus = EvraNix.getBus()
            bus?.postEvent(false, LocationGuideEvent::class.java.name, event)
        }
    }

}
