/*
 * Shows a list of bonus point records on top of BaseListFragment. The base class gets the adapter,
 * view model, empty-state icon and text, and background color from the overrides here, and passes
 * loaded records to showData. initViews calls super first so the base binding and recycler view
 * exist before the divider is added.
 */
package com.telrenia.android.localnews.ui.home.bonus.points

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import bonuspoint.viewmodel.BonusPointViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.BonusPoint
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.base.BaseListFragment
import ui.binding.SwipeRecyclerBinding
import app.view.decor.SectionDecoration
import app.redemption.ui.BonusPointAdapter
import app.util5.dpToPx

class BonusPointsFragment : BaseListFragment<BonusPoint, BonusPointAdapter, BonusPointViewModel>() {

    override fun initViews() {
        super.initViews()

        binding?.apply {
            val context = requireContext()
            // Each divider is dpToPx(1) truncated to an Int, with the same conversion of 14 used
            // for both side insets.
            recyclerView.addItemDecoration(
                SectionDecoration(
                    context, dpToPx(1).toInt(),
                    ContextCompat.getColor(requireContext(), UiR.color.c3)
                ).apply {
                    leftInset = 14.dpToPx().toInt()
                    rightInset = 14.dpToPx().toInt()
                })
        }
    }

    override fun getListBackgroundColor(): Int =
        UiR.color.c1

    override fun getEmptyIcon(): Int =
        R.drawable.coins_no

    override fun getEmptyText(): Int =
        R.string.App_Tasks39

    override fun createAdapter() = BonusPointAdapter()

    /**
     * ViewModelProvider scopes the view model to this fragment.
     */
    override fun createViewModel() =
        ViewModelProvider(this).get(BonusPointViewModel::class.java)

    /**
     * Replaces the whole item list and redraws every row. An empty list clears the rows, and
     * nothing happens while the adapter is null.
     */
    override fun showData(models: List<BonusPoint>) {
        adapter?.let { adapter ->
            adapter.items.apply {
                clear()
                addAll(models)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
