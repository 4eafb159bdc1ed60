/*
 * Shows the user's exchange records as a list, while BaseListFragment does the loading through
 * RedemptionHistoryViewModel. This class only supplies the empty state, background, adapter, view
 * model and an inset divider. showData replaces the adapter's whole contents each time it is
 * called.
 */
package com.telrenia.android.localnews.ui.home.bonus

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SwipeRecyclerBinding
import app.bonus.RedemptionHistoryViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.ui.base.BaseListFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel.Companion.RedemptionRecordState
import app.view.decor.SectionDecoration
import app.loadmore.PagingViewModel
import app.redemption.ui.RedemptionRecordAdapter
import app.util5.dpToPx
import com.telrenia.android.localnews.network.rsp.points.ExchangeRecordItem

class RedemptionHistoryFragment : BaseListFragment<ExchangeRecordItem, RedemptionRecordAdapter, RedemptionHistoryViewModel>() {

    override fun getEmptyIcon(): Int = R.drawable.commerce_no

    override fun getEmptyText(): Int = R.string.App_Tasks38

    override fun getListBackgroundColor(): Int = color.c1

    override fun initViews() {
        super.initViews()

        val neededBinder = binding
        // The divider is added only when the binding exists; otherwise the list has no separators.
        if (neededBinder != null) {
            val context = requireContext()
            // The divider is a 1dp line in colour c3, inset 14dp from each side.
            val divider = SectionDecoration(
                context,
                1.dpToPx().toInt(),
                ContextCompat.getColor(requireContext(), color.c3)
            )
            divider.leftInset = 14.dpToPx().toInt()
            divider.rightInset = 14.dpToPx().toInt()
            neededBinder.recyclerView.addItemDecoration(divider)
        }
    }

    override fun createAdapter(): RedemptionRecordAdapter = RedemptionRecordAdapter(requireContext())

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but is not
     * shared with the activity or the other tab.
     */
    override fun createViewModel(): RedemptionHistoryViewModel = ViewModelProvider(this).get(RedemptionHistoryViewModel::class.java)

    override fun showData(models: List<ExchangeRecordItem>) {
        val recordAdapter = adapter
        if (recordAdapter != null) {
            // models is treated as the full list to show, not a page to append, so the old items
            // are dropped and every row is redrawn; if the adapter is null, the data is ignored.
            recordAdapter.items.clear()
            recordAdapter.items.addAll(models)
            recordAdapter.notifyDataSetChanged()
        }
    }
}
