/*
 * Turns a list of lottery results into a RecyclerView list with ad slots mixed in, and draws each
 * lottery kind with its own row layout. submitLotteries builds the mixed list and hands it to
 * ListAdapter, and LotteryDiffCallback decides which rows changed. getItemViewType maps each entry
 * to a layout id, onCreateViewHolder builds the matching holder from that same id, and the bind
 * overloads fill it. Lottery holders clear and rebuild their number, prize and match views on each
 * bind through companion helpers, which size number circles from the screen width and format
 * amounts as Brazilian reais. Ad holders load their ad only in the payload bind, and every
 * attached row goes to the exposure tracker.
 */
package app.news.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ad.control.AdExposureTracker
import app.util5.DeviceUtils
import app.util5.dpToPx
import app.util5.getScreenSize
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.model.LotteryData
import com.telrenia.android.localnews.model.LotteryMixedItem
import com.telrenia.android.localnews.model.LotteryType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import news.holder.NormalAdViewHolder
import ui.binding.ItemAdStyleNormalBinding
import ui.binding.ItemLotteryDoubleDrawBinding
import ui.binding.ItemLotteryEasyLotBinding
import ui.binding.ItemLotteryFederalBinding
import ui.binding.ItemLotteryLotecaBinding
import ui.binding.ItemLotteryMillionaireBinding
import ui.binding.ItemSoccerMatchRowBinding
import ui.binding.LinearTextBinding4
import ui.binding.LotteryItemBinding

/**
 * Holds LotteryMixedItem entries, each either a lottery result or an ad slot, and relies on
 * LotteryDiffCallback so that a new submitList updates only the rows that changed.
 */
class LotteryAdapter : ListAdapter<LotteryMixedItem, RecyclerView.ViewHolder>(LotteryDiffCallback()) {
    
    /**
     * The RecyclerView this adapter was last attached to, set in onAttachedToRecyclerView and null
     * until then.
     */
    var recyclerView: RecyclerView? = null
    
    /**
     * Receives the adCallback of each ad holder created in onCreateViewHolder, in creation order,
     * so it gets one entry per ad holder inflated rather than one per visible ad.
     */
    val adHolders = mutableListOf<() -> Unit>()

    /**
     * One exposure tracker for all rows, created with the "lottery" name; submitList resets its
     * stored position id and onViewAttachedToWindow passes it each attached holder.
     */
    val exposureTracker = AdExposureTracker("lottery")

    /**
     * Builds the displayed list from every lottery result in order, puts an ad slot after the
     * first result and after every third result after that, then submits it. Example with 7
     * results L0..L6: L0, BR_Lottery_First, L1, L2, L3, BR_Lottery_followup_1, L4, L5, L6,
     * BR_Lottery_followup_2. An empty input submits an empty list.
     */
    fun submitLotteries(lotteryList: List<LotteryData>) {
        val mixedItems = mutableListOf<LotteryMixedItem>()
        
        // Read once per submission; on a low-end 3G device no ad slots are inserted, so the list
        // holds only lottery items.
        val isLowEnd3g = DeviceUtils.isLowEnd3gDevice()
        
        lotteryList.forEachIndexed { index, lotteryData ->
            val position = index + 1  // 1开始计数
            
            // 添加彩票item
            mixedItems.add(LotteryMixedItem.LotteryItem(lotteryData))
            
            // 规则：第一个位置插入 BR_Lottery_First，之后每3条插入一个 BR_Lottery_followup_1/2/...
            if (position == 1) {
                // The first ad follows index 0 directly, so it appears as the second row.
                if (!isLowEnd3g) {
                    mixedItems.add(LotteryMixedItem.AdItem("BR_Lottery_First"))
                }
            } else if (index > 0 && index % 3 == 0) {
                // The index is zero-based, so the ad follows the 4th, 7th, 10th ... result; index
                // 3 gives followup_1 and index 9 gives followup_3.
                if (!isLowEnd3g) {
                    // index=3,6,9,... 对应 followup_1,2,3,...
                    val followIndex = index / 3 // 1,2,3,...
                    // The id is built from the running count, so followup ids differ within one
                    // list; this matters because the diff matches ad rows by this id.
                    val followPlacementId = "BR_Lottery_followup_$followIndex"
                    mixedItems.add(LotteryMixedItem.AdItem(followPlacementId))
                }
            }
        }
        
        // Goes through the overridden submitList below, so the exposure tracker is reset as well.
        submitList(mixedItems)
    }

    /**
     * Every submission path ends here, including calls from outside the adapter, and the tracker's
     * stored id is cleared only after the differ has received the new list.
     */
    override fun submitList(list: MutableList<LotteryMixedItem>?) {
        super.submitList(list)
        // 新数据集，清理上一次保存的唯一标识
        exposureTracker.lastPositionId = ""
    }

