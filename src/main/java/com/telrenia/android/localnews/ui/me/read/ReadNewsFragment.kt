/*
 * Shows the news the user has read in a swipe-refresh list, working in a mode read from the
 * fragment arguments: it either reloads or lets rows be selected for removal. The view model comes
 * from the activity, so its readNewsList is shared with the activity's other fragments. initViews
 * builds the adapter and starts the first load. setupListeners then observes that list twice: once
 * to switch between the empty view and the list, and once to hand the records to a row handler.
 * Selection is a flag on each SmallNews.Item in the adapter's current list, and the selection
 * methods read or reset it in place.
 */
package com.telrenia.android.localnews.ui.me.read

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.dao.HistoryTodayHelper
import app.ui.dispatch.SwitchActionHandler
import app.news.db.NewsRepository
import ui.binding.RefreshFeedBinding
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus as EventBusCenter
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.adapter.NewsClickHandler
import app.news.handlers.NewsItemHandler
import app.news.ui.NewsListAdapter
import app.news.ui.ReadMode
import app.news.ui.ReadMode.NORMAL_MODE
import app.news.ui.ReadMode.SINGLE_MODE
import app.util5.dpToPx
import app.readnews.ReadNewsViewModel
import app.widget2.EmptyStateView

class ReadNewsFragment : BaseBindingFragment<RefreshFeedBinding>() {

    /**
     * Scoped to the activity's ViewModelStore and built with the activity's default factory, so
     * this instance outlives the fragment's own view.
     */
    val viewModel: ReadNewsViewModel by createViewModelLazy(
        ReadNewsViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    var adapter: NewsListAdapter? = null

    var readMode: ReadMode = NORMAL_MODE
    var emptyView: EmptyStateView? = null

    /**
     * Emptied on every mode change; getSelectedNewsIds builds its result from the row flags, not
     * from this list.
     */
    val selectedIds = arrayListOf<Long>()

    /**
     * Inflates with no parent and requires both children. id always holds the view that was last
     * looked up, so the exception names the missing view; a layout without swipe_refresh reports
     * that resource name.
     */
    override fun createBinding(): RefreshFeedBinding {
        val view = layoutInflater.inflate(R.layout.fragment_read_news, null, false)
        var id = R.id.rl_read
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.swipe_refresh
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
            if (refreshLayout != null) {
                return RefreshFeedBinding(view as ConstraintLayout, recyclerView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // A missing bundle or key falls back to NORMAL_MODE, but a string that matches no ReadMode
        // constant makes valueOf throw IllegalArgumentException.
        readMode = ReadMode.valueOf(arguments?.getString("arg_mode", "NORMAL_MODE") ?: "NORMAL_MODE")
        binding?.run {
            refreshLayout.isEnabled = readMode == NORMAL_MODE
            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    com.telrenia.android.localnews.ui.R.color.c5
                )
            )
            // The spinner shows before the first load starts in the last line of this method.
            refreshLayout.isRefreshing = true
            adapter = NewsListAdapter(
                requireActivity(),
                NewsClickHandler(this@ReadNewsFragment, 1),
                NewsItemHandler(this@ReadNewsFragment, 2),
            )
            // The mode is set on the adapter before it is attached, so the first bind already uses
            // it.
            adapter!!.readMode = readMode
            adapter!!.notifyDataSetChanged()
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                SectionDecoration(
                    requireContext(),
                    dpToPx(0.5f).toInt(),
                    ContextCompat.getColor(
                        requireContext(),
                        com.telrenia.android.localnews.ui.R.color.c4
                    )
                ).apply {
                    leftInset = dpToPx(16f).toInt()
                    rightInset = dpToPx(16f).toInt()
                }
            )
        }
        viewModel.getReadNewList(readMode)
    }

