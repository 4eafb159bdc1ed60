/*
 * Runs the home screen's tab pager and forwards its lifecycle hooks to the visible tab. initViews
 * hands the binding to initAdapterCoroutine2, initTabs fills tabModels from stored flags and
 * remote config, and getTabFragment maps a pager position back to the live child fragment so that
 * onReady, shouldShowToolbar and isNotLocalGuide reach that tab. Event bus observers re-run
 * onReady or pass local-guide events to a CallbackDispatcher. A caller can request a tab with
 * setPendingTab, and on each resume checkDynamicTabFragment calls selectPendingTab, which falls
 * back to the tab last shown or to the first one. tabModels is read by the adapter, the page
 * callback and the tab lookup, while initTabs rewrites it under a lock on the fragment.
 */
package com.telrenia.android.localnews.ui.home

import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import app.util.GsonProvider
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.appconfig.AppConfigUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocalGuideFinishEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.br.LotteryFragment
import com.telrenia.android.localnews.ui.home.en.NordaTorHomeFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.utils.VipInteractionHelper
import com.telrenia.android.localnews.widget.SearchTextSwitcher
import com.tencent.mmkv.MMKV
import ui.binding.TabsWithHeaderBinding
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels as EventBusProvider
import app.home.SearchUiJob
import app.home.SetDateJob
import app.home.initAdapterCoroutine2
import app.home.StateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import home.tabs.HomeTabAdapter
import app.util5.AppScopes as AppScope
import app.util5.DeviceUtils
import app.util5.KvStore
import app.util5.disableOverScroll as configurePager
import app.util5.setDebouncedClickListener
import java.util.Objects
import kotlin.time.Duration.Companion.milliseconds

/**
 * Home page that hosts the local news tabs (top news, local or local guide, regional tabs,
 * posts and an optional topic tab) in a ViewPager2.
 */
class MainLocalFragment : BaseBindingFragment<TabsWithHeaderBinding>() {

    /**
     * Scoped to the hosting activity, so it is shared with that activity's other fragments; its
     * empty and loading values drive the header start button.
     */
    val homeViewModel: StateViewModel by activityViewModels()

    /**
     * Ordered like the pager: entry i is the model for page i, so getTabFragment and the page
     * callback index it directly by position.
     */
    val tabModels = ArrayList<HomeTabModel>()
    var tabDataSource: HomeTabAdapter? = null
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Stays null until setupListeners creates it, so the RefreshPowerEvent handler reaches it with
     * a safe call.
     */
    var vipHelper: VipInteractionHelper? = null
    /**
     * Class of the model on the selected page, or null if the position had no model;
     * selectPendingTab uses it to stay on the same kind of tab after the list is rebuilt.
     */
    var currentTabClass: Class<out HomeTabModel>? = null
    /**
     * Cleared only when selectPendingTab finds a tab of this class, so a request for a tab that is
     * absent stays pending across resumes.
     */
    var pendingTabClass: Class<out HomeTabModel>? = null
    var tabsReady = false
    /** Set by MainLocalPageChangeListener once the first page has been selected. */
    var hasPageSelected = false
    /**
     * Guards the delayed first selection so that only the first checkDynamicTabFragment call
     * waits.
     */
    var dynamicTabChecked = false

    override fun createBinding(): TabsWithHeaderBinding {
        return TabsWithHeaderBinding.inflate(layoutInflater)
    }

    /**
     * Asks the visible tab. Returns false when there is no binding, when the tab is not a
     * BaseBindingFragment or not yet created, or when the lookup throws.
     */
    override fun shouldShowToolbar(): Boolean {
        val viewBinding = binding
        if (viewBinding != null) {
            return try {
                (getTabFragment(viewBinding.pager.currentItem) as? BaseBindingFragment<*>)?.shouldShowToolbar() ?: false
            } catch (e: Exception) {
                e.message
                false
            }
        }
        return false
    }

