/*
 * Shows the detail list for one earthquake. onReady and loadData load with init set to true, while
 * onRefresh passes false. Each load runs EarthquakeLoadData in lifecycleScope, so it is cancelled
 * when the fragment's lifecycle is destroyed. Clicking an earthquake item opens another
 * EarthquakeInfoActivity for that item's id.
 */
package com.telrenia.android.localnews.ui.home.jp

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.dao.ArgSupplier
import app.home.DialogFactory
import app.loadmore.ClickEventType
import app.ui.callbacks2.UiCallbackHandler
import app.util.CountryNewsFilter
import app.util5.UpEventUtils
import app.util5.isRapidRepeatClick
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo
import com.telrenia.android.localnews.ui.base.NewsListFragment
import earthquake.feed.EarthquakeLoadData
import kotlinx.coroutines.launch

class EarthquakeInfoFragment : NewsListFragment() {

    /**
     * The supplier is not run until lazyDetail.value is first read.
     */
    val lazyDetail = lazy(ArgSupplier(this, 7))

    init {
        lazy(DialogFactory(3))
    }

    var earthquakeInfo: EarthquakeInfo? = null
    var earthquakeDetailId = ""
    val newsItems = arrayListOf<NewsModel>()

    val liveNews = MutableLiveData<List<NewsModel>>()

    override fun onReady() {
        loadEarthquakeData(true)
    }

    override fun loadData() {
        loadEarthquakeData(true)
    }

    override fun onRefresh() {
        loadEarthquakeData(false)
    }

    override fun handleClick(
        view: View,
        item: Any,
        clickType: ClickEventType
    ): Boolean {
        // A click that counts as a rapid repeat returns false, which marks it as not handled.
        if (isRapidRepeatClick()) {
            return false
        }
        return when (clickType) {
            ClickEventType.CLICK_EARTHQUAKE_INFO -> {
                UpEventUtils.logSimpleEvent("JP_Earthquake_NewData_Click")
                // Throws ClassCastException if an item with this click type is not an
                // EarthquakeDetail.
                val detail = item as EarthquakeDetail
                EarthquakeInfoActivity.start(requireActivity(), detail.id)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logSimpleEvent("JP_Earthquake_Detail_Show")
    }

    override fun initState() {
        // The observer is tied to this fragment's lifecycle and passes each liveNews value to
        // UiCallbackHandler.
        liveNews.observe(this, LiveDataFunctionObserver(UiCallbackHandler(this, 1)))
    }

    fun updateEmptyState() {
        // A null adapter counts as non-empty, because null == 0 is false, so the list is shown.
        if (adapter?.itemCount == 0) {
            if (!CountryNewsFilter.isNetworkConnected(requireContext())) {
                showLoading()
            } else {
                showNetworkError()
            }
        } else {
            showNewsList()
        }
    }

    fun loadEarthquakeData(init: Boolean) {
        lifecycleScope.launch(block = EarthquakeLoadData(this, init))
    }
}
