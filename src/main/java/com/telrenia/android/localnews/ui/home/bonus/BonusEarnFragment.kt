/*
 * Shows the earn tab of the bonus screen as a RecyclerView of task rows and lets the user claim
 * points for them. The task list, the points and completion results come from an activity-scoped
 * BonusViewModel, whose LiveData observers refresh the adapter rows. Event-bus events refresh the
 * read-task row, redraw rows or reload the list. A claim request arrives as a fragment result from
 * a child fragment and may first go through a rewarded ad via ClaimPointsAdCallback. It ends in
 * claimPoints, which works out the points and calls viewModel.completeTask, while a task named in
 * BonusFragment.pendingTaskId is scrolled into view once the list has items.
 */
package com.telrenia.android.localnews.ui.home.bonus

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bonus.BonusTaskActionHandler
import app.bonus.DailyTaskManager
import app.dao.ClickDispatchLambda
import app.chat.UserCenter
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import app.redemption.ui.BonusAdapter
import app.redemption.ui.BonusAdapter.BonusItem as BonusEarnItem
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.ReadNewsValidReadEvent
import com.telrenia.android.localnews.core.eventbus.RedemptionRedDotEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.TaskLocalCountUpdatedEvent
import ui.binding.FragmentBonusEarnBinding
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import app.news.detail.CodeBlock
import com.telrenia.android.localnews.network.rsp.points.TaskListResp
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ad.control.AdController
import ad.control.AdListener2
import kotlinx.coroutines.Dispatchers
import notice.FragmentLauncherFactory
import notice.NoticeManager
import kotlin.math.roundToInt

class BonusEarnFragment : BaseBindingFragment<FragmentBonusEarnBinding>() {
    /**
     * The store and factory are the activity's, so any fragment of that activity asking for
     * BonusViewModel the same way gets this instance, and the loaded task list outlives this
     * fragment's view.
     */
    val viewModel: BonusViewModel by createViewModelLazy(
        BonusViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    var adapter: BonusAdapter? = null
    var loadingView: android.view.View? = null
    var emptyView: app.widget2.EmptyStateView? = null
    /**
     * Set to the stage of the latest claimPoints call; stays -1 until the first claim.
     */
    var pendingStage = -1 // Pending click stage
    var openedNetworkSettings = false // Set when the no-network tip opened wireless settings

    /**
     * The dialog is built on first access to value and then reused for every claim; claimPoints
     * shows it only when it is not already added.
     */
    val loadingDialog: Lazy<LoadingDialogFragment> = lazy { LoadingDialogFragment() }
    lateinit var walletLauncher: ActivityResultLauncher<Intent>
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var rewardLauncher: ActivityResultLauncher<Intent>
    lateinit var bonusLauncher: ActivityResultLauncher<Intent>
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    var taskDialogHelper: NoticeManager? = null

    /**
     * Read when the fragment is constructed, again in onCreate and on each RefreshUserEvent; null
     * when there is no current user or it has no id.
     */
    var userId: String? = UserCenter.getCurrentUser()?.id?.toString()

    override fun createBinding(): FragmentBonusEarnBinding {
        return FragmentBonusEarnBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = UserCenter.getCurrentUser()?.id?.toString()
        // Every launcher is registered in onCreate because the Activity Result API requires
        // registration before the fragment is started. The reward and bonus screens reload the
        // task list on any return, whatever the result code.
        rewardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.loadTaskList()
        }
        bonusLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.loadTaskList()
        }

