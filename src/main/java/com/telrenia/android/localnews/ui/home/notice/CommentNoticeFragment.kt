/*
 * Shows comment or mention notices in a swipe-to-refresh RecyclerView and keeps that list in step
 * with a NoticeViewModel, LiveData streams and event-bus events. initViews builds the adapter,
 * divider decoration and paging scroll listener. setupListeners then wires the observers, and the
 * first onResume starts a full load through loadData(true). To remove a notice or toggle its
 * notification flag, the code copies the adapter's list, edits the copy on the IO dispatcher, and
 * passes it back through setData. Each of these edits then calls updateEmptyView so the empty
 * placeholder matches the new contents.
 */
package com.telrenia.android.localnews.ui.home.notice

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.callbacks.MultiCallbackAdapter
import app.dao.ClickDispatchLambda
import app.dao.DbCallbackFunction
import app.dao.ViewSupplier
import app.home.ActivityResultHandler
import app.home.NoticeViewModel
import app.home.ValueSupplier
import app.home.ViewEventHandler
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NoticeAdapter
import app.news.feed.DispatchingLambda
import app.news.feed.EventCallback2
import app.post.ActivityResultHandler as DetailResultCallback
import app.ui.action.UiActionLambda as ActionCallback
import app.ui.action.CommentNoticeClickHandler
import app.ui.action.DividerAdjacentCheck
import app.ui.action.NoticeClickHandler
import app.ui.callbacks2.CallbackDispatcher
import app.ui.callbacks2.ActionDispatcher as NoticeRemovalMatcher
import app.ui.callbacks2.UiCallbackDispatcher
import app.util5.AppScopes
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels as EventBusProvider
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notice.FragmentLauncherFactory
import notice.NoticeManager
import ui.binding.ImageOnlyBinding
import ui.binding.RefreshListBinding5

class CommentNoticeFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Read from the "KEY_IS_CONTENT" argument in initViews and copied to the adapter. In
     * eventAppealShow a value of 1 logs "Notifications_Post" and any other value logs
     * "Notifications_Mention".
     */
    var contentType = 0
    var adapter: NoticeAdapter? = null
    var pageLoader: ExposureScrollListener? = null
    val viewModel = NoticeViewModel()
    /**
     * Lets onResume run the resetting loadData(true) only on the first resume. Later resumes keep
     * the list they already have.
     */
    private var firstResume = true
    /**
     * Assigned only in initViews, after the context check. If initViews returns early, the
     * property stays uninitialized and any read of it throws.
     */
    lateinit var pageSwitcher: NoticeManager
    /**
     * Nullable, and every use goes through a safe call. A null value therefore only skips toggling
     * the placeholder.
     */
    private val emptyView: ImageOnlyBinding? by lazy { ViewSupplier(this, 7)() as ImageOnlyBinding? }
    val loadingDialog: LoadingDialogFragment by lazy { ValueSupplier(1)() as LoadingDialogFragment }
    /**
     * Both launchers are registered in field initializers because registerForActivityResult has to
     * be called before the fragment is created.
     */
    val detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { DetailResultCallback(this, 1).onActivityResult(it) }
    val appealLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultHandler(this, 2).onActivityResult(it) }
    /**
     * Starts true so nothing is logged before the first resume. onResume sets it to false, and
     * eventAppealShow sets it back to true after logging once.
     */
    private var appealShown = true

    /**
     * Returns without building anything when there is no context or activity. If the binding is
     * not a RefreshListBinding5, the adapter is stored but never attached to a list.
     */
    override fun initViews() {
        if (context == null) return
        this.contentType = arguments?.getInt("KEY_IS_CONTENT", 0) ?: 0
        val context = requireContext()
        val callback: (Boolean) -> Unit = { UiCallbackDispatcher(this, 4)(it) }
        val factory = FragmentLauncherFactory(this)
        this.pageSwitcher = NoticeManager(context, callback, "PageSwitch", factory)
        val activity = activity ?: return
        val clickHandler = NoticeClickHandler(this, activity)
        NoticeAdapter(activity, clickHandler).also { adapter ->
            this.adapter = adapter
            adapter.contentType = this.contentType
            // Because also is inline, this return leaves initViews itself, not just the lambda.
            val binding = binding as RefreshListBinding5? ?: return
            binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, com.telrenia.android.localnews.ui.R.color.c5))
            binding.swipeRefresh.setOnRefreshListener(MultiCallbackAdapter(this, 12))
            val decorContext = requireContext()
            // Divider height is 1dp
            val dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, decorContext.resources.displayMetrics).toInt()
            // The divider thickness is 1dp converted to pixels and truncated. For example, density
            // 3.0 gives 3px and density 1.5 gives 1px.
            SectionDecoration(decorContext, dividerHeight, ContextCompat.getColor(requireContext(), com.telrenia.android.localnews.ui.R.color.c3)).also { decoration ->
                decoration.sideColor = ContextCompat.getColor(requireContext(), com.telrenia.android.localnews.ui.R.color.c1)
                decoration.filter = DividerAdjacentCheck(this)
                binding.list.addItemDecoration(decoration)
                binding.list.setItemAnimator(null)
                binding.list.setAdapter(adapter)
                // The scroll listener is created and reset only once, so a later call reuses the
                // existing instance instead of building a new one.
                if (this.pageLoader == null) {
                    ExposureScrollListener("notice") { DbCallbackFunction(this, 11)() }.also { this.pageLoader = it }.resetState()
                }
                this.pageLoader?.let { binding.list.addOnScrollListener(it) }
            }
        }
    }

    /**
     * Every LiveData observer is bound to the fragment's lifecycle. Both event-bus subscriptions
     * are delivered on Main.immediate once the lifecycle is at least CREATED.
     */
    override fun setupListeners() {
        (binding as RefreshListBinding5?)?.let { binding ->
            binding.tvUpdate.setDebouncedClickListener(CommentNoticeClickHandler(this, 0))
        }
        viewModel.noticesLiveData.observe(this) { ViewEventHandler(this, 9)(it) }
        viewModel.newsLiveData.observe(this) { CallbackDispatcher(this, 7)(it) }
        viewModel.loadingLiveData.observe(this) { EventCallback2(this, 3)(it) }
        viewModel.unreadLiveData.observe(this) { ActionCallback(this, 1)(it) }
        viewModel.flagLiveData.observe(this, CommentNoticeClickHandler(this, 1))
        viewModel.countsLiveData.observe(this) { DispatchingLambda(this, 1)(it) }
        val action = ClickDispatchLambda(this, 29)
        val minState = Lifecycle.State.CREATED
        EventBusProvider.getEventBus()?.observeEvent(
            this, RefreshUserEvent::class.java.name, minState, Dispatchers.Main.immediate, false, { action(it) }
        )
        val callback = app.dao.CallbackDispatcher(this, 24)
        EventBusProvider.getEventBus()?.observeEvent(
            this, AcceptLocalNoticeEvent::class.java.name, minState, Dispatchers.Main.immediate, false, { callback(it) }
        )
    }

    /**
     * Three outcomes. An empty list shows the placeholder and hides the RecyclerView. A list
     * holding only a RecommendNewsNotice shows both, so the recommendation stays visible above the
     * placeholder. Any other list hides the placeholder. With no adapter, both size checks compare
     * null and fail, so the last branch runs.
     */
    fun updateEmptyView() {
        val binding = binding as RefreshListBinding5? ?: return
        // The placeholder counts as needed whenever the list has no real notices, meaning it is
        // empty or holds just one RecommendNewsNotice.
        if (adapter?.dataList?.size == 0 ||
            (adapter?.dataList?.size == 1 && adapter?.dataList?.toMutableList()?.first() is NoticeModel.RecommendNewsNotice)
        ) {
            emptyView?.root?.visibility = View.VISIBLE
            if (this.adapter?.dataList?.size == 0) {
                binding.list.visibility = View.GONE
            } else {
                binding.list.visibility = View.VISIBLE
            }
        } else {
            emptyView?.root?.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    /**
     * Logs the appeal-shown event at most once per resume, and only when the list contains a
     * BannedTipItem. The list is copied on the calling thread before the search runs on IO.
     */
    fun eventAppealShow() {
        if (!isAdded) return
        adapter?.let {
            if (it.dataList.size > 0) {
                val newList = it.dataList.toMutableList()
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        if (!this@CommentNoticeFragment.appealShown) {
                            newList.firstOrNull { item -> item is NoticeModel.BannedTipItem }?.let { _ ->
                                UpEventUtils.logEventWithPair("UserBlocked_Appeal_Show", "From", if (this@CommentNoticeFragment.contentType == 1) "Notifications_Post" else "Notifications_Mention")
                                this@CommentNoticeFragment.appealShown = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops every RecommendNewsNotice entry. For example, [Recommend, Divider, Item] becomes
     * [Divider, Item]. setData is called only when the size changed, which avoids a needless
     * rebind.
     */
    fun removeRecommendNotices() {
        if (!isAdded) return
        adapter?.let {
            if (it.dataList.size > 0) {
                val originalList = it.dataList.toMutableList()
                var newList = ArrayList<NoticeModel>()
                for (notice in originalList) {
                    if (notice !is NoticeModel.RecommendNewsNotice) {
                        newList.add(notice)
                    }
                }
                if (originalList.size != newList.size) {
                    it.setData(newList)
                }
            }
        }
    }

    /**
     * A reset hides the update button, shows the refresh spinner and clears the paging state, so
     * the next request starts again from notice id 0.
     */
    fun loadData(reset: Boolean) {
        if (reset) {
            (binding as RefreshListBinding5?)?.let { it.tvUpdate.visibility = View.GONE }
            (binding as RefreshListBinding5?)?.let { it.swipeRefresh.isRefreshing = true }
        }
        pageLoader?.loadEnabled = true
        val contentType = this.contentType
        if (reset) {
            viewModel.lastNoticeId = 0L
            viewModel.notices.clear()
            viewModel.firstLoad = true
            viewModel.pendingPosition = null
            viewModel.pendingId = null
        }
        // After a reset firstLoad is always true, so a request is launched. A call without reset
        // while firstLoad is false only re-enables the page loader.
        if (viewModel.firstLoad) {
            // Runs on the view model's scope with AppScopes.handler added to the context, so the
            // request is tied to the view model rather than to the fragment's view.
            viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                viewModel.loadNotices(contentType)
            }
        }
    }

    /**
     * Each entry is tested against the (id, flag) pair through NoticeRemovalMatcher on the IO
     * dispatcher. Trimming, publishing and the empty-view update happen back on the caller's
     * dispatcher, and only if at least one entry was removed.
     */
    suspend fun removeNotice(noticeId: Pair<Long, Boolean>) {
        val adapter = this.adapter ?: return
        val dataList = adapter.dataList ?: return
        val newList = dataList.toMutableList()
        val removed = withContext(Dispatchers.IO) {
            newList.removeIf { NoticeRemovalMatcher(noticeId, 5)(it) as Boolean }
        }
        if (removed) {
            // For example, removing B from [A, Divider, B] leaves [A, Divider], and the trim turns
            // that into [A].
            Companion.trimDividers(newList)
            this.adapter?.setData(newList)
            updateEmptyView()
        }
    }

    /**
     * The second element of the triple is a comment id and the third is a reply id. A reply id of
     * 0 matches every NoticeItem with that comment id. toMutableList copies only the list, so
     * changeOpenNotify changes the same model instances the adapter already holds.
     */
    suspend fun updateNoticeFlag(noticeId: Triple<Boolean, Long, Long>) {
        val adapter = this.adapter ?: return
        val dataList = adapter.dataList ?: return
        val newList = dataList.toMutableList()
        withContext(Dispatchers.IO) {
            // Keeps the noticeFlag of the last matched model. If nothing matched it stays 0, and
            // that 0 is what gets saved.
            var flag = 0
            for (model in newList) {
                if (model is NoticeModel.NoticeItem) {
                    // Without a reply id only the comment id has to match
                    if (noticeId.third == 0L) {
                        if (noticeId.second == model.notice.commentId) {
                            model.notice.changeOpenNotify()
                            flag = model.notice.noticeFlag
                        }
                        continue
                    }
                    if (noticeId.second == model.notice.commentId && noticeId.third == model.notice.replyId) {
                        model.notice.changeOpenNotify()
                        flag = model.notice.noticeFlag
                    }
                }
            }
            val commentId = noticeId.second
            val replyId = noticeId.third
            val noticeFlag = flag
            // The save runs in a new scope that is not tied to the fragment, and withContext does
            // not wait for it. The list is therefore published before the save has finished.
            CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                viewModel.saveNoticeFlag(commentId, replyId, noticeFlag)
            }
        }
        this.adapter?.setData(newList)
        updateEmptyView()
    }

    /**
     * Every resume logs the show event and re-arms appeal logging. If notification permission
     * should still be requested, the whole list is rebound. Otherwise the recommendation notices
     * are removed.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            loadData(true)
            firstResume = false
        }
        UpEventUtils.logSimpleEvent("Home_Notice_Content_Show")
        appealShown = false
        eventAppealShow()
        if (context != null && NotificationPermissionHelper.shouldPromptPermission()) {
            adapter?.notifyDataSetChanged()
        } else {
            removeRecommendNotices()
        }
    }

    /**
     * The view is inflated without a parent and each required child is looked up in turn. id
     * always holds the last id that was checked, so the exception names the first missing view.
     * For example, if the list is missing, the message names R.id.list.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_notice_list, null, false)
        var id = R.id.empty
        val empty = ViewBindings.findChildViewById<ViewStub>(view, id)
        if (empty != null) {
            id = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (list != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                val root = view as ConstraintLayout
                id = R.id.swipe_refresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                if (swipeRefresh != null) {
                    id = R.id.tv_update
                    val tvUpdate = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvUpdate != null) {
                        return RefreshListBinding5(root, empty, list, swipeRefresh, tvUpdate)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Removes at most one divider at each end, and the checks run in this order. The two-item
         * case turns [Recommend, Divider] into [Recommend]. A lone [Divider] becomes empty at the
         * leading check, and lastOrNull then returns null, so the trailing check is skipped
         * without error.
         */
        fun trimDividers(list: MutableList<NoticeModel>) {
            if (list.isEmpty()) return
            if (list.size == 2 && list.first() is NoticeModel.RecommendNewsNotice && list[1] is NoticeModel.NoticeDividerItem) {
                list.removeAt(1)
            }
            if (list.first() is NoticeModel.NoticeDividerItem) {
                list.removeAt(0)
            }
            if (list.lastOrNull() is NoticeModel.NoticeDividerItem) {
                list.removeAt(list.size - 1)
            }
        }
    }
}
