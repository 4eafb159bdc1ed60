/*
 * Shows a paged list of event news for one place and category, with every setting read lazily from
 * the arguments Bundle that newInstance fills. onReady starts a load that resets the paging state,
 * while loadData and onRefresh go on from the current state. loadEvents keeps at most one load
 * coroutine live through loadJob, and stops starting loads once hasMore is false. The paging
 * fields and newsLiveData are public; initState observes newsLiveData, which hands each list to
 * EventDispatcher.
 */
package com.telrenia.android.localnews.ui.maps

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.ui.dispatch.CodeBlock as EventDispatcher
import app.maps.eventnews.initEventNews
import app.maps.eventnews.load
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.CountryNewsFilter
import app.util5.AppScopes

class EventNewsListFragment : NewsListFragment() {
    val TAG = "EventNewsListFragment"

    /**
     * getString returns null for a missing key, so a missing argument or a null arguments Bundle
     * both give "".
     */
    val country: String by lazy { arguments?.getString("KEY_COUNTRY") ?: "" }
    val category: String by lazy { arguments?.getString("KEY_CATEGORY") ?: "" }
    val newsType: String by lazy { arguments?.getString("KEY_TOP_CATEGORY") ?: "" }
    val adminName: String by lazy { arguments?.getString("KEY_ADMIN_NAME") ?: "" }
    val cityName: String by lazy { arguments?.getString("KEY_CITY_NAME") ?: "" }
    /**
     * getDouble already returns 0.0 for a missing key, so the elvis default only applies when
     * arguments is null.
     */
    val latitude: Double by lazy { arguments?.getDouble("KEY_LAT") ?: 0.0 }
    val longitude: Double by lazy { arguments?.getDouble("KEY_LON") ?: 0.0 }
    val fromSource: String by lazy { arguments?.getString("from") ?: "" }
    val cityId: String by lazy { arguments?.getString("KEY_CITY_ID") ?: "" }
    /** The tag the follow popup offers: the list's category, else its top category. */
    val followTag: String get() = category.ifEmpty { newsType }
    /**
     * True only when KEY_FOR_CITY is exactly 1; forCity = 2, 0 or a missing key all give false.
     */
    val isDirectCity: Boolean by lazy { 1 == arguments?.getInt("KEY_FOR_CITY") ?: 0 }
    val reportType: Int by lazy { arguments?.getInt("KEY_REPORT_TYPE") ?: 0 }
    /**
     * The job of the latest load; a finished or cancelled job is kept and simply no longer counts
     * as active.
     */
    var loadJob: Job? = null
    var pageToken: String = ""
    var hasMore: Boolean = true

    val newsList = ArrayList<NewsModel>()
    var newsLiveData: MutableLiveData<List<NewsModel>> = MutableLiveData()

    override fun initViews() {
        super.initViews()
        // The event-news setup runs only once a binding exists and an admin area was passed.
        if (binding != null && adminName.isNotEmpty()) {
            lifecycleScope.launch { initEventNews() }
        }
    }

    override fun onReady() {
        loadEvents(true)
    }

    override fun loadData() {
        loadEvents(false)
    }

    override fun onRefresh() {
        loadEvents(false)
    }

    override fun initState() {
        // Bound to the fragment's lifecycle, so updates stop reaching EventDispatcher once the
        // fragment is destroyed.
        newsLiveData.observe(this) { EventDispatcher(this, 13).invoke(it) }
    }

    fun showEmptyOrContent() {
        val currentAdapter = adapter
        if (currentAdapter != null && currentAdapter.itemCount == 0) {
            if (CountryNewsFilter.isNetworkConnected(requireContext())) {
                showNetworkError()
            } else {
                showLoading()
            }
        } else {
            showNewsList()
        }
    }

    fun loadEvents(reset: Boolean) {
        // A reset drops the paging state and cancels the running load.
        if (reset) {
            pageToken = ""
            hasMore = true
            newsList.clear()
            // Once cancelled, a job reports isActive false at once, so the check below lets a
            // fresh load start straight away instead of waiting for the old one to finish.
            loadJob?.cancel()
        }
        // Only one load runs at a time, and only while more pages are available.
        if (hasMore && (loadJob == null || !loadJob!!.isActive)) {
            // Runs on Dispatchers.Default with AppScopes.handler in the context, and
            // lifecycleScope cancels the job when the fragment is destroyed.
            loadJob = lifecycleScope.launch(
                Dispatchers.Default + AppScopes.handler
            ) { load() }
        }
    }

    companion object Factory {
        fun newInstance(
            pageType: Int,
            reportType: Int,
            topCategory: String,
            category: String,
            latitude: Double,
            longitude: Double,
            country: String,
            adminName: String,
            cityName: String,
            cityId: String,
            forCity: Int
        ): EventNewsListFragment {
            val fragment = EventNewsListFragment()
            // The keys must match those read by the lazy properties above, or the fragment
            // silently falls back to their defaults.
            fragment.arguments = Bundle().apply {
                putInt("KEY_SCENE", pageType)
                putInt("KEY_REPORT_TYPE", reportType)
                putString("KEY_TOP_CATEGORY", topCategory)
                putString("KEY_CATEGORY", category)
                putDouble("KEY_LAT", latitude)
                putDouble("KEY_LON", longitude)
                putString("KEY_COUNTRY", country)
                putString("KEY_ADMIN_NAME", adminName)
                putString("KEY_CITY_NAME", cityName)
                putString("KEY_CITY_ID", cityId)
                putInt("KEY_FOR_CITY", forCity)
                putString("from", "CrimeMap_Event")
            }
            return fragment
        }
    }
}
