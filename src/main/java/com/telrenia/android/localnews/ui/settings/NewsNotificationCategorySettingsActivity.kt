/*
 * Shows a screen where the user turns push notifications on or off for each news category, with
 * categories grouped under top categories whose rows expand and collapse. Both lists are read from
 * the local repository on an IO thread and grouped into categoryMap, and every category marked
 * closed seeds both closedIds and initialIds. saveSelections flattens categoryMap and
 * expandingTopIds into rows for CategoryAdapter on the main thread. The view holders read and
 * change closedIds directly and then redraw the whole list. On stop, if closedIds no longer equals
 * its loaded snapshot, the closed and open ids are sent through setPushByCategory in a coroutine
 * not tied to the activity.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.CategorySettingBinding
import ui.binding.FrameSectionListBinding
import ui.binding.SettingsSwitchBinding
import app.view.decor.SectionDecoration
import api.ErrorFilter
import api.RequestOptions as ErrorPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.ClientHolder
import app.repository.MmkvNewsRepository as NewsLocalRepository
import app.network.createRequestFlow as buildRequestFlow
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.setOnSingleClickListener
import java.util.concurrent.CancellationException
import app.ui.callbacks2.CategoryLoader
import app.ui.callbacks2.NotificationCategoryClickListener
import app.ui.callbacks2.PushCategoryLoader
import app.ui.callbacks2.notificationCategoryLoadData
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import kotlinx.coroutines.coroutineScope

class NewsNotificationCategorySettingsActivity : BaseActivity<FrameSectionListBinding>() {
    internal val tracker = NewsLocalRepository()
    /**
     * Keeps top categories in the order loadTopCategoryList returned them, so rows appear in that
     * order; each value holds the categories whose categoryTopId equals the key's.
     */
    internal val categoryMap = linkedMapOf<NewsTopCategory, ArrayList<NewsCategory>>()
    /**
     * Ids the user has switched off, and the only source for every switch state in both row types;
     * being a set, adding an id twice has no effect.
     */
    val closedIds = linkedSetOf<Int>()

    // Closed ids as loaded, compared on stop to see whether anything changed
    val initialIds = linkedSetOf<Int>()

    override fun onStop() {
        super.onStop()
        // Set equality ignores order, so turning a category off and back on sends nothing: loaded
        // {3, 7}, user opens 7 then closes it again, and the sets are equal.
        if (initialIds != closedIds) {
            val params = HashMap<String, Any>()
            val ids = categoryMap.flatMap { (_, categories) ->
                categories.map { it.id }
            }
            // Every loaded id not closed is open, e.g. ids [1, 2, 3] with closed {2} give open ids
            // [1, 3].
            val openIds = ids.filter { !closedIds.contains(it) }
            params["close_ids"] = closedIds
            params["open_ids"] = openIds
            // A new scope rather than lifecycleScope, so the request is not cancelled as the
            // activity stops or is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                ClientHolder.collectResult<Any>(
                    ClientHolder.buildRequestFlow { it.setPushByCategory(params) },
                    ErrorPolicy(true, object : ErrorFilter {
                        override fun filter(e: Throwable): Boolean = e is CancellationException
                    }),
                    {},
                    {}
                )
            }
        }
    }

    /**
     * One list row, either a group header or a single category; being sealed lets
     * getItemViewType's when cover both without an else.
     */
    sealed class AdapterModel {
        data class TopCategoryItem(val newsTopCategory: NewsTopCategory) : AdapterModel()
        data class NewsCategoryItem(val newsCategory: NewsCategory) : AdapterModel()
    }

    override fun createBinding(group: ViewGroup?): FrameSectionListBinding =
        FrameSectionListBinding.inflate(layoutInflater, group, false)

    override fun initViews() {
        UpEventUtils.logSimpleEvent("NotificaionSetting_Interest_Show")
        setToolbarTitle(getString(R.string.App_Interest1))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Draws a 1dp divider in colour c3, inset 38dp from the left edge.
        binding.list.addItemDecoration(
            SectionDecoration(this, 1.dpToPx().toInt(), ContextCompat.getColor(this, UiR.color.c3)).also {
                it.leftInset = 38f.dpToPx().toInt()
            }
        )
        binding.list.adapter = lazyAdapter
    }

    /**
     * Fills categoryMap and the two id sets off the main thread, then builds the rows; since
     * expandingTopIds starts empty, only header rows show at first.
     */
    override fun initListeners() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val categories = tracker.loadCategoryList(false)
                tracker.loadTopCategoryList(false).forEach { topCategory ->
                    val belongs = ArrayList(
                        categories.filter { category -> topCategory.categoryTopId == category.categoryTopId }
                    )
                    belongs.forEach {
                        // Only the value 1 counts as closed; adding the id to both sets keeps them
                        // equal until the user changes something.
                        if (it.isClosed == 1) {
                            closedIds.add(it.id)
                            initialIds.add(it.id)
                        }
                    }
                    categoryMap[topCategory] = belongs
                }
            }
            saveSelections()
        }
    }

    internal val lazyAdapter by lazy { CategoryAdapter() }

    /** Loading dialog and the no-network hint (retry reloads), both made on first use. */
    internal val lazyBinding: Lazy<LoadingDialogFragment> = lazy { LoadingDialogFragment() }
    /**
     * Attached to the root view once, on first access; its retry click is handled by
     * NotificationCategoryClickListener.
     */
    internal val lazyHelper: Lazy<NoNetworkView> = lazy {
        NoNetworkView(this).also {
            it.attachTo(binding.root)
            it.setOnRetryClick(NotificationCategoryClickListener(it, this))
        }
    }

    /** Loads the closed push ids and the categories together, then shows the list or the hint. */
    suspend fun loadData() = coroutineScope { notificationCategoryLoadData(this@NewsNotificationCategorySettingsActivity) }

    suspend fun fetchPushCategories(activity: NewsNotificationCategorySettingsActivity): Boolean = PushCategoryLoader(activity).load()

    suspend fun fetchCategories(activity: NewsNotificationCategorySettingsActivity): Boolean = CategoryLoader(activity).load()

    /**
     * Reveals the section and rebuilds the rows from the current categoryMap.
     */
    fun showList() {
        binding.section.visibility = View.VISIBLE
        lifecycleScope.launch { saveSelections() }
    }
    /**
     * Top ids whose child categories are shown, changed by tapping a header row.
     */
    internal val expandingTopIds = arrayListOf<Int>()

    /**
     * Matches on the key's categoryTopId, so an unknown id gives an empty list and several tops
     * sharing an id have their children joined.
     */
    fun getCategoriesByTopId(topId: Int): List<NewsCategory> =
        categoryMap.filterKeys { it.categoryTopId == topId }.flatMap { it.value }

    // Builds the rows off the main thread, then shows them on the main thread
    private suspend fun saveSelections(): Boolean {
        val models = ArrayList<AdapterModel>()
        // Copies the expanded ids before leaving the main thread, so the IO loop reads a fixed
        // set.
        val expandedIds = expandingTopIds.toSet()
        withContext(Dispatchers.IO) {
            // E.g. tops A (id 1) and B (id 2) with expanded {2} and B holding c5 and c6 give rows
            // [A, B, c5, c6].
            categoryMap.forEach { (top, categories) ->
                models.add(AdapterModel.TopCategoryItem(top))
                if (expandedIds.contains(top.categoryTopId)) {
                    models.addAll(categories.map { AdapterModel.NewsCategoryItem(it) })
                }
            }
        }
        // The row list is swapped and redrawn in full on the main thread, since rows may have been
        // added or removed anywhere.
        withContext(Dispatchers.Main) {
            lazyAdapter.items.clear()
            lazyAdapter.items.addAll(models)
            lazyAdapter.notifyDataSetChanged()
        }
        // Always returns true.
        return true
    }

    inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = arrayListOf<AdapterModel>()
        override fun getItemCount(): Int = items.size

        /**
         * Layout ids double as view types, which onCreateViewHolder maps back to a holder.
         */
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is AdapterModel.NewsCategoryItem -> R.layout.item_category_setting_nor_holder
            is AdapterModel.TopCategoryItem -> R.layout.item_category_setting_top_holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TopCategoryViewHolder) {
                holder.bind(items[position] as AdapterModel.TopCategoryItem)
            } else if (holder is NewsCategoryViewHolder) {
                holder.bind(items[position] as AdapterModel.NewsCategoryItem)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder =
            when (viewType) {
                R.layout.item_category_setting_top_holder -> TopCategoryViewHolder(
                    SettingsSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                R.layout.item_category_setting_nor_holder -> NewsCategoryViewHolder(
                    CategorySettingBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
                else -> NewsCategoryViewHolder(
                    CategorySettingBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
    }

    inner class TopCategoryViewHolder(
        val binding: SettingsSwitchBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        lateinit var topCategory: NewsTopCategory

        init {
            // Tapping the header row expands or collapses its group; the subtitle tap below
            // changes switches instead.
            binding.root.setOnClickListener {
                toggleCategory(topCategory)
            }
            binding.subtitleText.setOnSingleClickListener {
                // Closes the whole group when it is fully open, opens it otherwise
                val ids = getCategoriesByTopId(topCategory.categoryTopId).map { it.id }
                // A checked switch means no child is closed. E.g. children {4, 5} with closed {5}
                // show unchecked, so a tap removes both and the whole group is open.
                if (binding.switchControl.isChecked) {
                    closedIds.addAll(ids)
                } else {
                    closedIds.removeAll(ids.toSet())
                }
                // Redraws every row so child switches and this header switch agree with closedIds.
                lazyAdapter.notifyDataSetChanged()
            }
        }

        fun bind(topHolderBinding: AdapterModel.TopCategoryItem) {
            val category = topHolderBinding.newsTopCategory
            topCategory = category
            with(binding) {
                titleText.text = category.name
                icon.setImageResource(
                    if (expandingTopIds.contains(category.categoryTopId))
                        R.drawable.icon_line_arrow_lower_small
                    else UiR.drawable.icon_line_arrow_right_small
                )
                // On only when no child of this group is closed; a group with no children shows
                // on, since none is true for an empty set.
                switchControl.isChecked = getCategoriesByTopId(category.categoryTopId).map { it.id }
                    .toSet().none { closedIds.contains(it) }
            }
        }

        /**
         * Flips the group's membership in expandingTopIds, then rebuilds the rows so its children
         * appear or disappear.
         */
        private fun toggleCategory(topCategory: NewsTopCategory) {
            lifecycleScope.launch {
                val contains = expandingTopIds.contains(topCategory.categoryTopId)
                if (contains) {
                    expandingTopIds.remove(topCategory.categoryTopId)
                } else {
                    expandingTopIds.add(topCategory.categoryTopId)
                }
                saveSelections()
            }
        }
    }

    inner class NewsCategoryViewHolder(
        val binding: CategorySettingBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind; the click listener acts on whichever category this recycled holder was last
         * bound to.
         */
        lateinit var newsCategory: NewsCategory

        init {
            // Flips this category's id in closedIds; the full redraw also updates the header
            // switch of its group.
            binding.checkText.setOnSingleClickListener {
                val category = newsCategory
                if (closedIds.contains(category.id)) {
                    closedIds.remove(category.id)
                } else {
                    closedIds.add(category.id)
                }
                lazyAdapter.notifyDataSetChanged()
            }
        }

        fun bind(newsCategoryItem: AdapterModel.NewsCategoryItem) {
            val category = newsCategoryItem.newsCategory
            newsCategory = category
            with(binding) {
                titleText.text = category.name
                // A switch that is on means notifications for this category are open.
                toggleSwitch.isChecked = !closedIds.contains(category.id)
            }
        }
    }

    companion object {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val DEFAULT_INDEX = 0
        const val INITIAL_VALUE = 0
    }
}
