/*
 * Renders the rewards screen as one mixed RecyclerView list of points card, VIP banner,
 * reading-stage task, check-in, task groups, goods cards and an add-widget tip. Each entry is a
 * BonusItem subtype in `items`, and its layout resource id doubles as the view type, which
 * onCreateViewHolder maps back to a holder and onBindViewHolder dispatches to that holder's bind.
 * Taps are passed out as BonusAction values through onActionClick, or handed to ActionLambda,
 * EventCallback2, UiActionLambda and TaskClickHandler. Task progress and completion come from
 * DailyTaskManager. setPointsData swaps the list through DiffUtil, while refreshTaskClaimable
 * rebinds a single task row through a payload.
 */
package app.redemption.ui

import app.dao.ActionLambda
import app.news.feed.EventCallback2
import app.news.search.TaskClickHandler
import app.ui.action.UiActionLambda
import com.telrenia.android.localnews.ui.widget.BonusRollingPointsTextView
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.MallGoodsItem
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.network.rsp.points.TaskItem
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import com.telrenia.android.localnews.ui.R as UiR
import com.tencent.mmkv.MMKV
import ui.binding.ItemBonusAddWidgetTipBinding
import ui.binding.ItemBonusCheckinBinding
import ui.binding.ItemBonusGoodsCardBinding
import ui.binding.ItemBonusPointsCardBinding
import ui.binding.ItemBonusReadStepBinding
import ui.binding.ItemBonusReadTaskBinding
import ui.binding.ItemBonusTaskGroupBinding
import ui.binding.ItemBonusTaskRowBinding
import ui.binding.ItemBonusVipBannerBinding
import image.RoundCornerTransform
import app.bonus.DailyTaskManager
import util.applyColorSpan
import app.util5.formatNumber
import app.util5.setDebouncedClickListener
import app.util5.UserStatus

class BonusAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var shownItems: LinkedHashSet<Any>? = null
    /**
     * Set to the points text view by the points card's posted runnable, so it stays null until a
     * points card holder has been created and that runnable has run.
     */
    var pointsAnchorView: View? = null
    /**
     * Receives every BonusAction raised by the holders; while null, those taps are dropped because
     * each call uses a safe invoke.
     */
    var onActionClick: ((BonusAction) -> Unit)? = null
    /**
     * Shared by all points card holders: the last points value bound, used as the roll-animation
     * start for a view that has no start value yet.
     */
    var lastPoints: Long? = null
    /**
     * Backing list whose indices are the adapter positions; setPointsData replaces it wholesale
     * and refreshTaskClaimable mutates task models inside it.
     */
    val items = ArrayList<BonusItem>()

    companion object {

        // Spreads today's read count over the stages in order and flags a stage claimable once its
        // progress reaches its count. Example: readCount 7 with stage counts [3, 5, 10] gives
        // progress [3, 4, 0] and claimable [true, false, false]. isComplete mirrors the server
        // flag `completed == 1` and does not depend on progress. A null stageConfig yields an
        // empty list.
        fun buildStageUiList(item: TaskItem): List<ReadStageUiModel> {
            val stageConfig = item.stageConfig ?: return emptyList()
            // Spread today's read count over the stages in order
            val progressList = ArrayList<Int>()
            val readCount = DailyTaskManager.loadState().readCount
            var consumed = 0
            for (config in stageConfig) {
                val count = config.count
                // Can go negative once earlier stages have absorbed the whole read count; those
                // stages get 0 progress.
                val remaining = readCount - consumed
                if (remaining <= 0) {
                    progressList.add(0)
                } else if (remaining >= count) {
                    progressList.add(count)
                } else {
                    progressList.add(remaining)
                }
                consumed += count
            }
            return stageConfig.mapIndexed { index, config ->
                var progressCount = progressList.getOrElse(index) { 0 }
                val count = config.count
                if (progressCount > count) {
                    progressCount = count
                }
                ReadStageUiModel(index, progressCount, progressCount >= config.count, config.completed == 1)
            }
        }

        // Sets one of three button states. completed is checked first and wins over claimable, so
        // a finished task always shows the disabled state whatever claimable says.
        fun updateActionButton(claimable: Boolean, completed: Boolean, btnAction: MaterialButton) {
            if (completed) {
                btnAction.text = btnAction.context.getString(R.string.App_Tasks14)
                btnAction.isEnabled = false
                btnAction.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(btnAction.context, UiR.color.c2))
                btnAction.setTextColor(ContextCompat.getColor(btnAction.context, UiR.color.t4))
            } else if (claimable) {
                btnAction.text = btnAction.context.getString(R.string.App_RewardsCenter_Content18)
                btnAction.isEnabled = true
                btnAction.setBackgroundResource(R.drawable.bg_gradient_mb_5)
                // The tint is cleared so the gradient drawable set just above shows instead of
                // being covered by a solid tint.
                btnAction.backgroundTintList = null
                btnAction.setTextColor(ContextCompat.getColor(btnAction.context, R.color.vip_text_tip_start))
            } else {
                btnAction.text = btnAction.context.getString(R.string.App_Tasks13)
                btnAction.isEnabled = true
                btnAction.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(btnAction.context, R.color.bonus_do_text))
                btnAction.setTextColor(ContextCompat.getColor(btnAction.context, UiR.color.t1))
            }
        }
    }

    /**
     * Wraps each task with its claimable flag from DailyTaskManager.isTaskDone, keeping input
     * order and size.
     */
    fun toTaskUiList(list: ArrayList<TaskItem>): ArrayList<EarnTaskUiModel> {
        val result = ArrayList<EarnTaskUiModel>(list.size)
        for (item in list) {
            val claimable = DailyTaskManager.isTaskDone(context, item)
            result.add(EarnTaskUiModel(item, claimable))
        }
        return result
    }

    /**
     * Finds the first task group holding the task, recomputes its claimable flag into the shared
     * model in place, and notifies that position with a row payload. The payload branch of
     * onBindViewHolder then redraws only that row. The loop stops at the first match, and if no
     * group holds the task nothing happens.
     */
    fun refreshTaskClaimable(taskId: TaskId) {
        val size = items.size
        for (position in 0 until size) {
            val item = items[position]
            if (item is BonusItem.TaskGroup) {
                val index = item.taskUiList.indexOfFirst { it.task.taskId == taskId }
                if (index >= 0) {
                    val task = item.taskUiList[index].task
                    val claimable = DailyTaskManager.isTaskDone(context, task)
                    item.taskUiList[index].isClaimable = claimable
                    notifyItemChanged(position, TaskGroupRowPayload(taskId))
                    return
                }
            }
        }
    }

    /**
     * Rebuilds the list as the points card, then a VIP banner only when resp, its pointsConfig and
     * vipMultiplier are all non-null, then one goods card per item. Entries of other kinds already
     * in `items` are not carried over, so the diff removes them.
     */
    fun setPointsData(resp: UserPointsResp?, goodsItem: List<MallGoodsItem>) {
        val newList = ArrayList<BonusItem>()
        newList.add(BonusItem.PointsCard(resp))
        if (resp != null) {
            val pointsConfig = resp.pointsConfig
            if (pointsConfig != null) {
                val vipMultiplier = pointsConfig.vipMultiplier
                if (vipMultiplier != null) {
                    newList.add(BonusItem.VipBanner(vipMultiplier, true))
                }
            }
        }
        for (item in goodsItem) {
            newList.add(BonusItem.Goods(item))
        }
        // The old list is snapshotted with toList before `items` is cleared, since the diff reads
        // it only later in dispatchUpdatesTo.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(newList, items.toList()))
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns the layout resource id as the view type; onCreateViewHolder switches on the same
     * ids, so the two must change together.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BonusItem.PointsCard -> R.layout.item_bonus_points_card
            is BonusItem.VipBanner -> R.layout.item_bonus_vip_banner
            is BonusItem.ReadTask -> R.layout.item_bonus_read_task
            is BonusItem.CheckIn -> R.layout.item_bonus_checkin
            is BonusItem.TaskGroup -> R.layout.item_bonus_task_group
            is BonusItem.Goods -> R.layout.item_bonus_goods_card
            is BonusItem.AddWidgetTip -> R.layout.item_bonus_add_widget_tip
        }
    }

    /**
     * Triggers a full rebind of the first points card without a payload, so bind re-reads the
     * red-dot flag, today's points and the points value.
     */
    fun refreshPointsCard() {
        val index = items.indexOfFirst { it is BonusItem.PointsCard }
        if (index >= 0) {
            if (items[index] as? BonusItem.PointsCard != null) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The casts hold because onCreateViewHolder builds each holder from the view type that
     * getItemViewType gave this same item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is BonusItem.PointsCard -> (holder as PointsCardHolder).bind(item)
            is BonusItem.VipBanner -> (holder as VipBannerHolder).bind(item)
            is BonusItem.ReadTask -> (holder as ReadTaskHolder).bind(item)
            is BonusItem.CheckIn -> (holder as CheckInHolder).bind(item)
            is BonusItem.TaskGroup -> (holder as TaskGroupHolder).bind(item)
            is BonusItem.Goods -> (holder as GoodsHolder).bind(item.item)
            is BonusItem.AddWidgetTip -> (holder as AddWidgetTipHolder).bind()
        }
    }

    /**
     * Any view type not listed falls to the task group holder, which therefore also serves
     * item_bonus_task_group.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_bonus_points_card ->
                PointsCardHolder(ItemBonusPointsCardBinding.inflate(inflater, parent, false))
            R.layout.item_bonus_vip_banner ->
                VipBannerHolder(ItemBonusVipBannerBinding.inflate(inflater, parent, false))
            R.layout.item_bonus_read_task ->
                ReadTaskHolder(ItemBonusReadTaskBinding.inflate(inflater, parent, false))
            R.layout.item_bonus_checkin ->
                CheckInHolder(ItemBonusCheckinBinding.inflate(inflater, parent, false))
            R.layout.item_bonus_goods_card ->
                GoodsHolder(ItemBonusGoodsCardBinding.inflate(inflater, parent, false))
            R.layout.item_bonus_add_widget_tip ->
                AddWidgetTipHolder(ItemBonusAddWidgetTipBinding.inflate(inflater, parent, false))
            else ->
                TaskGroupHolder(ItemBonusTaskGroupBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Handles only a task group holder given a TaskGroupRowPayload. Every other case, including a
     * stale index or a missing child view, falls through to super, which RecyclerView turns into a
     * full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && holder is TaskGroupHolder) {
            // Rebind only the changed task row inside the group
            val payload = payloads.filterIsInstance<TaskGroupRowPayload>().firstOrNull()
            val group = items[position] as? BonusItem.TaskGroup
            if (payload != null && group != null) {
                val taskId = payload.taskId
                val taskUiList = group.taskUiList
                val index = taskUiList.indexOfFirst { it.task.taskId == taskId }
                if (index >= 0) {
                    // Rows are separated by divider views
                    val childAt = holder.binding.llTasks.getChildAt(index * 2)
                    if (childAt != null) {
                        // Attaches a binding to the existing row view rather than inflating a new
                        // one, so the row's current position in llTasks is kept.
                        val rowBinding = ItemBonusTaskRowBinding.bind(childAt)
                        val taskUi = taskUiList[index]
                        holder.bindRow(rowBinding, taskUi.task, taskUi.isClaimable)
                        return
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Tapping anywhere on the tip raises AddWidget; the listener is set once, in init, because the
     * action does not depend on bound data.
     */
    inner class AddWidgetTipHolder(val binding: ItemBonusAddWidgetTipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setDebouncedClickListener {
                onActionClick?.invoke(BonusAction.AddWidget)
            }
        }

        fun bind() {
            val click = context.getString(R.string.App_UserBlocked_Click)
            val text = context.getString(R.string.App_RewardsCenter_Content44, click)
            val span = SpannableString(text)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, UiR.color.c5))
            val underlineSpan = UnderlineSpan()
            // Only the first occurrence of the inserted word is coloured and underlined; if the
            // formatted text does not contain it, the tip shows unstyled.
            val start = text.indexOf(click)
            if (start >= 0) {
                span.setSpan(colorSpan, start, click.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(underlineSpan, start, click.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvTip.text = span
        }
    }

    /**
     * Events raised to onActionClick. Each stage index counts from 0 in the order of the task's
     * stageConfig.
     */
    sealed class BonusAction {
        data class CheckIn(val adsMultiplier: String?) : BonusAction()

        data class ClaimReadStep(val stageIndex: Int, val adsMultiplier: String?) : BonusAction()

        data class ClaimTask(val taskId: TaskId, val stageIndex: Int, val adsMultiplier: String?) : BonusAction()

        data class RedeemGoods(val item: MallGoodsItem) : BonusAction()

        object AddWidget : BonusAction()

        data class StartTask(val taskId: TaskId, val adsMultiplier: String?) : BonusAction()

        data class WatchAd(val adsMultiplier: String?) : BonusAction()
    }

    /**
     * Only lists of the kinds setPointsData builds are compared here: the old list is the snapshot
     * of `items`, the new list is the freshly built one.
     */
    class DiffCallback(
        private val newList: ArrayList<BonusItem>,
        private val oldList: List<BonusItem>
    ) : DiffUtil.Callback() {

        /**
         * Compares with data-class equality, so a matched points card whose response object
         * differs gets a change notification and a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Decides identity per kind. A points card, read task and add-widget tip each match any
         * entry of the same kind, check-ins match on checkInDays, and task groups match on
         * groupType. VIP banners never match, and goods fall to the else branch, which is false,
         * so both are removed and reinserted on every update rather than changed in place.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is BonusItem.PointsCard && newItem is BonusItem.PointsCard -> true
                oldItem is BonusItem.VipBanner && newItem is BonusItem.VipBanner -> false
                oldItem is BonusItem.ReadTask && newItem is BonusItem.ReadTask -> true
                oldItem is BonusItem.CheckIn && newItem is BonusItem.CheckIn ->
                    oldItem.checkInDays == newItem.checkInDays
                oldItem is BonusItem.TaskGroup && newItem is BonusItem.TaskGroup ->
                    oldItem.groupType == newItem.groupType
                else -> oldItem is BonusItem.AddWidgetTip && newItem is BonusItem.AddWidgetTip
            }
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }

    sealed class BonusItem {
        object AddWidgetTip : BonusItem()

        /**
         * checkInDays is a var and part of both equality and identity in DiffCallback.
         */
        data class CheckIn(val task: TaskItem, var checkInDays: Int) : BonusItem()

        data class Goods(val item: MallGoodsItem) : BonusItem()

        data class PointsCard(val userPoints: UserPointsResp?) : BonusItem()

        data class ReadTask(val task: TaskItem, val stageUiList: List<ReadStageUiModel>) : BonusItem()

        data class TaskGroup(
            val groupType: Int,
            val title: String,
            val taskUiList: ArrayList<EarnTaskUiModel>
        ) : BonusItem()

        data class VipBanner(val multiplier: String?, val isExchangeMode: Boolean) : BonusItem()
    }

    inner class CheckInHolder(val binding: ItemBonusCheckinBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * completed comes from the round config and is false when there is none. The button is
         * always passed claimable = true, so it shows only the completed state or the claim state.
         * The status text then picks by completion and by whether the day count is 0, 1 or more.
         */
        fun bind(item: BonusItem.CheckIn) {
            val checkInDays = item.checkInDays
            val task = item.task
            val roundConfig = task.roundConfig
            val completed = if (roundConfig != null) roundConfig.checkCompleted() else false
            binding.tvPoints.text = "+" + (task.roundConfig?.points ?: 0).formatNumber()
            updateActionButton(true, completed, binding.btnAction)
            val status = if (completed) {
                if (checkInDays == 1) {
                    context.getString(R.string.App_RewardsCenter_Content20)
                } else {
                    context.getString(R.string.App_RewardsCenter_Content22, checkInDays.toString())
                }
            } else {
                when (checkInDays) {
                    0 -> context.getString(R.string.App_RewardsCenter_Content48)
                    1 -> context.getString(R.string.App_RewardsCenter_Content19)
                    else -> context.getString(R.string.App_RewardsCenter_Content21, checkInDays.toString())
                }
            }
            binding.tvCheckinStatus.text = status
            // Hands on the task's ads multiplier (ActionLambda case 13), which offers the watch-ad doubling.
            binding.btnAction.setDebouncedClickListener(ActionLambda<BonusAdapter, BonusItem.CheckIn, View>(13, this@BonusAdapter, item))
        }
    }

    /**
     * isClaimable is mutable so refreshTaskClaimable can update the model in place before a
     * payload rebind.
     */
    data class EarnTaskUiModel(val task: TaskItem, var isClaimable: Boolean)

    inner class GoodsHolder(val binding: ItemBonusGoodsCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MallGoodsItem) {
            // The listener is set on each bind so it captures the goods item now bound to this
            // recycled holder.
            binding.btnRedeem.setDebouncedClickListener {
                onActionClick?.invoke(BonusAction.RedeemGoods(item))
            }
            val ivGoodsImg = binding.ivGoodsImg
            val imageContext = ivGoodsImg.context
            // The corner radius is 12 dp converted to pixels with the display density.
            val radius = (12 * imageContext.resources.displayMetrics.density).toInt()
            Glide.with(ivGoodsImg)
                .load(item.image)
                .transform(RoundCornerTransform(imageContext, radius))
                .into(ivGoodsImg)
            binding.tvGoodsName.text = item.name
            binding.tvGoodsDesc.text = item.purpose
            val isVip = UserStatus.isVip()
            val points = item.points
            // A non-VIP user's VIP price counts as 0, so the VIP-price check below always fails
            // for them.
            val vipPoints = if (isVip) item.vipPoints else 0
            // Example: points 1000 and vipPoints 800 for a VIP show 800 with 1000 struck through.
            // vipPoints equal to points, or 0, shows the plain price and hides the original.
            val showVipPrice = isVip && vipPoints > 0 && vipPoints != points
            binding.tvPoints.text = (if (showVipPrice) vipPoints else points).formatNumber()
            val tvOriginalPoints = binding.tvOriginalPoints
            if (showVipPrice) {
                tvOriginalPoints.visibility = View.VISIBLE
                tvOriginalPoints.text = points.formatNumber()
                tvOriginalPoints.paintFlags = tvOriginalPoints.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                tvOriginalPoints.visibility = View.GONE
            }
            binding.btnRedeem.text = context.getString(R.string.App_Tasks9)
        }
    }

    inner class PointsCardHolder(val binding: ItemBonusPointsCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder because neither depends on bound data.
         */
        init {
            binding.btnRecord.setDebouncedClickListener { EventCallback2(this@BonusAdapter, 13)(it) }
            binding.tvPoints.setDebouncedClickListener { UiActionLambda(this@BonusAdapter, 15)(it) }
            // Posting defers the assignment until after the view's queued work, so
            // pointsAnchorView stays null until then.
            binding.root.post {
                pointsAnchorView = binding.tvPoints
            }
        }

        fun bind(item: BonusItem.PointsCard) {
            // Any exception while reading the stored flag is treated as "no red dot".
            val showRedDot = try {
                MMKV.defaultMMKV().decodeBool("key_redemption_red_dot", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            binding.viewRecordRedDot.visibility = if (showRedDot) View.VISIBLE else View.GONE
            val userPoints = item.userPoints
            val points = userPoints?.userPoints?.points ?: 0L
            val previousPoints = lastPoints
            // The cast assumes the points card layout declares this view as
            // BonusRollingPointsTextView; any other view type throws here.
            val tvPoints = binding.tvPoints as BonusRollingPointsTextView
            // Roll from the previously shown value on the first bind of this view
            if (previousPoints != null) {
                // A view that already has a start value keeps it, so only its first bind after
                // lastPoints is set seeds the roll. Example: lastPoints 500 and a new value of 650
                // makes a new view roll from 500 to 650.
                if (tvPoints.startPoints == null) {
                    tvPoints.startPoints = previousPoints
                    tvPoints.rollFromStart = true
                }
            }
            tvPoints.setPoints(points)
            lastPoints = points
            // An empty or missing currency string hides the currency line instead of showing a
            // blank line.
            val currencyValue = item.userPoints?.getEquivalentCurrencyStr(points) ?: ""
            val tvCurrencyValue = binding.tvCurrencyValue
            if (currencyValue.isNotEmpty()) {
                tvCurrencyValue.text = currencyValue
                tvCurrencyValue.visibility = View.VISIBLE
            } else {
                tvCurrencyValue.visibility = View.GONE
            }
            val todayPoints = DailyTaskManager.loadState().todayPoints.formatNumber()
            val text = context.getString(R.string.App_RewardsCenter_Content2, todayPoints)
            val span = SpannableString(text)
            // Only today's formatted number inside the template gets the highlight colour.
            span.applyColorSpan(todayPoints, ContextCompat.getColor(context, R.color.vip_text_tip_start))
            binding.tvTip.text = span
        }
    }

    data class ReadStageUiModel(
        val stageIndex: Int,
        val progressCount: Int,
        val isClaimable: Boolean,
        val isComplete: Boolean
    )

    inner class ReadTaskHolder(val binding: ItemBonusReadTaskBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The main button claims only when the last claimable stage is the final stage; otherwise
         * it starts the task. Example: claimable flags [true, true, false] end at index 1, not 2,
         * so the button shows the start action. With a null or empty stageConfig, `all` is true,
         * so the button shows completed and its tap does nothing.
         */
        fun bind(item: BonusItem.ReadTask) {
            val task = item.task
            val stageConfig = task.stageConfig ?: emptyList()
            val stageUiList = item.stageUiList
            val lastClaimable = stageUiList.lastOrNull { it.isClaimable }
            // With no claimable stage this compares -1 with size - 1, which is true only for an
            // empty stage list.
            val isLastStageClaimable = (lastClaimable?.stageIndex ?: -1) == stageUiList.size - 1
            val allCompleted = stageConfig.all { it.completed == 1 }
            updateActionButton(isLastStageClaimable, allCompleted, binding.btnAction)
            binding.btnAction.setDebouncedClickListener {
                if (allCompleted) return@setDebouncedClickListener Unit
                if (isLastStageClaimable) {
                    onActionClick?.invoke(BonusAction.ClaimReadStep(stageUiList.size - 1, null))
                } else {
                    onActionClick?.invoke(BonusAction.StartTask(task.taskId, null))
                }
            }
            val llSteps = binding.llSteps
            // Step views are rebuilt from scratch on every bind, so views from a recycled holder's
            // previous item never linger.
            llSteps.removeAllViews()
            // Three stage cards per row
            stageConfig.chunked(3).forEachIndexed { rowIndex, row ->
                val rowLayout = LinearLayout(context)
                rowLayout.orientation = LinearLayout.HORIZONTAL
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (rowIndex > 0) {
                    params.topMargin = (8 * rowLayout.context.resources.displayMetrics.density).toInt()
                }
                rowLayout.layoutParams = params
                // A weight sum of 3 keeps a short last row at card width instead of stretching its
                // cards.
                rowLayout.weightSum = 3.0f
                row.forEachIndexed { columnIndex, config ->
                    val stageIndex = rowIndex * 3 + columnIndex
                    val stepBinding = ItemBonusReadStepBinding.inflate(LayoutInflater.from(context), rowLayout, false)
                    val stepRoot = stepBinding.root
                    val stageUi = stageUiList.getOrNull(stageIndex)
                    // The server completion flag wins over local claimability, so a claimed stage
                    // shows as done even when its progress is full.
                    val completed = config.completed == 1
                    val progressCount = stageUi?.progressCount ?: 0
                    val claimable = stageUi != null && stageUi.isClaimable
                    if (completed) {
                        stepRoot.setBackgroundResource(UiR.drawable.bg_radius10_c2)
                        stepBinding.tvStepPoints.text = "+" + config.points.formatNumber()
                        stepBinding.tvStepPoints.setTextColor(ContextCompat.getColor(context, R.color.bonus_point))
                        stepBinding.ivStepIcon.setImageResource(R.drawable.icon_confirm)
                        stepBinding.tvStepCount.text = context.getString(R.string.App_Tasks14)
                        stepBinding.tvStepCount.setTextColor(context.getColor(UiR.color.t3))
                        // Done and unclaimable stage cards get a no-op listener, so only claimable
                        // cards raise an action.
                        stepRoot.setDebouncedClickListener { }
                    } else if (claimable) {
                        val activeColor = ContextCompat.getColor(context, R.color.vip_text_tip_start)
                        stepRoot.setBackgroundResource(R.drawable.bg_bonus_step_card_active)
                        stepBinding.tvStepPoints.text = "+" + config.points.formatNumber()
                        stepBinding.tvStepPoints.setTextColor(activeColor)
                        stepBinding.ivStepIcon.setImageResource(R.drawable.coins)
                        stepBinding.tvStepCount.text = context.getString(R.string.App_RewardsCenter_Content18)
                        stepBinding.tvStepCount.setTextColor(activeColor)
                        stepRoot.setDebouncedClickListener {
                            onActionClick?.invoke(BonusAction.ClaimTask(task.taskId, stageIndex, null))
                        }
                    } else {
                        stepRoot.setBackgroundResource(UiR.drawable.bg_radius10_c2)
                        stepBinding.tvStepPoints.text = "+" + config.points.formatNumber()
                        stepBinding.tvStepPoints.setTextColor(ContextCompat.getColor(context, R.color.bonus_point))
                        stepBinding.ivStepIcon.setImageResource(R.drawable.coins)
                        stepBinding.tvStepCount.text = context.getString(
                            R.string.App_RewardsCenter_Content23,
                            progressCount.toString(),
                            config.count.toString()
                        )
                        stepBinding.tvStepCount.setTextColor(context.getColor(UiR.color.t2))
                        stepRoot.setDebouncedClickListener { }
                    }
                    rowLayout.addView(stepRoot)
                }
                llSteps.addView(rowLayout)
            }
        }
    }

    inner class TaskGroupHolder(val binding: ItemBonusTaskGroupBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebuilds all rows on each bind. Rows are separated by 1 dp dividers with 14 dp side
         * margins, and the payload path in onBindViewHolder relies on that row-and-divider order.
         */
        fun bind(item: BonusItem.TaskGroup) {
            binding.tvSectionTitle.text = item.title
            val llTasks = binding.llTasks
            llTasks.removeAllViews()
            item.taskUiList.forEachIndexed { index, taskUi ->
                if (index > 0) {
                    val divider = View(context)
                    val height = (1 * context.resources.displayMetrics.density).toInt()
                    val margin = (14 * context.resources.displayMetrics.density).toInt()
                    val params: ViewGroup.MarginLayoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    params.setMargins(margin, 0, margin, 0)
                    divider.layoutParams = params
                    divider.setBackgroundColor(ContextCompat.getColor(context, UiR.color.c3))
                    llTasks.addView(divider)
                }
                val rowBinding = ItemBonusTaskRowBinding.inflate(LayoutInflater.from(context), llTasks, false)
                bindRow(rowBinding, taskUi.task, taskUi.isClaimable)
                llTasks.addView(rowBinding.root)
            }
        }

        /**
         * For the five listed task ids a row counts as completed only when the round config
         * reports completed and DailyTaskManager also reports the task done. Other tasks rely on
         * the round config alone, and default to not completed without one.
         */
        fun bindRow(rowBinding: ItemBonusTaskRowBinding, item: TaskItem, claimable: Boolean) {
            rowBinding.tvTaskName.text = item.getShowName(context)
            val roundConfig = item.roundConfig
            rowBinding.tvTaskPoints.text = "+" + (roundConfig?.points ?: 0).formatNumber()
            var completed = false
            when (item.taskId) {
                TaskId.ENABLE_NOTIFICATION,
                TaskId.ENABLE_LOCATION,
                TaskId.LOGIN,
                TaskId.WIDGET,
                TaskId.OVER_FLOAT_WINDOW -> {
                    val config = item.roundConfig
                    if ((config?.checkCompleted() ?: false) && DailyTaskManager.isTaskDone(context, item)) {
                        completed = true
                    }
                }
                else -> {
                    val config = item.roundConfig
                    if (config != null) {
                        completed = config.checkCompleted()
                    }
                }
            }
            val btnAction = rowBinding.btnAction
            updateActionButton(claimable, completed, btnAction)
            // The listener captures claimable at bind time; refreshTaskClaimable rebinds the row,
            // so the captured value follows the latest state.
            btnAction.setDebouncedClickListener {
                if (claimable) {
                    // Task rows always claim stage 0; they do not track stages the way the read
                    // task does.
                    onActionClick?.invoke(BonusAction.ClaimTask(item.taskId, 0, null))
                } else {
                    TaskClickHandler(1, item, this@BonusAdapter, false)(it)
                }
            }
        }
    }

    data class TaskGroupRowPayload(val taskId: TaskId)

    inner class VipBannerHolder(val binding: ItemBonusVipBannerBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The no-op listener makes the banner consume taps; bind then sets clickability from
            // VIP status.
            binding.root.setDebouncedClickListener { }
        }

        fun bind(item: BonusItem.VipBanner) {
            // A missing multiplier is shown as "1.0".
            val multiplier = item.multiplier ?: "1.0"
            val isVip = UserStatus.isVip()
            if (isVip) {
                binding.lottie.visibility = View.VISIBLE
                binding.ivArrow.visibility = View.GONE
                // setPointsData always builds the banner with exchange mode on, so from there a
                // VIP sees the text without the multiplier.
                if (item.isExchangeMode) {
                    binding.tvVipTip.text = context.getString(R.string.App_RewardsCenter_Content47)
                } else {
                    binding.tvVipTip.text = context.getString(R.string.App_RewardsCenter_Content4, multiplier)
                }
            } else {
                binding.ivArrow.visibility = View.GONE
                binding.lottie.visibility = View.GONE
                binding.tvVipTip.text = context.getString(R.string.App_RewardsCenter_Content3, multiplier)
            }
            binding.root.isClickable = !isVip
        }
    }
}
