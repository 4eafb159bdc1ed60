/*
 * Shows a ranked top-10 news list with pull to refresh, a no-network fallback and exposure
 * reporting. initViews builds the list and requests the first load. initListeners observes
 * newsLiveData and shared events and wires refresh, scrolling and back handling. Every load goes
 * through viewModel.getTopNews(true), and each result arrives in newsLiveData, which turns off the
 * spinner and either submits up to 10 ranked TopNews items or attaches a retry view. Blocking and
 * power events rebind the affected rows in place. Exposure is reported through one
 * ExposureScrollListener while scrolling and again on every resume.
 */
package com.telrenia.android.localnews.ui.news.hot

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity
import app.hotnews.CacheImageLoader
import app.hotnews.HotNewsBackCallback
import app.hotnews.HotNewsViewModel
import app.hotnews.TopNewsDividerCallback
import app.news.adapter.ExposureScrollListener
import app.news.adapter.TopNewsAdapter
import app.news.detail.ViewEventHandler
import app.util.CountryNewsFilter
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.model.UGCCommentInfo
import com.telrenia.android.localnews.ui.R as UiR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.RecyclerRefreshListBinding

class HotNewsActivity : BaseActivity<RecyclerRefreshListBinding>() {

    val viewModel: HotNewsViewModel by viewModels()
    var needsRefresh = false

    // The no-network view, created on the first empty result.
    var scheduler: View? = null

    private val MSG_TOP_NEWS = 1
    private var exposureTracker: ExposureScrollListener? = null

    var adapter: TopNewsAdapter? = null

