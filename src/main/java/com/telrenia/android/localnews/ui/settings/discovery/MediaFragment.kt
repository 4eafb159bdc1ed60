/*
 * Shows a list of news media for one category and keeps it current when follows change. The
 * category id comes in through the fragment arguments and is passed to the view model while the
 * views are set up. A follow event on the shared event bus resets the view model. Each list that
 * showData receives replaces the adapter's contents. Rows are split by an inset divider that is
 * drawn under every position.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import app.news.adapter.DiscoveryMediaAdapter as MediaAdapter
import app.viewmodel.SharedViewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionHandler
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.base.BaseListFragment
import app.view.decor.SectionDecoration
import app.home.FollowViewModel
import kotlinx.coroutines.Dispatchers
import app.loadmore.PagingViewModel
import app.discovery.MediaViewModel
import app.news.search.ViewEventHandler
import app.util5.dpToPx

class MediaFragment : BaseListFragment<NewsMediaV2, MediaAdapter, MediaViewModel>() {

    val followViewModel: FollowViewModel by activityViewModels()

    override fun initViews() {
        super.initViews()
        // A missing arguments bundle gives 0, and Bundle.getInt also returns 0 when the key is
        // absent, so 0 means no category was passed.
        val categoryId: Int = arguments?.getInt("arg_category") ?: 0
        // Nothing is stored if the view model is null at this point.
        viewModel?.topCategoryId = categoryId
    }

    override fun setupListeners() {
        super.setupListeners()
        // Reload the list whenever a follow event is posted while this fragment is at least CREATED
        val eventBus = SharedViewModels.getEventBus()
        eventBus?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // The event's payload is ignored; any follow event leads to the same reset.
            viewModel?.reset()
        }
    }

    override fun getListBackgroundColor(): Int {
        return R.color.c1
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val context = requireContext()
        // Divider colour is c3, resolved to a colour int here rather than passed as a resource id.
        val divider = SectionDecoration(
            context,
            1,
            ContextCompat.getColor(requireContext(), R.color.c3)
        )
        // toInt truncates, so a fractional pixel result from dpToPx is rounded down.
        divider.leftInset = 16f.dpToPx().toInt()
        // DividerFilter accepts every position, so no row is skipped.
        divider.filter = DividerFilter()
        return divider
    }

    override fun createAdapter(): MediaAdapter {
        return MediaAdapter(
            ActionHandler(this, 2),
            ViewEventHandler(this, 2)
        )
    }

    override fun createViewModel(): MediaViewModel {
        return ViewModelProvider(this)[MediaViewModel::class.java]
    }

    /**
     * The adapter list is cleared and refilled, so models must be the whole current list, not one
     * page; an empty list empties the adapter, and a null adapter means nothing happens.
     */
    override fun showData(models: List<NewsMediaV2>) {
        adapter?.run {
            mediaList.clear()
            mediaList.addAll(models)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns true for any position, so the decoration draws after every item.
     */
    class DividerFilter : SectionDecoration.ItemFilter {
        override fun accepts(position: Int): Boolean {
            return true
        }
    }
}