    /**
     * Same delegation as shouldShowToolbar, with the same false fallbacks.
     */
    override fun isNotLocalGuide(): Boolean {
        val viewBinding = binding
        if (viewBinding != null) {
            return try {
                (getTabFragment(viewBinding.pager.currentItem) as? BaseBindingFragment<*>)?.isNotLocalGuide() ?: false
            } catch (e: Exception) {
                e.message
                false
            }
        }
        return false
    }

    /**
     * Does nothing when the visible tab's fragment has not been created yet, since the safe call
     * skips a null lookup.
     */
    override fun onReady() {
        val viewBinding = binding
        if (viewBinding != null) {
            try {
                (getTabFragment(viewBinding.pager.currentItem) as? BaseBindingFragment<*>)?.onReady()
            } catch (e: Exception) {
                e.message
            }
        }
    }

    override fun initViews() {
        val viewBinding = binding
        if (viewBinding != null) {
            // Top padding takes the status bar height so the header is drawn below it; the insets
            // are returned unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
                insets
            }

            val toolbar = viewBinding.headerInclude
            toolbar.ivStartTip.isVisible = true
            // Low-memory devices never show the VIP card, although the click is still bound in
            // setupListeners.
            if (DeviceUtils.isLowMemoryDevice()) {
                toolbar.vipCard.isVisible = false
            }

            val pager = viewBinding.pager
            pager.configurePager()

            val tabsBinding = binding
            if (tabsBinding != null) {
                // Builds the tab list and attaches the adapter on the main thread, which reads the
                // list. tabsReady becomes true only after the adapter is set.
                lifecycleScope.launch(AppScope.handler + Dispatchers.Main) {
                    tabModels.clear()
                    initAdapterCoroutine2(tabsBinding)
                    withContext(Dispatchers.Main) {
                        tabsReady = true
                    }
                }
            }
            // Keeps one neighbouring page on each side created, so getTabFragment can also find
            // the fragments next to the current one.
            pager.offscreenPageLimit = 1

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentTabClass = try {
                        tabModels.getOrNull(position)?.let { it::class.java }
                    } catch (e: Exception) {
                        null
                    }
                }
            })
        }
    }

    override fun setupListeners() {
        // Captured by the lambda below, so it persists between events and is reset only when
        // setupListeners runs again.
        var isFirstNetworkEvent = true
        val networkBus = EventBusProvider.getEventBus()
        if (networkBus != null) {
            val name = NetworkChangeEvent::class.java.name
            networkBus.observeEvent(this, name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
                // The first event is skipped
                if (isFirstNetworkEvent) {
                    isFirstNetworkEvent = false
                } else {
                    // Each later network change reloads the visible tab.
                    onReady()
                }
            }
        }

        val headerBinding = binding
        if (headerBinding != null) {
            val header = headerBinding.headerInclude
            header.clStart.setDebouncedClickListener {
                // The city list for a post is the city search screen, from the post source.
                startActivity(CitySearchActivity.Launcher.newIntent(requireActivity(), CitySearchActivity.Launcher.SOURCE_DETAIL))
            }
            header.llSearch.setDebouncedClickListener {
                SearchActivity.start(activity, 1, null)
            }
            header.clPost.setDebouncedClickListener {
                startActivity(Intent(requireContext(), PostActivity::class.java))
            }
            homeViewModel.empty.observe(viewLifecycleOwner) { empty ->
                header.clStart.isVisible = empty == true
            }
            homeViewModel.loading.observe(viewLifecycleOwner) { loading ->
                header.clStart.isEnabled = loading == false
            }
        }

        val refreshHomeBus = EventBusProvider.getEventBus()
        if (refreshHomeBus != null) {
            val name = RefreshHomeEvent::class.java.name
            refreshHomeBus.observeEvent(this, name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
                onReady()
            }
        }

        val refreshPowerBus = EventBusProvider.getEventBus() as EventBus?
        if (refreshPowerBus != null) {
            val name = RefreshPowerEvent::class.java.name
            // Delivered only while the fragment is resumed. The VIP state is refreshed before
            // onReady because both calls run in order inside the same coroutine.
            refreshPowerBus.observeActiveEvent(this, name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) {
                lifecycleScope.launch {
                    vipHelper?.refreshVipState()
                    onReady()
                }
            }
        }

        val localGuideBus = EventBusProvider.getEventBus()
        if (localGuideBus != null) {
            val name = LocalGuideFinishEvent::class.java.name
            localGuideBus.observeActiveEvent(this, name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) {
                // The tabs are built again (the chosen city's local tab takes the guide's place), then the notification
                // permission tip shows shortly after the local guide is finished
                app.callbacks.CallbackDispatcher(this, 20)(it)
            }
        }

        val vipBinding = binding as TabsWithHeaderBinding?
        if (vipBinding != null) {
            val header = vipBinding.headerInclude
            // Built with viewLifecycleOwner, so the helper is tied to this view's lifetime rather
            // than to the fragment's.
            val helper = VipInteractionHelper(requireActivity(), viewLifecycleOwner, header.ivVip, header.remainAdDurationText)
            vipHelper = helper
            helper.bindCardClick(
                header.vipCard,
                "Local_VIPIcon",
                "Local_NoADIcon",
                onClickCallback = {}
            )
        }
    }

    /**
     * Selects the pending tab. The first call waits 350 ms on a background dispatcher
     * before switching to the main thread.
     */
    fun checkDynamicTabFragment() {
        if (!dynamicTabChecked) {
            dynamicTabChecked = true
            // The wait runs on IO, and pendingTabClass is read only after it, so a setPendingTab
            // call made during those 350 ms is still honoured. The switch to Main is needed
            // because selectPendingTab touches the pager and tab layout.
            lifecycleScope.launch(Dispatchers.IO + AppScope.handler) {
                delay(350.milliseconds)
                if (pendingTabClass != null) {
                    withContext(Dispatchers.Main) {
                        selectPendingTab()
                    }
                }
            }
        } else if (pendingTabClass != null) {
            // Later calls select the tab at once, on the caller's thread, and only if a tab is
            // pending.
            selectPendingTab()
        }
    }

    /**
     * Maps the model type at position i to its fragment class and returns the first child fragment
     * of that class, so each tab type is assumed to have one live fragment. TabPostFeed and other
     * types return null, as does an index outside tabModels, because the exception is caught. For
     * example, with [TopNews, Local, PostFeed], i = 2 gives null. The isAdded check avoids
     * touching childFragmentManager while the fragment is detached.
     */
    fun getTabFragment(i: Int): Fragment? {
        try {
            if (binding != null) {
                return when (tabModels[i]) {
                    is HomeTabModel.TabTopNews ->
                        if (isAdded) childFragmentManager.fragments.filterIsInstance<TopNewsFragment>().firstOrNull() else null
                    is HomeTabModel.TabLocalGuide ->
                        if (isAdded) childFragmentManager.fragments.filterIsInstance<LocalGuideFragment>().firstOrNull() else null
                    is HomeTabModel.TabLocal ->
                        if (isAdded) childFragmentManager.fragments.filterIsInstance<LocalFragment>().firstOrNull() else null
                    is HomeTabModel.TabTopic ->
                        if (isAdded) childFragmentManager.fragments.filterIsInstance<TopicFragment>().firstOrNull() else null
                    is HomeTabModel.TabCardNews ->
                        if (isAdded) childFragmentManager.fragments.filterIsInstance<CardNewsFragment>().firstOrNull() else null
                    is HomeTabModel.TabEarthquake ->
                        if (isAdded) childFragmentManager.fragments.filterIsInstance<EarthquakeFragment>().firstOrNull() else null
                    is HomeTabModel.TabLottery ->
                        if (isAdded) childFragmentManager.fragments.filterIsInstance<LotteryFragment>().firstOrNull() else null
                    is HomeTabModel.TabNordaTor ->
                        if (isAdded) childFragmentManager.fragments.filterIsInstance<NordaTorHomeFragment>().firstOrNull() else null
                    else -> null
                }
            }
        } catch (t: Throwable) {
            t.message
        }
        return null
    }

    fun selectPendingTab() {
        var index: Int
        // After a local guide is finished the rebuilt list holds TabLocal where TabLocalGuide was,
        // so a page showing the guide must also match TabLocal to stay in place.
        val isLocalPage = currentTabClass == HomeTabModel.TabLocalGuide::class.java
        // Example: current LocalGuide and rebuilt list [TopNews, Local, Lottery, PostFeed] give
        // index 1; a pending TabLottery then overrides this with index 2 and clears the request.
        run {
            var idx = -1
            for (j in tabModels.indices) {
                val model = tabModels[j]
                if (isLocalPage) {
                    if (model::class.java == currentTabClass || model::class.java == HomeTabModel.TabLocal::class.java) {
                        idx = j
                        break
                    }
                } else {
                    if (model::class.java == currentTabClass) {
                        idx = j
                        break
                    }
                }
            }
            index = idx
        }
        // If no tab matches the last-shown class, the first tab is used.
        if (index == -1) {
            index = 0
        }

        val viewBinding = try {
            binding ?: return
        } catch (t: Throwable) {
            return
        }
        val pager = viewBinding.pager
        val itemCount = try {
            Objects.toString(pendingTabClass)
            // A pending class that is in the list takes precedence over the last-shown tab.
            pendingTabClass?.let { pendingClz ->
                var pendingIndex = -1
                for (j in tabModels.indices) {
                    if (tabModels[j]::class.java == pendingClz) {
                        pendingIndex = j
                        break
                    }
                }
                if (pendingIndex != -1) {
                    pendingTabClass = null
                    index = pendingIndex
                }
            }
            // Returns without selecting anything while the pager has no adapter.
            pager.adapter?.itemCount ?: return
        } catch (t: Throwable) {
            return
        }
        val tabLayout = viewBinding.tabLayout
        // An index that is not below the adapter's item count falls back to page 0, so the pager
        // is never moved past its last page.
        if (index < itemCount) {
            try {
                // Switches without a smooth scroll, and keeps the tab layout's selection in line
                // with the pager.
                pager.setCurrentItem(index, false)
                tabLayout.selectTab(tabLayout.getTabAt(index), false)
            } catch (t: Throwable) {
                // ignored
            }
        } else {
            try {
                pager.setCurrentItem(0, false)
                tabLayout.selectTab(tabLayout.getTabAt(0), false)
            } catch (t: Throwable) {
                // ignored
            }
        }
    }

    fun setPendingTab(homeTabModel: Class<out HomeTabModel>) {
        // Only records the request; the switch happens on the next checkDynamicTabFragment call,
        // which onResume makes.
        pendingTabClass = homeTabModel
        Objects.toString(homeTabModel)
    }

    /**
     * True only after the adapter has been set in initViews and while the view exists.
     */
    fun canRefresh(): Boolean = isAdded && binding != null && tabsReady

    /** Reloads the tab on screen, as a RefreshHomeEvent does. */
    fun refresh() {
        onReady()
    }

    /** A tab other than the first goes back to it; otherwise the back press is not handled. */
    fun handleBackPressed(): Boolean {
        val pager = binding?.pager ?: return false
        // A tab other than the first consumes the back press by jumping to the first tab without
        // animation.
        if (pager.currentItem != 0) {
            pager.setCurrentItem(0, false)
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        val viewBinding = binding
        if (viewBinding != null) {
            // The header's switcher is taken out of the shared SearchTextSwitcher.instances
            // collection for as long as the fragment is paused.
            SearchTextSwitcher.instances.remove(viewBinding.headerInclude.suggestionSwitcher)
        }
    }

    override fun onResume() {
        super.onResume()
        val viewBinding = binding
        if (viewBinding != null) {
            val hintPost = try {
                // The post red dot shows until this flag is stored as true; if the read throws,
                // the dot is shown.
                MMKV.defaultMMKV().decodeBool("mmkv_key_hint_post", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            viewBinding.headerInclude.postRedDot.isVisible = !hintPost
        }
        // Search UI and date work run on each resume; the date job runs on IO with the shared
        // exception handler.
        lifecycleScope.launch { SearchUiJob(this@MainLocalFragment).run() }
        lifecycleScope.launch(AppScope.handler + Dispatchers.IO, block = SetDateJob(this@MainLocalFragment))
        // Each resume gives a pending tab request a chance to be applied.
        checkDynamicTabFragment()
    }

    companion object {
        @JvmField
        var DEFAULT_TAB_NAME = "Other"

        /**
         * Rebuilds the tab list: top news, local or local guide, the regional tabs that are
         * enabled, posts and, when enabled and cached, the topic tab.
         */
        @JvmStatic
        fun initTabs(fragment: MainLocalFragment) {
            // Locks on the fragment, so concurrent rebuilds of one fragment run one at a time;
            // readers of tabModels do not take this lock.
            synchronized(fragment) {
                try {
                    fragment.tabModels.clear()
                    fragment.tabModels.add(HomeTabModel.TabTopNews(fragment.getString(R.string.App_Top_News), "TopNews"))

                    // Exactly one of TabLocal or TabLocalGuide is added, always at position 1.
                    if (KvStore.getBoolean("key_has_select_city")) {
                        fragment.tabModels.add(HomeTabModel.TabLocal(fragment.getString(R.string.App_Home_Local), "Local"))
                    } else {
                        fragment.tabModels.add(HomeTabModel.TabLocalGuide(fragment.getString(R.string.App_Home_Local), "LocalGuide"))
                    }

                    // With every regional flag on and a cached topic, the order is TopNews, Local,
                    // NordaTor, Earthquake, CardNews, Lottery, PostFeed, Topic (8 tabs); with none
                    // on and no topic, it is 3 tabs.
                    if (AppConfigUtils.isSafetyWarnEnabled()) {
                        fragment.tabModels.add(HomeTabModel.TabNordaTor(fragment.getString(R.string.App_US_NordaTor), "NordaTor"))
                    }
                    if (AppConfigUtils.isNaturalDisasterEnabled()) {
                        fragment.tabModels.add(HomeTabModel.TabEarthquake(fragment.getString(R.string.App_JP_Earthquake), "Earthquake"))
                    }
                    if (AppConfigUtils.isCardNewsEnabled()) {
                        fragment.tabModels.add(HomeTabModel.TabCardNews(fragment.getString(R.string.App_KR_CardNews), "CardNews"))
                    }
                    if (AppConfigUtils.isLotteryEnabled()) {
                        fragment.tabModels.add(HomeTabModel.TabLottery(fragment.getString(R.string.App_BR_Lottery), "Lottery"))
                    }
                    fragment.tabModels.add(HomeTabModel.TabPostFeed(fragment.getString(R.string.App_Posts), "PostFeed"))

                    // Topic tab from the cached topic JSON
                    if (KvStore.getBoolean("mmkv_key_topic_check", false)) {
                        var topicInfo: TopicInfoResp? = null
                        try {
                            val json = KvStore.getString("KEY_HOME_TOPIC")
                            // A missing or malformed cached value leaves topicInfo null, so no
                            // topic tab is added.
                            topicInfo = GsonProvider.getGson().fromJson(json, TopicInfoResp::class.java)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        topicInfo?.let {
                            it.specialId
                            it.name
                            // A topic without a name adds no tab, but NewsFragment.topicId is
                            // still set from specialId.
                            if (it.name != null) {
                                fragment.tabModels.add(HomeTabModel.TabTopic(it.name, "Topic"))
                            }
                            NewsFragment.topicId = it.specialId
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }
}