    override fun setupListeners() {
        // Reloads with the fragment's current readMode whenever a BlockUserEvent arrives.
        val onBlockUser: (BlockUserEvent) -> Unit = {
            viewModel.getReadNewList(readMode)
        }
        EventBusProvider.createViewModel()?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onBlockUser
        )
        // Only toggles visibility. A null or empty list shows the empty view, which is created on
        // first need; any rows hide it and show the recycler view again.
        lifecycleScope.launch {
            viewModel.readNewsList.observe(this@ReadNewsFragment) {
                if (it.isNullOrEmpty()) {
                    updateEmptyView()
                } else {
                    emptyView?.visibility = View.GONE
                    binding?.recyclerView?.visibility = View.VISIBLE
                }
            }
        }
        lifecycleScope.launch {
            viewModel.readNewsList.observe(this@ReadNewsFragment, { it ->
                // Wraps each read record as a row, submits them and clears the refresh spinner on
                // every emission, including an empty or null list.
                SwitchActionHandler(this@ReadNewsFragment, 13).invoke(it)
            })
        }
        // Always reloads in NORMAL_MODE. Refresh is enabled only when the mode is NORMAL_MODE,
        // because initViews and updateReadMode both set isEnabled that way.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.getReadNewList(ReadMode.NORMAL_MODE)
        }
    }

    companion object {
        fun updateEmptyView(fragment: ReadNewsFragment) = fragment.updateEmptyView()

        @JvmName("applyEmptyView")
        private fun ReadNewsFragment.updateEmptyView() {
            // The empty view is built and attached once per fragment; later calls only change
            // visibility. In SINGLE_MODE the view is raised by a quarter of the screen height, so
            // a 2000 px tall screen gives marginTop -500.
            if (emptyView == null) {
                emptyView = EmptyStateView(requireContext())
                if (readMode == NORMAL_MODE) {
                    emptyView!!.showAction(
                        R.string.App_Read_Empty_Action,
                        R.drawable.icon_line_add,
                        R.drawable.no_news
                    ) {

                    }
                } else {
                    emptyView!!.showContent(
                        R.string.App_NoData,
                        R.drawable.no_news,
                        0
                    )
                    if (readMode == SINGLE_MODE) {
                        emptyView?.marginTop =
                            -HistoryTodayHelper.displayMetrics.heightPixels / 4
                    }
                }
                emptyView?.attachTo(binding?.root)
            }
            emptyView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        }
    }

    fun getSelectedNewsIds(): ArrayList<Long> {
        return arrayListOf<Long>().apply {
            adapter?.run {
                // Takes only Item rows whose flag is set, in list order; map is used just for its
                // side effect. With no adapter, the result is empty.
                currentList.toMutableList().filterIsInstance<SmallNews.Item>().map {
                    if (it.select) {
                        add(it.news.newsId)
                    }
                }
            }
        }
    }


    /** The rows now shown, selected or not. */
    fun getDataList(): List<SmallNews> = adapter?.currentList ?: emptyList()

    /** Marks every news row as selected. */
    fun selectAllNews() {
        // The flags change inside the existing items, so the list itself is unchanged and a full
        // notifyDataSetChanged is needed for the rows to redraw.
        adapter?.run {
            currentList.filterIsInstance<SmallNews.Item>().forEach { it.select = true }
            notifyDataSetChanged()
        }
    }

    /** Deletes the read records of these news ids, then reloads the list. */
    fun removeNews(ids: List<Long>) {
        // The delete runs on the IO dispatcher, and the reload is requested from the same
        // coroutine only after the delete call returns. The ids are copied into a new ArrayList
        // first.
        lifecycleScope.launch(Dispatchers.IO) {
            NewsRepository.instance.db.readNewsDao().deleteByNewsIds(ArrayList(ids))
            viewModel.getReadNewList(readMode)
        }
    }

    /**
     * Clears every selection flag and selectedIds, allows pull-to-refresh only for NORMAL_MODE,
     * and redraws every row in the new mode. The fragment's own readMode field stays as read from
     * the arguments, so removeNews and block-user reloads keep using it.
     */
    fun updateReadMode(readModeEnum: ReadMode) {
        selectedIds.clear()
        adapter?.run {
            currentList.toMutableList().map {
                if (it is SmallNews.Item) {
                    it.select = false
                }
            }
        }
        binding?.refreshLayout?.isEnabled = readModeEnum == NORMAL_MODE
        adapter?.readMode = readModeEnum
        adapter?.notifyDataSetChanged()
    }
}