    // Logs the TopNews_Show event when the delayed message arrives
    private val topNewsHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_TOP_NEWS) {
                UpEventUtils.logEventWithPair("TopNews_Show", "From", "TopList")
            }
        }
    }

    override fun createBinding(group: ViewGroup?): RecyclerRefreshListBinding {
        val view = layoutInflater.inflate(R.layout.activity_hot_news, group, false)
        val root = view as ConstraintLayout
        // id always names the view being looked up, so a failed lookup reports that view's
        // resource name. For example, if the list is present but swipe_refresh is missing, the
        // exception names swipe_refresh.
        var id = R.id.rv_hot_news
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.swipe_refresh
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
            if (refreshLayout != null) {
                return RecyclerRefreshListBinding(root, recyclerView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_TopNewsTitle))

        val from = intent?.getStringExtra("from").orEmpty()
        onBackPressedDispatcher.addCallback(this, HotNewsBackCallback(this@HotNewsActivity))
        // The show event is logged one second after start through topNewsHandler, and onDestroy
        // cancels it if the screen closes first.
        topNewsHandler.sendEmptyMessageDelayed(MSG_TOP_NEWS, 1000L)
        UpEventUtils.logEventWithPair("Sum_TopHotNews_Show", "From", from)
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.recyclerView.itemAnimator = null
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                this, UiR.color.c5
            )
        )
        // The spinner stays on until newsLiveData delivers any result, empty or not.
        binding.refreshLayout.isRefreshing = true
        binding.recyclerView.addItemDecoration(
            SectionDecoration(
                this, 1.dpToPx().toInt(), ContextCompat.getColor(this, UiR.color.c1_1)
            ).apply {
                leftInset = 16f.dpToPx().toInt()
                rightInset = 16f.dpToPx().toInt()
                filter = TopNewsDividerCallback(this@HotNewsActivity)
            })
        adapter = TopNewsAdapter(this, ViewEventHandler(this@HotNewsActivity, 1), CacheImageLoader(this, 0))
        binding.recyclerView.adapter = adapter

        viewModel.getTopNews(true)
    }

    override fun initListeners() {
        SharedViewModels.getViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // The list is fetched again only when the change leaves a network connection
            // available.
            if (CountryNewsFilter.isNetworkConnected(this)) {
                viewModel.getTopNews(true)
            }
        }

        SharedViewModels.getViewModel()?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { blockMediaEvent: BlockMediaEvent ->
            adapter?.let {
                // Rows are matched through the news wrapped in each TopNews item, either News or
                // NewsMedia. Only rows with the blocked mediaId are rebound, with no payload.
                // Indices at or beyond itemCount are skipped.
                for (index in it.currentList.indices) {
                    if (index >= it.itemCount) {
                        continue
                    }
                    val item: Any? = (it.currentList[index] as? TopNewsModel.TopNews)?.news
                    if (item is News) {
                        if (item.mediaId == blockMediaEvent.mediaId) {
                            it.notifyItemChanged(index)
                        }
                    } else if (item is NewsMedia) {
                        if (item.mediaId == blockMediaEvent.mediaId) {
                            it.notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        SharedViewModels.getViewModel()?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { blockUserEvent: BlockUserEvent ->
            adapter?.let {
                for (index in it.currentList.indices) {
                    if (index >= it.itemCount) {
                        continue
                    }
                    // Each list item is tested directly as UGCCommentInfo rather than unwrapped
                    // from TopNews.
                    val item: Any? = it.currentList[index]
                    if (item is UGCCommentInfo) {
                        if (item.user_id == blockUserEvent.userId) {
                            it.notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        SharedViewModels.getViewModel()?.observeActiveEvent(
            this,
            RefreshPowerEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            // RESUMED limits this to a foreground screen. Every row is rebound with the
            // payload_power payload instead of a full rebind.
            adapter?.let {
                for (index in it.currentList.indices) {
                    if (index >= it.itemCount) {
                        continue
                    }
                    it.notifyItemChanged(index, "payload_power")
                }
            }
        }

        viewModel.newsLiveData.observe(this) {
            binding.refreshLayout.isRefreshing = false
            if (!it.isNullOrEmpty()) {
                // Only the first 10 items are shown, ranked from 1. With 25 results, items 0 to 9
                // become ranks 1 to 10, and with 6 results all six get ranks 1 to 6.
                if (it.size > 10) {
                    // 固定 10 条 Top List
                    adapter?.submitList(it.subList(INITIAL_VALUE, 10).mapIndexed { i, news -> TopNewsModel.TopNews(news, i + 1) })
                } else {
                    adapter?.submitList(it.mapIndexed { i, news -> TopNewsModel.TopNews(news, i + 1) })
                }
            } else {
                // An attached NoNetworkView means one is already showing, so repeated empty
                // results do not stack a second copy.
                if (binding.rootView.children.any { v -> v is NoNetworkView }) return@observe

                NoNetworkView(this).apply {
                    setOnRetryClick {
                        // Retry shows the spinner again and runs the same fetch as the first load.
                        binding.refreshLayout.isRefreshing = true
                        viewModel.getTopNews(true)
                    }
                    attachTo(binding.root)
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            lifecycleScope.launch {
                // Exposure state is cleared before the refetch, so rows already reported count
                // again after the refresh.
                exposureTracker?.resetState()
                viewModel.getTopNews(true)
            }
        }
        binding.recyclerView.apply {
            itemAnimator = null
            adapter = this@HotNewsActivity.adapter

            // The tracker is created once and reused. Its callback runs reportExposure, which
            // reads the current visible range.
            if (exposureTracker == null) {
                exposureTracker = ExposureScrollListener("HotNews") {
                    reportExposure()
                }.apply { resetState() }
            }
            exposureTracker?.let { addOnScrollListener(it) }
        }

        // Both this callback and HotNewsBackCallback are enabled, and the dispatcher runs only the
        // one that was added most recently.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ensureMainActivity()
                finish()
            }
        })
    }

    fun reportExposure() {
        val recyclerView = binding.recyclerView
        val layoutManager = recyclerView.layoutManager
        // Visible positions come only from a LinearLayoutManager. They are passed on unchanged and
        // are -1 (NO_POSITION) when no row is visible.
        if (layoutManager is LinearLayoutManager) {
            val start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            exposureTracker?.let { tracker ->
                tracker.reportVisibleItems(start, end, layoutManager, recyclerView)
            }
        }
    }

    override fun onDestroy() {
        topNewsHandler.removeMessages(MSG_TOP_NEWS)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // All rows are rebound when the user returns to the screen, and the visible range is then
        // reported as exposure again.
        adapter?.notifyDataSetChanged()
        reportExposure()
    }

    object HotNewsLauncher {
        fun start(activity: FragmentActivity?, from: String) {
            val intent = Intent(activity, HotNewsActivity::class.java).apply {
                // from is read back in initViews as the From value of the Sum_TopHotNews_Show
                // event.
                putExtra("from", from)
            }
            activity?.startActivity(intent)
        }
    }

    companion object {
        /**
         * This is the start index of the top-10 slice taken in newsLiveData.
         */
        const val INITIAL_VALUE = 0
    }

}