    /**
     * Returns a layout resource id as the view type, so onCreateViewHolder can branch on the same
     * ids. MegaSena, Quina, DayOfLuck, TimeMania and SuperSeven share item_lottery, EasyLot and
     * Lotomania share item_lottery_easy_lot, and any other lottery kind falls back to
     * item_lottery.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is LotteryMixedItem.LotteryItem -> {
                when (item.lotteryData.getLotteryTypeEnum()) {
                    LotteryType.DayOfLuck -> R.layout.item_lottery
                    LotteryType.MegaSena -> R.layout.item_lottery
                    LotteryType.Quina -> R.layout.item_lottery
                    LotteryType.TimeMania -> R.layout.item_lottery
                    LotteryType.SuperSeven -> R.layout.item_lottery
                    LotteryType.DoubleSena -> R.layout.item_lottery_double_draw
                    LotteryType.Lotomania -> R.layout.item_lottery_easy_lot
                    LotteryType.EasyLot -> R.layout.item_lottery_easy_lot
                    LotteryType.Federal -> R.layout.item_lottery_federal
                    LotteryType.Loteca -> R.layout.item_lottery_loteca
                    LotteryType.PlusMillionaire -> R.layout.item_lottery_millionaire
                    else -> R.layout.item_lottery
                }
            }
            is LotteryMixedItem.AdItem -> R.layout.item_ad_style_normal
        }
    }

    /**
     * Stores the host list in recyclerView after the base class has handled the attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Creates the holder for a view type produced by getItemViewType, with one holder class per
     * layout; an unknown type falls back to LuckyDayViewHolder. Lottery holders are filled later
     * in bind, while ad holders also register their callback here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_lottery -> {
                // item_lottery 布局
                LuckyDayViewHolder(
                    LotteryItemBinding.inflate(inflater, parent)
                )
            }
            R.layout.item_lottery_double_draw -> {
                // item_lottery_double_draw 布局
                DoubleDrawViewHolder(
                    ItemLotteryDoubleDrawBinding.inflate(inflater, parent, false)
                )
            }

            R.layout.item_lottery_easy_lot -> {
                // item_lottery_easy_lot 布局
                NumberViewHolder(
                    ItemLotteryEasyLotBinding.inflate(inflater, parent, false)
                )
            }

            R.layout.item_lottery_federal -> {
                // item_lottery_federal 布局
                FederalViewHolder(
                    ItemLotteryFederalBinding.inflate(inflater, parent, false)
                )
            }

            R.layout.item_lottery_loteca -> {
                // item_lottery_loteca 布局
                SoccerViewHolder(
                    ItemLotteryLotecaBinding.inflate(inflater, parent, false)
                )
            }

            R.layout.item_lottery_millionaire -> {
                // item_lottery_millionaire 布局
                MillionaireViewHolder(
                    ItemLotteryMillionaireBinding.inflate(inflater, parent, false)
                )
            }
            // The callback of each new ad holder is added to adHolders at creation, and
            // onViewRecycled invokes that same callback again.
            R.layout.item_ad_style_normal -> {
                val viewBinding = ItemAdStyleNormalBinding.inflate(inflater, parent)
                NormalAdViewHolder(viewBinding).apply {
                    adHolders += adCallback
                }
            }
            else -> {
                // 默认使用 item_lottery 布局
                LuckyDayViewHolder(
                    LotteryItemBinding.inflate(inflater, parent)
                )
            }
        }
    }

    /**
     * Full bind: passes the lottery data to whichever holder class was created for the row. Ad
     * rows do nothing here, so an ad row shows an ad only after a bind that carries a payload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is LotteryMixedItem.LotteryItem -> {
                when (holder) {
                    is LuckyDayViewHolder -> holder.bind(item.lotteryData)
                    is DoubleDrawViewHolder -> holder.bind(item.lotteryData)
                    is NumberViewHolder -> holder.bind(item.lotteryData)
                    is FederalViewHolder -> holder.bind(item.lotteryData)
                    is SoccerViewHolder -> holder.bind(item.lotteryData)
                    is MillionaireViewHolder -> holder.bind(item.lotteryData)
                }
            }
            is LotteryMixedItem.AdItem -> {
            }
        }
    }

    /**
     * Runs each time a row's view is attached to the window, so a row that scrolls back into view
     * is reported again. bindingAdapterPosition can be NO_POSITION (-1) while a row is being
     * removed or animated; getItem then throws, and runCatching turns that into a printed stack
     * trace instead of a crash.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        kotlin.runCatching {
            val item = getItem(holder.bindingAdapterPosition)
            exposureTracker.trackAdExposure(holder, item)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * When a view is recycled, an ad holder runs its adCallback, the same lambda stored in
     * adHolders when it was created; lottery holders need nothing here because bind clears their
     * containers.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NormalAdViewHolder) holder.adCallback()
    }

    /**
     * RecyclerView calls this overload for every bind. With an empty payload list it falls through
     * to the full bind above. With any payload it rebinds lottery rows the same way and loads the
     * ad for ad rows, and it is the only place in the adapter that calls loadAd.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, 
        position: Int, 
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // 有 payload 时重新绑定
            when (val item = getItem(position)) {
                is LotteryMixedItem.LotteryItem -> {
                    when (holder) {
                        is LuckyDayViewHolder -> holder.bind(item.lotteryData)
                        is DoubleDrawViewHolder -> holder.bind(item.lotteryData)
                        is NumberViewHolder -> holder.bind(item.lotteryData)
                        is FederalViewHolder -> holder.bind(item.lotteryData)
                        is SoccerViewHolder -> holder.bind(item.lotteryData)
                        is MillionaireViewHolder -> holder.bind(item.lotteryData)
                    }
                }
                is LotteryMixedItem.AdItem -> {
                    // 广告按 positionId 加载
                    if (holder is NormalAdViewHolder) {
                        // Takes the ad item's first component, the placement id such as
                        // BR_Lottery_followup_2, which is passed to loadAd; loadAd always receives
                        // true as its second argument here.
                        val (positionId) = item
                        holder.loadAd(positionId, true)
                    }
                }
            }
        } else {
            // 没有payload，执行完整绑定
            onBindViewHolder(holder, position)
        }
    }

    // item_lottery 布局的 ViewHolder（DayOfLuck、MegaSena、Quina、SuperSeven、TimeMania）
    inner class LuckyDayViewHolder(val binding: LotteryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the shared item_lottery layout. The type name and draw date are always set;
         * everything else needs getLuckyDayData to be non-null, and otherwise those views keep
         * whatever the reused holder showed before.
         */
        fun bind(lotteryData: LotteryData) {
            val context = binding.root.context
            
            // 通用设置
            binding.tvLotteryType.text = lotteryData.typeName(context)
            binding.tvDrawDate.text = lotteryData.getFormattedDrawDate()
            val detail = lotteryData.getLuckyDayData()
            detail?.let { data ->
                binding.tvContestNumber.text = context.getString(R.string.App_BR_Lottery12) +
                        " " + (data.drawNumber ?: 0)

                // jackpot status
                val isJackpotAccumulative = data.isJackpotAccumulative ?: false
                // The jackpot badge shows only when the flag is true; a null flag counts as false.
                if (isJackpotAccumulative) {
                    binding.tvJackpotStatus.visibility = View.VISIBLE
                } else {
                    binding.tvJackpotStatus.visibility = View.GONE
                }

                // A missing prize goes through formatCurrency as 0.0 and so reads "R$ 0,00".
                val prizeAmount = data.showAwardPrize ?: 0.0
                binding.tvPrizeAmount.text = formatCurrency(prizeAmount)

                // Cleared before drawing because holders are reused and renderNumbers only appends
                // circles.
                binding.lotteryNumbersContainer.removeAllViews()

                val llLuckMonth = binding.tvLuckyMonth
                val llTypeHeader = binding.llTypeHeader
                val tvLotteryType = binding.tvLotteryType

                // 根据彩票类型设置不同的颜色和内容
                when (lotteryData.getLotteryTypeEnum()) {
                    // Each branch colours the header, sets the title text colour for contrast, and
                    // draws the circles in the header colour. All of this runs only when numbers
                    // is non-null; otherwise the header and the extra line keep their previous
                    // state.
                    LotteryType.MegaSena -> {
                        data.numbers?.let { numbers ->
                            llLuckMonth.visibility = View.GONE
                            val color = context.getColor(R.color.lottery_mega_bg)
                            llTypeHeader.setBackgroundColor(color)
                            tvLotteryType.setTextColor(Color.WHITE)
                            renderWhiteNumbers(context, numbers, color, binding.lotteryNumbersContainer)
                        }
                    }

                    LotteryType.Quina -> {
                        data.numbers?.let { numbers ->
                            llLuckMonth.visibility = View.GONE
                            val color = context.getColor(R.color.lottery_quina_bg)
                            llTypeHeader.setBackgroundColor(color)
                            tvLotteryType.setTextColor(Color.WHITE)
                            renderWhiteNumbers(context, numbers, color, binding.lotteryNumbersContainer)
                        }
                    }

                    LotteryType.DayOfLuck -> {
                        data.numbers?.let { numbers ->
                            llLuckMonth.visibility = View.VISIBLE
                            // DayOfLuck shows the lucky-month line, with "-" when luckyMonth is
                            // null.
                            llLuckMonth.text = context.getString(R.string.App_BR_Lottery17) +
                                    " ${data.luckyMonth ?: "-"}"
                            val color = context.getColor(R.color.lottery_luck_draw_bg)
                            llTypeHeader.setBackgroundColor(color)
                            tvLotteryType.setTextColor(Color.WHITE)
                            renderWhiteNumbers(context, numbers, color, binding.lotteryNumbersContainer)
                        }
                    }

                    LotteryType.TimeMania -> {
                        data.numbers?.let { numbers ->
                            llLuckMonth.visibility = View.VISIBLE
                            // TimeMania shows the lucky team with all spaces removed, so "A B C"
                            // becomes "ABC", or "-" when it is missing; its circles use a
                            // dedicated text colour instead of white.
                            llLuckMonth.text =
                                context.getString(R.string.App_BR_Lottery15) + " ${data.luckTeam?.replace(" ", "") ?: "-"}"
                            val color = context.getColor(R.color.lottery_time_bg)
                            llTypeHeader.setBackgroundColor(color)
                            tvLotteryType.setTextColor(Color.BLACK)
                            renderNumbers(
                                context,
                                numbers,
                                color,
                                binding.lotteryNumbersContainer,
                                context.getColor(R.color.lottery_time_text)
                            )
                        }
                    }

                    // SuperSeven uses a black title and black digits on its own colour, so it
                    // calls renderNumbers directly instead of the white-text helper.
                    LotteryType.SuperSeven -> {
                        data.numbers?.let { numbers ->
                            llLuckMonth.visibility = View.GONE
                            val color = context.getColor(R.color.lottery_super_seven_bg)
                            llTypeHeader.setBackgroundColor(color)
                            tvLotteryType.setTextColor(Color.BLACK)
                            renderNumbers(context, numbers, color, binding.lotteryNumbersContainer, context.getColor(R.color.black))
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    // Double Draw
    inner class DoubleDrawViewHolder(val binding: ItemLotteryDoubleDrawBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows two draws of one contest. The first draw's winner line follows
         * isJackpotAccumulative, and the second follows secondDrawWinners, where 0 shows the same
         * accumulated text. Both prize lines are formatted from showAwardPrize.
         */
        fun bind(lotteryData: LotteryData) {
            val context = binding.root.context
            
            // 通用设置
            binding.tvLotteryType.text = lotteryData.typeName(context)
            binding.tvDrawDate.text = lotteryData.getFormattedDrawDate()
            val detail = lotteryData.getDoubleDrawData()
            detail?.let { data ->
                binding.tvContestNumber.text = context.getString(R.string.App_BR_Lottery12) +
                        " " + (data.drawNumber ?: 0)

                val isJackpotAccumulative = data.isJackpotAccumulative ?: false
                val llFirstDrawNumbers = binding.firstDrawNumbersContainer
                // Example: not accumulated with winnersCount 3 gives the App_BR_Lottery18 text, a
                // space, then App_BR_Lottery14 filled with "3".
                if (isJackpotAccumulative) {
                    // 累积状态
                    binding.tvFirstDrawWinners.text = context.getString(R.string.App_BR_Lottery13)
                } else {
                    // 未累积状态
                    binding.tvFirstDrawWinners.text = context.getString(R.string.App_BR_Lottery18) +
                            " " + context.getString(R.string.App_BR_Lottery14, (data.winnersCount ?: 0).toString())
                }
                val showAwardPrize = data.showAwardPrize ?: 0.0
                binding.tvFirstDrawPrize.text = formatCurrency(showAwardPrize)
                // Each number row is cleared before drawing and is drawn only when its list is
                // non-null, in the DoubleSena colour with white digits.
                llFirstDrawNumbers.removeAllViews()
                data.numbers?.let { numbers ->
                    renderWhiteNumbers(context, numbers, context.getColor(R.color.lottery_double_draw_bg), llFirstDrawNumbers)
                }


                // A null secondDrawWinners counts as 0 and therefore takes the accumulated branch.
                val second = data.secondDrawWinners ?: 0
                val llSecondDrawNumbers = binding.secondDrawNumbersContainer
                if (second == 0) {
                    // 累积状态
                    binding.tvSecondDrawWinners.text = context.getString(R.string.App_BR_Lottery13)
                } else {
                    // 未累积状态
                    binding.tvSecondDrawWinners.text = context.getString(R.string.App_BR_Lottery18) +
                            " " + context.getString(R.string.App_BR_Lottery14, second.toString())
                }
                val secondDrawPrize = data.showAwardPrize ?: 0.0
                binding.tvSecondDrawPrize.text = formatCurrency(secondDrawPrize)
                llSecondDrawNumbers.removeAllViews()

                data.secondDrawNumbers?.let { secondNumbers ->
                    renderWhiteNumbers(context, secondNumbers, context.getColor(R.color.lottery_double_draw_bg), llSecondDrawNumbers)
                }
            }

        }
    }

    // Easy Lot / Lotomania
    inner class NumberViewHolder(val binding: ItemLotteryEasyLotBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the grid layout shared by EasyLot and Lotomania. Each type reads its own detail
         * object and colour, and any other type sets only the name and date. The winner line uses
         * the accumulated text when the flag is set; otherwise it uses App_BR_Lottery14 with the
         * count, which is 0 when null.
         */
        @SuppressLint("SetTextI18n")
        fun bind(lotteryData: LotteryData) {
            val context = binding.root.context
            
            // 通用设置
            binding.tvLotteryType.text = lotteryData.typeName(context)
            binding.tvDrawDate.text = lotteryData.getFormattedDrawDate()

            when (lotteryData.getLotteryTypeEnum()) {
                LotteryType.EasyLot -> {
                    val detail = lotteryData.getEasyLotteryData()
                    detail?.let { data ->
                        binding.tvContestNumber.text = context.getString(R.string.App_BR_Lottery12) +
                                " " + (data.drawNumber ?: 0)

                        val isJackpotAccumulative = data.isJackpotAccumulative ?: false
                        if (isJackpotAccumulative) {
                            // 累积状态
                            binding.tvWinnersCount.text = context.getString(R.string.App_BR_Lottery13)
                        } else {
                            // 未累积状态
                            binding.tvWinnersCount.text = context.getString(R.string.App_BR_Lottery14,
                                (data.winnersCount ?: 0).toString())
                        }
                        val prizeAmount = data.showAwardPrize ?: 0.0
                        binding.tvPrizeAmount.text = formatCurrency(prizeAmount)
                        binding.lotteryNumbersContainer.removeAllViews()
                        // The header and the grid digits use the same colour resource, so the
                        // numbers match the header.
                        binding.llLotteryType.setBackgroundColor(context.getColor(R.color.lottery_easy_lot_bg))
                        data.numbers?.let { numbers ->
                            renderNumberRows(context, numbers, binding.lotteryNumbersContainer, R.color.lottery_easy_lot_bg)
                        }
                    }
                }

                LotteryType.Lotomania -> {
                    val detail = lotteryData.getNumberManiaLotteryData()
                    detail?.let { data ->
                        binding.tvContestNumber.text = context.getString(R.string.App_BR_Lottery12) +
                                " " + (data.drawNumber ?: 0)

                        val isJackpotAccumulative = data.isJackpotAccumulative ?: false
                        if (isJackpotAccumulative) {
                            // 累积状态
                            binding.tvWinnersCount.text = context.getString(R.string.App_BR_Lottery13)
                        } else {
                            // 未累积状态
                            binding.tvWinnersCount.text = context.getString(R.string.App_BR_Lottery14,
                                (data.winnersCount ?: 0).toString())
                        }
                        val prizeAmount = data.showAwardPrize ?: 0.0
                        binding.tvPrizeAmount.text = formatCurrency(prizeAmount)

                        // Lotomania follows the same steps as EasyLot with its own colour; the
                        // header colour is set before the grid is cleared, which is harmless
                        // because the two touch different views.
                        binding.llLotteryType.setBackgroundColor(context.getColor(R.color.lottery_mania_bg))

                        binding.lotteryNumbersContainer.removeAllViews()
                        data.numbers?.let { numbers ->
                            renderNumberRows(context, numbers, binding.lotteryNumbersContainer, R.color.lottery_mania_bg)
                        }
                    }
                }

                else -> {
                }
            }
            
        }

        
        /**
         * Lays the numbers out five per row, centred, with a divider between rows but none after
         * the last. 20 numbers give four rows and three dividers, 12 give rows of 5, 5 and 2, and
         * an empty list adds nothing. The gap between numbers is the smaller of 25dp and the width
         * left for four gaps after five 25dp cells.
         */
        private fun renderNumberRows(context: Context, numbers: List<String>, container: LinearLayout, colorRes: Int) {
            // Subtracts the same 56dp horizontal allowance from the screen width that
            // renderNumbers uses.
            val screenWidth = getScreenSize(container.context).x - 56.dpToPx().toInt()
            val itemMargin = 25.dpToPx().toInt()
            val itemSize = 25.dpToPx().toInt()
            
            // Example, assuming dpToPx scales by a density of 3 on a 720px screen: 720 - 168 =
            // 552, five cells take 375, and (552 - 375) / 4 = 44 by integer division, so min(44,
            // 75) keeps 44. On a 1080px screen the result is 134, so the 75px cap applies.
            val neededMargin = (screenWidth - (5 * itemSize)) / 4
            val finalMargin = minOf(neededMargin, itemMargin)
            
            // 每行5个号码
            val numberGroups = numbers.chunked(5)
            
            numberGroups.forEachIndexed { index, group ->
                // 创建水平布局容器
                val rowLayout = LinearLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }
                
                // 为当前组中的每个数字创建TextView
                group.forEachIndexed { idx, number ->
                    val textView =
                        TextView(context).apply {
                            text = number
                            textSize = 20f
                            setTypeface(null, Typeface.BOLD)
                            setTextColor(context.getColor(colorRes))
                            gravity = Gravity.CENTER
                            // Each cell is fixed at 25dp wide, the same itemSize used in the gap
                            // calculation above, so the gaps and cells add up as computed.
                            layoutParams = LinearLayout.LayoutParams(
                                25.dpToPx().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }

                    rowLayout.addView(textView)

                    // 除了最后一个数字，其他都添加右边距
                    if (idx != group.lastIndex) {
                        // Changes the params object already held by the cell before any layout
                        // pass measures it, so the gap takes effect; the last cell in a row gets
                        // no gap, which keeps the row centred on its content.
                        if (textView.layoutParams is LinearLayout.LayoutParams) {
                            (textView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                                marginEnd = finalMargin
                            }
                        }
                    }
                }

                // 将水平布局添加到容器
                container.addView(rowLayout)

                // 除了最后一行，其他行后面都添加分隔线
                if (index < numberGroups.size - 1) {
                    // 创建分隔线
                    val divider = View(context).apply {
                        // The divider spans the full container width at 1dp high, with 9dp above
                        // and below, in the shared c3 colour.
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPx().toInt()
                        ).apply {
                            topMargin = 9.dpToPx().toInt()
                            bottomMargin = 9.dpToPx().toInt()
                        }
                        setBackgroundColor(context.getColor(UiR.color.c3))
                    }

                    // 添加分隔线到主容器
                    container.addView(divider)
                }
            }
        }
    }

    // Federal
    inner class FederalViewHolder(val binding: ItemLotteryFederalBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the contest, location and main prize, plus one inflated row per prize entry. The
         * location joins drawLocation and drawCityState with a space and then trims it, so when
         * one part is missing only the other appears, with no stray space.
         */
        @SuppressLint("SetTextI18n")
        fun bind(lotteryData: LotteryData) {
            val context = binding.root.context
            
            // 通用设置
            binding.tvLotteryType.text = lotteryData.typeName(context)
            binding.tvDrawDate.text = lotteryData.getFormattedDrawDate()
            val detail = lotteryData.getFederalData()
            detail?.let { data ->
                binding.tvContestNumber.text = context.getString(R.string.App_BR_Lottery12) +
                        " " + (data.drawNumber ?: 0)

                binding.tvDrawLocation.text = context.getString(
                    R.string.App_BR_Lottery20, "${data.drawLocation ?: ""} ${data.drawCityState ?: ""}".trim()
                )
                val prizeAmount = data.showAwardPrize ?: 0.0
                binding.tvPrizeAmount.text = formatCurrency(prizeAmount)
                // Rows are rebuilt on each bind, so stripe backgrounds set below never carry over
                // to a reused holder.
                binding.prizeRowsContainer.removeAllViews()
                // A null prizes list leaves the container empty.
                data.prizes?.forEachIndexed { index, prize ->
                    val prizeangge = index + 1
                    // 使用XML layout创建行
                    val prizeView = LayoutInflater.from(context)
                        .inflate(R.layout.item_federal_prize_row, binding.prizeRowsContainer, false) as LinearLayout
                    
                    // LinearTextBinding4 binds to the inflated item_federal_prize_row view to
                    // reach its position, ticket and value fields.
                    val prizeTextBinding = LinearTextBinding4.bind(prizeView)
                    
                    // 设置排名文本
                    val positionText = when(prizeangge) {
                        1 -> "1°"
                        2 -> "2°" 
                        3 -> "3°"
                        4 -> "4°"
                        5 -> "5°"
                        else -> "${prizeangge}°"
                    }
                    // The rank shown is the index plus one followed by "°", so the seventh prize
                    // (index 6) reads "7°".
                    prizeTextBinding.tvPosition.text = positionText
                    
                    // 设置票号
                    val noText = prize.ticket ?: "-"
                    // A missing ticket shows "-", and a missing value shows "R$ 0,00".
                    prizeTextBinding.tvTicket.text = noText
                    
                    // 设置奖金
                    val prizeText = formatCurrency(prize.prizeValue ?: 0.0)
                    prizeTextBinding.tvPrizeValue.text = prizeText
                    
                    // 设置背景色（偶数行）
                    if (index % 2 == 1) {
                        // Odd indexes, meaning the 2nd, 4th and later even rows, get the stripe
                        // colour; the others keep the row layout's own background.
                        prizeView.setBackgroundColor(context.getColor(R.color.lottery_divide_even_bg))
                    }
                    
                    binding.prizeRowsContainer.addView(prizeView)
                }
            }
        }
    }

    // Loteca
    inner class SoccerViewHolder(val binding: ItemLotteryLotecaBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the jackpot summary and one inflated row per match result. In each row the higher
         * score gets the winner colour with white text and the lower score gets t1 text, a tie
         * colours only the middle view, and rows at odd indexes get the stripe background.
         */
        fun bind(lotteryData: LotteryData) {
            val context = binding.root.context
            
            // 通用设置
            binding.tvLotteryType.text = lotteryData.typeName(context)
            binding.tvDrawDate.text = lotteryData.getFormattedDrawDate()
            val detail = lotteryData.getSoccerLotteryData()
            detail?.let { data ->
                binding.tvContestNumber.text = context.getString(R.string.App_BR_Lottery12) +
                        " " + (data.drawNumber ?: 0)

                val isJackpotAccumulative = data.isJackpotAccumulative ?: false
                if (isJackpotAccumulative) {
                    // 累积状态
                    binding.tvWinnersCount.text = context.getString(R.string.App_BR_Lottery13)
                } else {
                    // 未累积状态
                    binding.tvWinnersCount.text = context.getString(R.string.App_BR_Lottery14,
                        (data.winnersCount ?: 0).toString())
                }
                val prizeAmount = data.showAwardPrize ?: 0.0
                binding.tvPrizeAmount.text = formatCurrency(prizeAmount)
                binding.soccerMatchesContainer.removeAllViews()
                // A null gameResults leaves the match list empty; rows are inflated fresh on each
                // bind, so colours never carry over between bindings.
                data.gameResults?.forEachIndexed { index, result ->
                    // 使用比赛行布局
                    val matchViewBinding = ItemSoccerMatchRowBinding.inflate(LayoutInflater.from(context), binding.soccerMatchesContainer, false)
                    val matchView = matchViewBinding.root
                    val viewMiddle = matchViewBinding.viewMiddle

                    matchViewBinding.tvTeamOne.text = result.getTeamOneDesc()
                    matchViewBinding.tvTeamTwo.text = result.getTeamTwoDesc()
                    // Missing goals count as 0, so a result with both scores missing is treated as
                    // a tie.
                    val score1 =  result.teamOneGoals ?: 0
                    val score2 =  result.teamTwoGoals ?: 0
                    matchViewBinding.tvTeamOneScore.text = score1.toString()
                    matchViewBinding.tvTeamTwoScore.text = score2.toString()

                    // Indexes 1, 3, 5 and so on are striped, the same rule as the federal prize
                    // rows.
                    val isDivideEven = index % 2 == 1
                    if (score1 > score2) {
                        matchViewBinding.tvTeamOneScore.setBackgroundColor(context.getColor(R.color.lottery_winner))
                        // The losing score gets the c1 background only on unstriped rows; on
                        // striped rows it keeps whatever background its layout gives it.
                        if (!isDivideEven) {
                            matchViewBinding.tvTeamTwoScore.setBackgroundColor(
                                context.getColor(
                                    UiR.color.c1
                                )
                            )
                        }
                        matchViewBinding.tvTeamOneScore.setTextColor(context.getColor(R.color.white))
                        matchViewBinding.tvTeamTwoScore.setTextColor(context.getColor(UiR.color.t1))
                    } else if (score2 > score1) {
                        if (!isDivideEven) {
                            matchViewBinding.tvTeamOneScore.setBackgroundColor(
                                context.getColor(
                                    UiR.color.c1
                                )
                            )
                        }
                        matchViewBinding.tvTeamTwoScore.setBackgroundColor(
                            context.getColor(
                                R.color.lottery_winner
                            )
                        )
                        matchViewBinding.tvTeamOneScore.setTextColor(context.getColor(UiR.color.t1))
                        matchViewBinding.tvTeamTwoScore.setTextColor(context.getColor(R.color.white))
                    } else {
                        // On a tie such as 1-1 or 0-0, neither score is recoloured and only
                        // viewMiddle gets the winner colour.
                        viewMiddle.setBackgroundColor(context.getColor(R.color.lottery_winner))
                    }

                    if (isDivideEven) {
                        matchView.setBackgroundColor(context.getColor(R.color.lottery_divide_even_bg))
                    }
                    binding.soccerMatchesContainer.addView(matchView)
                }
            }
        }
    }

    // Plus Millionaire
    inner class MillionaireViewHolder(val binding: ItemLotteryMillionaireBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the contest, the prize, the main numbers as white-on-colour circles, and the lucky
         * clovers as 32dp badges with a drawable background. Both containers are cleared first,
         * and null lists leave them empty.
         */
        fun bind(lotteryData: LotteryData) {
            val context = binding.root.context
            
            // 通用设置
            binding.tvLotteryType.text = lotteryData.typeName(context)
            binding.tvDrawDate.text = lotteryData.getFormattedDrawDate()
            val detail = lotteryData.getMoreMillionaireData()
            detail?.let { data ->
                binding.tvContestNumber.text = context.getString(R.string.App_BR_Lottery12) +
                        " " + (data.drawNumber ?: 0)
                val prizeAmount = data.showAwardPrize ?: 0.0
                binding.tvPrizeAmount.text = formatCurrency(prizeAmount)
                binding.lotteryNumbersContainer.removeAllViews()
                data.numbers?.let { numbers ->
                    renderWhiteNumbers(context, numbers, context.getColor(R.color.lottery_millionaire_bg), binding.lotteryNumbersContainer)
                }
                // Cleared separately from the main numbers because the clovers live in their own
                // container.
                binding.llLuckyNumber.removeAllViews()
                data.luckyClovers?.let { luckyClovers ->
                    luckyClovers.forEachIndexed { index, number ->
                        val luckTexting = TextView(context).apply {
                            text = number
                            textSize = 18f
                            setTypeface(null, Typeface.BOLD)
                            setTextColor(Color.WHITE)
                            gravity = Gravity.CENTER
                            setBackgroundResource(R.drawable.bg_luck_number)
                            layoutParams = ViewGroup.MarginLayoutParams(32.dpToPx()
                                .toInt(), 32.dpToPx().toInt())
                        }

                        binding.llLuckyNumber.addView(luckTexting)
                        // Every badge except the last gets a 10dp end gap, set on the params
                        // object already attached to the view.
                        if (index != luckyClovers.lastIndex) {
                            if (luckTexting.layoutParams is ViewGroup.MarginLayoutParams) {
                                (luckTexting.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                    marginEnd = 10.dpToPx().toInt()
                                }
                            }
                        }
                    }
                }
            }
            
        }
    }
    
    /**
     * Drawing and formatting helpers that need no adapter state, so the inner holders call them
     * directly; renderNumbers and formatCurrency are public.
     */
    companion object {
        // Function to render numbers with margins
        fun renderNumbers(
            context: Context,
            numbers: List<String>,
            backgroundColor: Int,
            container: LinearLayout,
            textColor: Int
        ) {
            // Lays out a single row of circular numbers. The width budget is the screen width
            // minus 56dp, and the circle size is the lottery_number_size dimension, shrunk when
            // the circles and their gaps would not fit.
            val screenWidth = getScreenSize(container.context).x - 56.dpToPx().toInt()
            val margin = context.resources.getDimensionPixelSize(R.dimen.lottery_number_margin)
            // There is one fewer gap than numbers because the last circle gets no marginEnd.
            val totalMargin = margin * (numbers.size - 1)
            val availableWidth = screenWidth - totalMargin
            
            var itemSize = context.resources.getDimensionPixelSize(R.dimen.lottery_number_size)
            
            // 如果屏幕宽度可用，动态调整item大小
            if (screenWidth > 0 && numbers.isNotEmpty()) {
                val maxItemSize = (availableWidth / numbers.size)
                itemSize = minOf(maxItemSize, itemSize)
            }
            
            numbers.forEachIndexed { index, number ->
                val hasMargin = index != numbers.size - 1
                
                val textView = TextView(context).apply {
                    text = number
                    textSize = 18f
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(textColor)
                    gravity = Gravity.CENTER
                    

                    // Each circle gets its own GradientDrawable in the given colour; because the
                    // params are itemSize square, the oval comes out as a circle.
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(backgroundColor)
                        cornerRadius = itemSize / 2f
                    }
                    
                    layoutParams = ViewGroup.MarginLayoutParams(itemSize, itemSize).apply {
                        if (hasMargin) {
                            // Reads the same dimension used for totalMargin, so the gaps laid out
                            // match the gaps budgeted above.
                            marginEnd = context.resources.getDimensionPixelSize(R.dimen.lottery_number_margin)
                        }
                    }
                }
                
                container.addView(textView)
            }
        }
        
        /**
         * Calls renderNumbers with white digits; used for MegaSena, Quina, DayOfLuck, DoubleSena
         * and PlusMillionaire circles.
         */
        private fun renderWhiteNumbers(context: Context,
                                       numbers: List<String>,
                                       backgroundColor: Int,
                                       container: LinearLayout
        ) {
            val textColor = context.getColor(R.color.white)
            renderNumbers(context, numbers, backgroundColor, container, textColor)
        }
        
        /**
         * Formats an amount as Brazilian reais, with dots for thousands and a comma before two
         * decimals: 1234567.5 gives "R$ 1.234.567,50" and 0.0 gives "R$ 0,00". The pattern and
         * symbols are rebuilt on every call. If formatting throws, the raw Double text is used
         * instead, for example "R$ 1234567.5".
         */
        fun formatCurrency(amount: Double): String {
            return try {
                val df = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("pt", "BR")))
                "R$ ${df.format(amount)}"
            } catch (e: Exception) {
                "R$ $amount"
            }
        }
    }
}

/**
 * Tells the ListAdapter differ which entries are the same row and whether a row changed. A lottery
 * row and an ad row are never the same item. Lotteries match by id and count as changed when their
 * lotteryData differs by equals; ads both match and compare by placement id only, so an ad row
 * that stays in the list is never reported as changed.
 */
class LotteryDiffCallback : DiffUtil.ItemCallback<LotteryMixedItem>() {
    /**
     * Identity check: a lottery that keeps its id but moves from row 0 to row 2 is treated as a
     * move, not as a removal and an insert.
     */
    override fun areItemsTheSame(oldItem: LotteryMixedItem, newItem: LotteryMixedItem): Boolean {
        return when {
            oldItem is LotteryMixedItem.LotteryItem && newItem is LotteryMixedItem.LotteryItem -> {
                // 彩票用 data.id 判断
                oldItem.lotteryData.id == newItem.lotteryData.id
            }
            oldItem is LotteryMixedItem.AdItem && newItem is LotteryMixedItem.AdItem -> {
                // 广告用 positionId 判断是否为同一个
                oldItem.positionId == newItem.positionId
            }

            else -> false
        }
    }

    /**
     * The differ calls this only after areItemsTheSame returns true. For ads it repeats the
     * identity test and is therefore always true at that point, so ad rows are never rebound by a
     * content change.
     */
    override fun areContentsTheSame(oldItem: LotteryMixedItem, newItem: LotteryMixedItem): Boolean {
        return when {
            oldItem is LotteryMixedItem.LotteryItem && newItem is LotteryMixedItem.LotteryItem -> {
                // 彩票内容用 lotteryData 整体比较
                oldItem.lotteryData == newItem.lotteryData
            }
            oldItem is LotteryMixedItem.AdItem && newItem is LotteryMixedItem.AdItem -> {
                // 广告内容用 positionId 判断是否相同
                oldItem.positionId == newItem.positionId
            }

            else -> false
        }
    }
}