        // Only a granted permission reloads the list; after a denial the current rows stay as they
        // are.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                viewModel.loadTaskList()
            }
        }
        // Results from the settings and wallet screens are ignored.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
        }

        walletLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
        }
        activity?.also { activity ->
            taskDialogHelper = NoticeManager(activity, { requireActivity().finish() }, "Task", FragmentLauncherFactory(this))
        }
        // Registered on childFragmentManager with this fragment as owner, so only child fragments
        // setting "request_claim_points" reach it. A missing stage reads as 0 and a missing
        // watch-ad flag as false.
        childFragmentManager.setFragmentResultListener("request_claim_points", this) { _: String, bundle: Bundle ->
            val taskId = bundle.getInt("key_task_id_value", -1)
            val stage = bundle.getInt("key_stage_index")
            val isAdUnlock = bundle.getBoolean("key_watch_ad", false)
            val multiplier = bundle.getString("key_ads_multiplier") // Extract multiplier

            // Results with unknown IDs are dropped without a claim.
            val task = TaskId.fromInt(taskId).takeIf { it != TaskId.UNKNOWN } ?: return@setFragmentResultListener

            // On the ad path the claim waits for ClaimPointsAdCallback.onAdResult. If no ad is
            // ready, a toast is shown and nothing is claimed.
            if (isAdUnlock) {
                // Claim with the multiplier (which might be null) once the reward ad was watched
                AdController.showRewardAd(requireActivity(), ClaimPointsAdCallback(this, task, stage, multiplier))
            } else {
                claimPoints(task, stage, false)
            }
        }
    }

    /**
     * The adapter and its click handler are only set up when a context is available; otherwise
     * adapter stays null and adapter-dependent code returns early.
     */
    override fun initViews() {
        context?.also { ctx ->
            adapter = BonusAdapter(ctx)
            binding?.run {
                with(recyclerView) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@BonusEarnFragment.adapter
                }
            }
            adapter?.onActionClick = BonusTaskActionHandler(this, 0)
        }

        viewModel.taskListLiveData.observe(this) { taskListResp: TaskListResp? ->
            val taskList = taskListResp?.taskList ?: ArrayList()
            // The rows are rebuilt from the new tasks and the points loaded so far.
            CodeBlock(this, 22)(viewModel.userPointsLiveData.value)
            // Retried here because scrollToPendingTask leaves pendingTaskId in place while the
            // adapter still has no items.
            scrollToPendingTask()
        }

        viewModel.userPointsLiveData.observe(this) { userPoints: UserPointsResp? ->
            CodeBlock(this, 22)(userPoints)
        }

        // A completed task updates the points, its row's progress and shows the claimed points.
        viewModel.taskCompleteEvent.observe(this) { result -> ClickDispatchLambda(this, 20)(result) }

        // The first load starts after the observers above are registered, so its result reaches
        // them.
        viewModel.loadTaskList()
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logSimpleEvent("RewardsCenter_EarnTab_Show")
        // Retries a scroll request whose pendingTaskId was set while this fragment was not
        // resumed.
        scrollToPendingTask()
        // Update invite task claimable state when resuming
        adapter?.refreshTaskClaimable(TaskId.INVITE)

        // Add or remove AddWidgetTipItem based on widget added state
        adapter?.let { adapter ->
            try {
                // The tip is inserted right after the VipBanner row, or after the PointsCard row
                // when there is no banner. For example, a banner at 1 puts the tip at 2. With
                // neither row, no tip is added. Any exception is only printed, so onResume still
                // completes.
                val isWidgetAdded = MelteVanHelper.isWidgetAdded()
                val items = adapter.items
                val hasTip = items.any { it is BonusEarnItem.AddWidgetTip }
                if (isWidgetAdded && hasTip) {
                    // Remove tip if widget is added
                    val index = items.indexOfFirst { it is BonusEarnItem.AddWidgetTip }
                    if (index != -1) {
                        items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                } else if (!isWidgetAdded && !hasTip) {
                    // Add tip if widget is not added
                    val index = items.indexOfFirst { it is BonusEarnItem.VipBanner }
                        .takeIf { it != -1 }
                        ?: items.indexOfFirst { it is BonusEarnItem.PointsCard }
                    if (index != -1) {
                        items.add(index + 1, BonusEarnItem.AddWidgetTip)
                        adapter.notifyItemInserted(index + 1)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    override fun setupListeners() {
        // Every observer is tied to this fragment's lifecycle and dispatches on Main.immediate.
        // All start delivering from CREATED except the red-dot one, which delivers only while
        // RESUMED.
        SharedViewModels.getEventBus()?.observeEvent(
            this, ReadNewsValidReadEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: ReadNewsValidReadEvent ->
            refreshReadTask()
        }

        // A local count change redraws every row rather than one position.
        SharedViewModels.getEventBus()?.observeEvent(
            this, TaskLocalCountUpdatedEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: TaskLocalCountUpdatedEvent ->
            adapter?.notifyDataSetChanged()
        }

        SharedViewModels.getEventBus()?.observeEvent(
            this, RedemptionRedDotEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false
        ) { _: RedemptionRedDotEvent ->
            refreshReadTask()
        }

        SharedViewModels.getEventBus()?.observeEvent(
            this, RefreshPowerEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: RefreshPowerEvent ->
            refreshReadTask()
        }

        SharedViewModels.getEventBus()?.observeEvent(
            this, RefreshUserEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent ->
            userId = UserCenter.getCurrentUser()?.id?.toString()
        }

        // The list is reloaded only while no task list has been loaded yet, so a loaded list is
        // not fetched again on each network change.
        SharedViewModels.getEventBus()?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: NetworkChangeEvent ->
            if (viewModel.taskListLiveData.value == null) {
                viewModel.loadTaskList()
            }
        }
    }

    // --- Helper Functions ---

    fun getTaskPoints(stage: Int, taskId: TaskId): Int {
        // For READ tasks, use stageConfig; for others, use roundConfig
        viewModel.taskListLiveData.value?.taskList?.find { it.taskId == taskId }
            ?.run {
                // Points come from the first task with this id. READ uses its stage's points, so
                // stage 1 of stages with points [10, 20, 30] gives 20. Other tasks use the round
                // points. A missing task, a missing config or an out-of-range stage gives 0.
                return if (taskId == TaskId.READ) {
                    stageConfig?.getOrNull(stage)?.points ?: 0
                } else {
                    roundConfig?.points ?: 0
                }
            }
        return 0
    }

    /**
     * READ rebuilds the read-task row; any other task asks the adapter to refresh that task's
     * claimable state.
     */
    fun onTaskClick(taskId: TaskId) {
        if (taskId == TaskId.READ) {
            refreshReadTask()
        } else {
            adapter?.refreshTaskClaimable(taskId)
        }
    }

    /**
     * Returns without change when no list is loaded, there is no READ task, it has no stage
     * config, or the adapter is null.
     */
    fun refreshReadTask() {
        val readTaskConfig = viewModel.taskListLiveData.value?.taskList?.find {
            it.taskId == TaskId.READ
        } ?: return
        val stageConfigList = readTaskConfig.stageConfig ?: return
        val total = stageConfigList.sumOf { it.count }
        val readCount = DailyTaskManager.loadState().readCount

        // When the local read count exceeds the sum of all stage counts, the row is left
        // unchanged. For example, counts [5, 10, 15] give a total of 30, so a readCount of 31
        // returns here.
        if (readCount > total) return

        // First stage whose accumulated count covers the current read count
        var currentStage = -1
        var limitCount = 0
        for (i in stageConfigList.indices) {
            limitCount += stageConfigList[i].count
            if (readCount <= limitCount && currentStage < 0) {
                currentStage = i
            }
        }
        val stage = if (currentStage < 0) stageConfigList.lastIndex else currentStage

        // Find index of ReadTask and rebuild stageUiList preserving others
        val items = adapter?.items ?: return
        val readIndex = items.indexOfFirst { it is BonusEarnItem.ReadTask }
        if (readIndex >= 0) {
            val rtItem = items[readIndex] as BonusEarnItem.ReadTask
            // The stage list is rebuilt from the task already held by the row. The row is replaced
            // and only its position is notified; an equal list causes no redraw.
            val updatedStageList = BonusAdapter.buildStageUiList(rtItem.task)
            // only update if actually changed
            if (rtItem.stageUiList != updatedStageList) {
                items[readIndex] = BonusEarnItem.ReadTask(rtItem.task, updatedStageList)
                adapter?.notifyItemChanged(readIndex)
            }
        }
    }

    fun claimPoints(
        taskId: TaskId,
        stage: Int,
        isAdUnlock: Boolean,
        multiplier: String? = null
    ) {
        // The stage is recorded before the points lookup and request, so pendingStage holds the
        // latest claimed stage.
        pendingStage = stage
        val base = getTaskPoints(stage, taskId)
        // Stage indices are 0-based here but sent 1-based, so stage 0 is reported as
        // stageCompleted 1.
        val suffixNum = stage + 1
        var calculatedMultipliedPoints: Int? = null // Variable to hold the potentially multiplied points

        if (isAdUnlock) {
            // Calculate multiplied points ONLY if it's an ad unlock
            calculatedMultipliedPoints = if (base <= 0) {
                0
            } else {
                val multiplierValue = multiplier?.toFloatOrNull() ?: 1.0f // Default to 1.0 if null or invalid
                if (multiplierValue <= 1.0f) {
                    base // If multiplier is 1.0 or less, just use base points
                } else {
                    (base * multiplierValue).roundToInt()
                }
            }
        }
        // If not isAdUnlock, calculatedMultipliedPoints remains null, and base points will be used later

        if (isAdded && !loadingDialog.value.isAdded) loadingDialog.value.showDialog(
            childFragmentManager
        )
        // The loading dialog is shown first, only while the fragment is added. Non-ad claims send
        // the base points. On the ad path the computed value is always set, so the fallback 0 is
        // not reached.
        viewModel.completeTask(
            taskId.value,
            stageCompleted = suffixNum,
            points = if (isAdUnlock) calculatedMultipliedPoints ?: 0 else base, // Use multiplied if ad unlock, else base
            isAdUnlock = isAdUnlock
        )
    }

    /**
     * Keeps a reference to the fragment for as long as the ad SDK holds this listener, and claims
     * on its behalf.
     */
    class ClaimPointsAdCallback(private val fragment: BonusEarnFragment, private val taskId: TaskId, private val stage: Int, private val multiplier: String?) : AdListener2 {

        override fun onAdClosed() {
        }

        /**
         * A ready ad leads to an ad-unlock claim with the stored multiplier.
         */
        override fun onAdResult(ready: Boolean) {
            if (ready) {
                fragment.claimPoints(taskId, stage, true, multiplier)
            } else {
                showToastRes(R.string.App_NoAdToast)
            }
        }

        override fun onAdShown(optAdInfo: OptAdInfo) {
            // As soon as one reward ad is shown, another is requested so a later claim can find
            // one ready.
            AdController.reloadRewardAd("ClaimPointsDialog.onShowAd")
        }

        override fun onAdReward(optAdInfo: OptAdInfo, rewardInt: Int) {
        }

        override fun onAdRevenue(value: Double, precise: Int) {
        }
    }

    /**
     * Scrolls the list to the task or check-in item requested by BonusFragment.
     */
    fun scrollToPendingTask() {
        // Returns only when the fragment is both invisible and not added.
        if (!isVisible && !isAdded) return
        val targetId = BonusFragment.pendingTaskId ?: return

        val items = adapter?.items ?: return
        if (items.isEmpty()) {
            return
        }

        // The request is cleared only once items exist, so an early call keeps it for the
        // task-list observer or the next onResume.
        BonusFragment.pendingTaskId = null

        val recyclerView = binding?.recyclerView ?: return

        // READ maps to the read-task row, CHECK_IN to the check-in row, and any other id to the
        // first task group that holds it.
        val flatPosition = when (targetId) {
            TaskId.READ -> items.indexOfFirst { it is BonusEarnItem.ReadTask }
            TaskId.CHECK_IN -> items.indexOfFirst { it is BonusEarnItem.CheckIn }
            else -> items.indexOfFirst { it is BonusEarnItem.TaskGroup && it.taskUiList.any { ui -> ui.task.taskId == targetId } }
        }

        if (flatPosition < 0) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // Index of the target task inside its task group
        var internalOffset = 0
        if (targetId != TaskId.READ && targetId != TaskId.CHECK_IN) {
            val groupItem = items.filterIsInstance<BonusEarnItem.TaskGroup>().find { group ->
                group.taskUiList.any { it.task.taskId == targetId }
            }

            if (groupItem != null) {
                for (i in groupItem.taskUiList.indices) {
                    if (groupItem.taskUiList[i].task.taskId == targetId) {
                        internalOffset = i
                        break
                    }
                }
            }
        }

        // A task that is first in its group, or a read or check-in target, just brings its row to
        // the top of the list.
        if (internalOffset <= 0) {
            recyclerView.post {
                layoutManager.scrollToPositionWithOffset(flatPosition, 0)
            }
        } else {
            // Posted so the lookup runs after pending layout. The group's child at internalOffset
            // is aligned with the top padding. For example, a paddingTop of 16 and a child top of
            // 240 give offset -224, which shifts the row up so that task sits at the top; an
            // unlaid-out row falls back to offset paddingTop.
            recyclerView.post {
                val taskView = (layoutManager.findViewByPosition(flatPosition) as? ViewGroup)?.getChildAt(internalOffset)
                layoutManager.scrollToPositionWithOffset(flatPosition, recyclerView.paddingTop - (taskView?.top ?: 0))
            }
        }
    }
}
