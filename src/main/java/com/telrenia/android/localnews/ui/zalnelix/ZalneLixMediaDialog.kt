/*
 * Shows a dialog that lists the media for one news item and loads more pages as the user scrolls.
 * onCreate reads the news id from the arguments, and initViews sets up the list with inset
 * dividers and requests the first page from the view model. setupListeners wires the close button,
 * fetches the next page as the list nears its end, and passes each emitted media list to the
 * adapter. showDialog logs a show event before the dialog appears.
 */
package com.telrenia.android.localnews.ui.zalnelix

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.news.adapter.ZalneLixMediaAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.DialogHotEventMediaBinding
import app.view.decor.SectionDecoration
import kotlinx.coroutines.launch
import app.zalnelix.ZalneLixMediaViewModel
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.setDebouncedClickListener

class ZalneLixMediaDialog : BaseBindingDialogFragment<DialogHotEventMediaBinding>() {

    /**
     * Stays 0 until onCreate reads extra_news_id; getLong returns 0 when the argument is missing.
     */
    var newsId: Long = 0
    val viewModel by viewModels<ZalneLixMediaViewModel>()

    /**
     * Created once and shared: initViews attaches it to the list, and the collector in
     * setupListeners submits lists to it.
     */
    val adapter: ZalneLixMediaAdapter by lazy {
        ZalneLixMediaAdapter()
    }

    // Binds the dialog layout; fails if a required view is missing.
    override fun createBinding(): DialogHotEventMediaBinding {
        // Inflated with no parent; the cast below requires the layout's root to be a
        // ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.dialog_hot_event_media, null, false)
        var id = R.id.App_Score_Title
        // The title view is only checked for presence and is not kept in the binding.
        if ((ViewBindings.findChildViewById<TextView>(view, id)) != null) {
            id = R.id.action_close
            val actionClose = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (actionClose != null) {
                id = R.id.rv_media_list
                val rvMediaList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (rvMediaList != null) {
                    return DialogHotEventMediaBinding(view as ConstraintLayout, actionClose, rvMediaList)
                }
            }
        }
        // id holds the last id looked up, so the message names the view that was missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            newsId = it.getLong("extra_news_id")
        }
    }

    override fun initViews() {
        binding?.rvMediaList?.apply {
            layoutManager = LinearLayoutManager(this@ZalneLixMediaDialog.context)
            adapter = this@ZalneLixMediaDialog.adapter
            this@ZalneLixMediaDialog.context?.let {
                // Dividers are 1dp tall in color c3 and inset 16dp from both sides; they are added
                // only when the dialog has a context.
                val dividerHeight = dpToPx(1).toInt()
                val dividerColor = ContextCompat.getColor(it, UiR.color.c3)
                val decoration = SectionDecoration(it, dividerHeight, dividerColor)
                decoration.leftInset = dpToPx(16f).toInt()
                decoration.rightInset = dpToPx(16f).toInt()
                addItemDecoration(decoration)
            }
        }

        // The first fetch passes true; the scroll listener passes false for each later page.
        viewModel.fetchZalneLixMedia(newsId, true)
    }

    override fun setupListeners() {
        binding?.let {
            it.actionClose.setDebouncedClickListener {
                dismiss()
            }
            it.rvMediaList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val totalItemCount = layoutManager.itemCount
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        // Load the next page when the end of the list is near.
                        if (!viewModel.loading.value && viewModel.hasMore.value) {
                            // No fetch happens while one is loading or when hasMore is false,
                            // which stops repeated scroll callbacks from sending duplicate
                            // requests. For example, with 20 items and the last visible position
                            // at 15, 20 <= 15 + 5 holds and a page is fetched; at position 14 it
                            // is not.
                            if (totalItemCount <= lastVisibleItem + 5) {
                                viewModel.fetchZalneLixMedia(newsId, false)
                            }
                        }
                    }
                }
            })
        }

        // Collects for as long as the dialog's lifecycleScope lives, handing each emitted list to
        // submitList.
        lifecycleScope.launch {
            viewModel.media.collect {
                adapter.submitList(it)
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // The show event is logged before the base class displays the dialog.
        UpEventUtils.instance.logSimpleEvent("TrendingEvent_Media_Pop_Show")
        super.showDialog(fragmentManager)
    }
}
