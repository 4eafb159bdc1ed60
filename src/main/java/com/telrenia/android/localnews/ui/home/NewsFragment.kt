package com.telrenia.android.localnews.ui.home

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.callbacks.CallbackDispatcher4
import app.dao.UiActionSupplier
import app.home.InitAdapterCoroutine
import app.home.NewsPageChangeListener
import app.home.NewsFragmentClickHandler
import app.home.NewsTabCheckJob
import app.home.NewsViewModel
import app.home.refreshAdapter
import app.home.selectForYouRefresh
import app.ui.callbacks.HistoryTodayPopup
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.utils.VipInteractionHelper
import home.tabs.HomeTabAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import ui.binding.ConstraintTabPagerBinding
import java.util.LinkedList

/**
 * The news tab of MainActivity: a search header over a tab strip and a pager of feeds (for you,
 * headlines). The tab list is built by loadTabs and compared again on every resume.
 */
class NewsFragment : BaseBindingFragment<ConstraintTabPagerBinding>() {

    val newsViewModel: NewsViewModel by activityViewModels()

    val tabs = ArrayList<HomeTabModel>()
    var tabAdapter: HomeTabAdapter? = null
    var tabLayoutMediator: TabLayoutMediator? = null
    var tabsInitialized = false
    var pendingTab: Class<out HomeTabModel>? = null
    var selectedTabIndex = 0
    var canShowTip = false
    var hasPendingTip = false
    var tipPopup: HistoryTodayPopup? = null
    var guidePopup: PopupWindow? = null
    val actionAddKey = "key_news_action_add_show"

    /** Actions MainActivity runs once the news tab is shown again. */
    val pendingActions = LinkedList<() -> Unit>()

    /** The header's date: today's history news opens (its tip closes). */
    val onTitleClick: () -> Unit = { UiActionSupplier(this, 8)() }

    /** The VIP icon of the search header; MainActivity refreshes it when the user's power changes. */
    var vipHelper: VipInteractionHelper? = null

    override fun createBinding(): ConstraintTabPagerBinding {
        return ConstraintTabPagerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding?.pager?.registerOnPageChangeCallback(NewsPageChangeListener(this))
        updateAddButton()
        initTabs()
        // Today in history (asked by the startup queue): the tip shows, or the queue moves on.
        newsViewModel.newsStateLiveData.observe(viewLifecycleOwner) { CallbackDispatcher4(this, 25)(it) }
    }

    override fun setupListeners() {
        binding?.contentBinding?.root?.setDebouncedClickListener(NewsFragmentClickHandler(this, 1))
        binding?.contentBinding?.let { header ->
            vipHelper = VipInteractionHelper(requireActivity(), viewLifecycleOwner, header.ivVip, header.remainAdDurationText)
                .apply { bindCardClick(header.vipCard) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The header's tip shows today's date.
        lifecycleScope.launch(Dispatchers.IO) { app.home.NewsDateUpdate(this@NewsFragment).run() }
        if (tabsInitialized) {
            lifecycleScope.launch { NewsTabCheckJob(this@NewsFragment).run() }
        }
    }

    fun initTabs() {
        val viewBinding = binding ?: return
        if (tabsInitialized) return
        tabsInitialized = true
        lifecycleScope.launch { InitAdapterCoroutine(this@NewsFragment, viewBinding).run() }
    }

    fun buildTabList(): ArrayList<HomeTabModel> {
        val list = ArrayList<HomeTabModel>()
        list.add(HomeTabModel.TabForYou(getString(R.string.App_Home_Foryou), "Foryou"))
        list.add(HomeTabModel.TabHeadlines(getString(R.string.App_Home_Headlines), "Headlines"))
        return list
    }

    fun loadTabs() {
        val list = buildTabList()
        tabs.clear()
        tabs.addAll(list)
    }

    fun refreshTabs() = loadTabs()

    fun reloadTabs() {
        lifecycleScope.launch { refreshAdapter(this@NewsFragment) }
    }

    fun reloadData() = reloadTabs()

    fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
        tab.text = tabs.getOrNull(position)?.tabName
    }

    /** Selects the pending tab when it is in the list; the request is then cleared. */
    fun selectTab() {
        val viewBinding = binding ?: return
        val wanted = pendingTab ?: return
        val index = tabs.indexOfFirst { it.javaClass == wanted }
        if (index >= 0) {
            pendingTab = null
            viewBinding.pager.setCurrentItem(index, false)
        }
    }

    fun getFragmentAt(position: Int): Fragment? {
        val adapter = tabAdapter ?: return null
        if (position < 0 || position >= adapter.itemCount) return null
        return childFragmentManager.findFragmentByTag("f" + adapter.getItemId(position))
    }

    fun canRefresh(): Boolean = isAdded && binding != null && tabsInitialized

    /** Goes back to the for-you page and reloads it. */
    fun refresh() {
        val viewBinding = binding ?: return
        lifecycleScope.launch { selectForYouRefresh(this@NewsFragment, viewBinding) }
    }

    /** Reports the show of the selected page under the event name that page logs on resume. */
    fun reportShow() {
        val tab = tabs.getOrNull(selectedTabIndex) ?: return
        UpEventUtils.logSimpleEvent("Home_${tab.type}_Show")
    }

    fun updateAddButton() {
        val shown = try {
            MMKV.defaultMMKV().decodeBool(actionAddKey, false)
        } catch (e: Exception) {
            false
        }
        binding?.contentBinding?.vRedDot?.visibility = if (shown) View.GONE else View.VISIBLE
    }

    /** A showing guide is dismissed first; otherwise a page other than the first goes back to it. */
    fun handleBackPressed(): Boolean {
        guidePopup?.let {
            if (it.isShowing) {
                it.dismiss()
                return true
            }
        }
        val pager = binding?.pager ?: return false
        if (pager.currentItem != 0) {
            pager.setCurrentItem(0, false)
            return true
        }
        return false
    }

    /** Shows today's history news under the header date and stores when it was shown. */
    fun showTipIfNeeded() {
        val news = currentNews ?: return
        val anchor = binding?.contentBinding?.startTipText ?: return
        val popup = tipPopup ?: HistoryTodayPopup(requireActivity()).also { it.filter = UiActionSupplier(this, 8); tipPopup = it }
        popup.showTitle(anchor, news.title)
        MMKV.defaultMMKV().encode("key_last_tip_history_news_time", System.currentTimeMillis())
    }

    /** Media that went offline leave the tab list, so the tabs are rebuilt. */
    class MediaOfflineUpdate(val fragment: NewsFragment, val completion: Any?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            refreshAdapter(fragment)
        }
    }

    class WeatherRefresher(val fragment: NewsFragment)

    companion object {
        /** The "today in history" news that the header tip opens. */
        @JvmField
        var currentNews: News? = null

        /** The special id of the cached home topic. */
        @JvmField
        var topicId = 0L
    }
}
