/*
 * Shows news categories in groups under their top category. updateItems flattens a map of top
 * categories to sub-categories into a flat row list. The first top category in sorted order
 * becomes a single selected row with no title, and each later one becomes a title row followed by
 * a row of its sub-categories. Each of the three row kinds has its own layout, view type and
 * holder. Each sub-category row hosts a nested RecyclerView with a flex row layout and a
 * CategoryPreferenceAdapter.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import app.callbacks.UserContentHandler
import app.dao.ItemActionHandler
import app.dao.MiscClosure
import app.election.FunctionDispatcher
import app.home.callbacks.UiEventHandler
import app.topic.binding.NewsOrderComparator
import app.util5.setDebouncedClickListener
import ui.binding.LabelRowBinding
import ui.binding.RecyclerItemBinding
import ui.binding.RecyclerListBinding2

class PreferenceCheckAdapter(val context: Context,val selectListener: UserContentHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Flat row list rebuilt by updateItems. getItemViewType and onBindViewHolder both index into
     * it, so it must not change without a notify call.
     */
    private val items = ArrayList<AdapterModel>()

    /**
     * For example, a map with three top categories yields 1 + 2 + 2 = 5 rows, and an empty map
     * yields none. The whole list is replaced and fully redrawn.
     */
    fun updateItems(allCategories: HashMap<NewsTopCategory, List<NewsCategory>>) {
        items.clear()
        // The TreeMap orders keys by the comparator alone. Two top categories with the same
        // orderNum are told apart by categoryTopId, so each keeps its own entry.
        val sortMap = TreeMap<NewsTopCategory, List<NewsCategory>>(TopCategoryOrderComparator().thenBy { it.categoryTopId })
        sortMap.putAll(allCategories)
        // Sorted order puts the highest orderNum first, so that top category fills the selected
        // row and gets no title row of its own.
        sortMap.entries.forEachIndexed { index, item ->
            if (index == 0) {
                items.add(AdapterModel.SelectItem(item.value))
            } else {
                items.add(AdapterModel.TitleItem(item.key))
                items.add(AdapterModel.NorItem(item.value))
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, and onCreateViewHolder compares it to
        // pick the layout and holder.
        return when (items[position]) {
            is AdapterModel.SelectItem -> R.layout.item_preference_cheked
            is AdapterModel.TitleItem -> R.layout.item_preference_uncheked_title
            is AdapterModel.NorItem -> R.layout.item_preference_uncheked
            else -> R.layout.item_preference_cheked
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is SelectViewHolder -> {
                // The cast holds because the SelectItem view type is the only one that creates a
                // SelectViewHolder.
                item as AdapterModel.SelectItem
                // The label shows only when rows follow the selected row, that is, when at least
                // one other top category exists.
                val isShowInterest = items.size > 1
                val newsCategories = item.list
                val viewBinding = holder.binding
                // A new layout manager and nested adapter are created on every bind, so a recycled
                // holder drops its previous inner list.
                val manager = FlexboxLayoutManager(context, FlexDirection.ROW)
                viewBinding.recyclerView.setLayoutManager(manager)
                if (isShowInterest) {
                    viewBinding.label.visibility = View.VISIBLE
                } else {
                    viewBinding.label.visibility = View.GONE
                }
                val itemClickImpl =
                    ItemActionHandler(7, newsCategories, this)
                val categoryAdapter = CategoryPreferenceAdapter(newsCategories, context, itemClickImpl)
                viewBinding.recyclerView.adapter = categoryAdapter

                viewBinding.rootView.setDebouncedClickListener(MiscClosure(8))
            }
            is TitleViewHolder -> {
                item as AdapterModel.TitleItem
                val newsTopCategory = item.newsTopCategory
                val viewBinding = holder.binding
                viewBinding.label.text = newsTopCategory.name
            }
            is NorViewHolder -> {
                item as AdapterModel.NorItem
                val dataItems = item.list
                val viewBinding = holder.binding
                val manager = FlexboxLayoutManager(context, FlexDirection.ROW)
                viewBinding.list.setLayoutManager(manager)
                // Sub-categories in these rows are sorted with NewsOrderComparator before display.
                // The selected row keeps the map's list order instead.
                val newsCategories = dataItems.sortedWith(NewsOrderComparator(1))
                val itemClickImpl = UiEventHandler(this, 9)
                val categoryAdapter = CategoryPreferenceAdapter(newsCategories, context, itemClickImpl)
                viewBinding.list.adapter = categoryAdapter
                viewBinding.root.setDebouncedClickListener(FunctionDispatcher(5))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_preference_cheked) {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_preference_cheked, parent, false)
            val checkInterest = view.findViewById<TextView>(R.id.check_interest)
            val checkedList = view.findViewById<RecyclerView>(R.id.checked_list)
            val interestSelectDesc = view.findViewById<TextView>(R.id.interest_select_desc)
            val uncheckInterest = view.findViewById<TextView>(R.id.uncheck_interest)
            // All four views must exist, even though only checkedList and uncheckInterest are
            // passed to the binding. Otherwise the first missing one, in the order checked below,
            // is named in the thrown exception.
            if (checkInterest != null && checkedList != null && interestSelectDesc != null && uncheckInterest != null) {
                // The root of this layout must be a ConstraintLayout, or the cast throws.
                val viewBinding = RecyclerListBinding2(view as ConstraintLayout, checkedList,uncheckInterest)
                SelectViewHolder(viewBinding)
            } else {
                val missingId = when {
                    checkInterest == null -> {
                        R.id.check_interest
                    }
                    checkedList == null -> {
                        R.id.checked_list
                    }
                    interestSelectDesc == null -> {
                        R.id.interest_select_desc
                    }
                    else -> {
                        R.id.uncheck_interest
                    }
                }
                val resourceName: String = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        } else if (viewType == R.layout.item_preference_uncheked_title) {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_preference_uncheked_title, parent, false)
            val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.tv_title)
                    )
                )
            // The title layout's root must be a LinearLayout.
            val viewBinding = LabelRowBinding(view as LinearLayout, tvTitle)
            TitleViewHolder(viewBinding)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_preference_uncheked, parent, false)
            val uncheckedList = view.findViewById<RecyclerView>(R.id.unchecked_list)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.unchecked_list)
                    )
                )
            val viewBinding = RecyclerItemBinding(view as ConstraintLayout, uncheckedList)
            NorViewHolder(viewBinding)
        }
    }

    /**
     * One entry per adapter row. The selected row and the normal row both carry a sub-category
     * list, but they bind to different layouts and click handlers.
     */
    sealed class AdapterModel {
        data class TitleItem(val newsTopCategory: NewsTopCategory) : AdapterModel()
        data class NorItem(val list: List<NewsCategory>) : AdapterModel()
        data class SelectItem(val list: List<NewsCategory>) : AdapterModel()
    }

    /**
     * The holders are inner classes, so each keeps a reference to this adapter.
     */
    inner class SelectViewHolder(val binding: RecyclerListBinding2) :
         RecyclerView.ViewHolder(binding.rootView)

    inner class TitleViewHolder(val binding: LabelRowBinding) :
         RecyclerView.ViewHolder(binding.root)

    inner class NorViewHolder(val binding: RecyclerItemBinding) :
         RecyclerView.ViewHolder(binding.root)

}
