/*
 * Reacts to a category tap: it refreshes the tapped row and its neighbours, then the old selection
 * and any of its neighbours not already covered, then records the new selection and makes the
 * fragment show that category.
 */
package app.discovery

import app.news.adapter.CategoryAdapter as DiscoveryCategoryAdapter
import ui.binding.RecyclerListBinding
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryFragment

class CategorySelectHandler(private val binding: RecyclerListBinding, private val fragment: DiscoveryFragment) :
    Function2<Int, NewsTopCategory, Unit> {
    override fun invoke(position: Int, it: NewsTopCategory) {
        val adapter = binding.recyclerView.adapter as DiscoveryCategoryAdapter
        adapter.displayMode = position
        adapter.notifyItemChanged(position, 0)
        // The bounds checks keep neighbour indices within the list, so the first and last rows
        // refresh only one neighbour.
        if (position - 1 >= 0)
            adapter.notifyItemChanged(position - 1, adapter.PAYLOAD_HIDE_FIRST)
        if (position + 1 <= adapter.categories.size - 1)
            adapter.notifyItemChanged(position + 1, adapter.PAYLOAD_SHOW_FIRST)

        // Refresh the neighbours of the previous selection that are not already refreshed above
        if (adapter.selectedPosition - 1 >= 0 && adapter.selectedPosition - 1 != position + 1 && adapter.selectedPosition - 1 != position)
            adapter.notifyItemChanged(adapter.selectedPosition - 1, adapter.PAYLOAD_HIDE_OTHERS)
        if (adapter.selectedPosition + 1 <= adapter.categories.size - 1 && adapter.selectedPosition + 1 != position - 1 && adapter.selectedPosition + 1 != position)
            adapter.notifyItemChanged(adapter.selectedPosition + 1, adapter.PAYLOAD_HIDE_OTHERS)
        // Example: moving from 1 to 3 refreshes 3, 2 and 4, then 0 and 1, and row 2 is not
        // refreshed a second time.
        if (adapter.selectedPosition != position && adapter.selectedPosition != position + 1 && adapter.selectedPosition != position - 1)
            adapter.notifyItemChanged(adapter.selectedPosition, adapter.PAYLOAD_HIDE_OTHERS)
        // Set only now, because every check above reads the previous selection.
        adapter.selectedPosition = position
        fragment.category = it
        fragment.showCategoryFragment()
    }
}
