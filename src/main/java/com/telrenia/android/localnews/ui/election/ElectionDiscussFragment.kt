/*
 * Shows election discussion posts as a news list, with a floating add button built in code and
 * pinned to the bottom end of the list's root ConstraintLayout. ElectionPostViewModel does the
 * loading: onReady and onRefresh cancel any running load and reset paging before loading, while
 * loadData continues from the current state. On a network error the list and button are hidden and
 * a tip view is shown; its action retries through loadData, and showNewsList reverses this. Post
 * and block events from the shared event bus each trigger a full refresh.
 */
package com.telrenia.android.localnews.ui.election

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.tencent.mmkv.MMKV
import app.election.ActionTipView
import app.election.ElectionPostViewModel
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.Dispatchers
import ui.binding.ElectionDiscussEmptyBinding
import ui.binding.FragmentNewsListBinding

class ElectionDiscussFragment : NewsListFragment() {

    /**
     * Scoped to this fragment; holds the running load job and the hasMore and nextToken paging
     * state that onReady resets.
     */
    private val viewModel by viewModels<ElectionPostViewModel>()
    /**
     * Stays null if initViews finds no binding, so every later use goes through a safe call.
     */
    var addButton: FloatingActionButton? = null
    /**
     * Built on the first network error and then only shown or hidden, so at most one instance is
     * added to the layout.
     */
    private var emptyView: ActionTipView? = null

    override fun initViews() {
        val binding = binding as FragmentNewsListBinding?
        if (binding != null) {
            val conLayout: ConstraintLayout = binding.rootView
            val set = ConstraintSet()
            // Create Button
            val button = FloatingActionButton(requireContext())
            button.customSize = 54.dpToPx().toInt()
            button.setImageResource(R.drawable.icon_line_add)
            button.imageTintList = ColorStateList.valueOf(Color.WHITE)
            button.elevation = 8.dpToPx()
            button.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(button.context, color.c5))
            // ConstraintSet keys constraints by view id, so the button needs a unique id before it
            // is connected.
            button.id = View.generateViewId()
            conLayout.addView(button, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Cloning after addView lets the set include the new button; nothing takes effect
            // until applyTo below.
            set.clone(conLayout)
            // Places the button 30dp above the parent's bottom edge and 12dp in from its end edge.
            set.connect(button.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 30.dpToPx().toInt())
            set.connect(button.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 12.dpToPx().toInt())
            button.setDebouncedClickListener {
                UpEventUtils.instance.logSimpleEvent("Election_Discuss_Add")
                // Opens the post screen in its election mode (1).
                PostActivity.start(requireContext(), 1)
            }
            addButton = button
            set.applyTo(conLayout)
        }
        // The parent's setup runs only after the button exists in the layout.
        super.initViews()
    }

    override fun onReady() {
        // Restart loading from the first page
        viewModel.loadJob?.cancel(null)
        viewModel.hasMore = true
        viewModel.nextToken = ""
        viewModel.loadElectionPost(null)
    }

    /**
     * Unlike onReady, loadData keeps isRefresh and lastId as they are; a refresh starts again from the first page.
     */
    override fun loadData() {
        viewModel.loadElectionPost(null)
    }

    /**
     * Pull-to-refresh uses the same reset path as onReady.
     */
    override fun onRefresh() = onReady()

    override fun onResumeExtra() {
        UpEventUtils.instance.logSimpleEvent("Election_Discuss_Show")
    }

    override fun showNetworkError() {
        addButton?.isVisible = false
        loadingView?.isVisible = false
        // The first call creates and attaches the tip view; later calls only make it visible
        // again.
        if (emptyView == null) {
            val activity = requireActivity()
            emptyView = ActionTipView(activity).also {
                ElectionDiscussEmptyBinding.inflate(LayoutInflater.from(activity), it, true).apply {
                    it.contentBinding = this
                    // Any failure while reading or parsing the stored AuthModel gives null here,
                    // and the icon falls back to none.
                    val authModel: AuthModel? = try {
                        var json = ""
                        try {
                            val stored = MMKV.defaultMMKV()?.decodeString("key_auth_model")
                            if (stored != null) {
                                json = stored
                            }
                        } catch (e: Exception) {
                            // A failed MMKV read is ignored, and parsing goes ahead with json
                            // still at its initial value.
                            e.toString()
                        }
                        app.util.GsonProvider.getGson().fromJson(json, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    // The vote icon is shown only when electionFlag is exactly "US"; resource 0
                    // leaves the ImageView with no image.
                    emptyIcon.setImageResource(if (authModel?.electionFlag == "US") R.drawable.vote_notify else 0)
                }
                it.setActionView {
                    // Retry keeps the current paging state instead of starting again from the
                    // first page.
                    loadData()
                }
            }
            emptyView?.apply {
                (binding as FragmentNewsListBinding?)?.rootView?.let {
                    // The view is inserted at index 0 with full width and height, and bringToFront
                    // then raises it above its siblings. If the binding is null it is never
                    // attached.
                    it.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                bringToFront()
            }
        } else {
            emptyView?.isVisible = true
        }
        (binding as FragmentNewsListBinding?)?.newsList?.isVisible = false
    }

    override fun showNewsList() {
        // The parent's list display runs first; then the error state from showNetworkError is
        // undone.
        super.showNewsList()
        emptyView?.isVisible = false
        addButton?.isVisible = true
    }

    override fun initState() {
        // Every update hides the loading view and shows the posts; a null or empty list is passed
        // to onContentUpdate as true.
        viewModel.newsModels.observe(this) {
            updateFeed(it)
        }

        // Each subscription gets its own bus instance, and a null instance silently skips that
        // subscription.
        val postEventBus = SharedViewModels.createViewModel()
        if (postEventBus != null) {
            val name = PostElectionContentEvent::class.java.name
            // Events are matched by class name and delivered on the main thread from the CREATED
            // state onward. Null events are dropped here, while block events below refresh without
            // checking their payload.
            postEventBus.observeEvent(this, name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event ->
                event ?: return@observeEvent
                onRefresh()
            }
        }

        val blockEventBus = SharedViewModels.createViewModel()
        if (blockEventBus != null) {
            val name = BlockUserEvent::class.java.name
            blockEventBus.observeEvent(this, name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
                onRefresh()
            }
        }
    }
}
