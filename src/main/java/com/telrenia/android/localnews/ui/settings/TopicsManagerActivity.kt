/*
 * Shows a list of topics laid out in wrapping rows. createBinding confirms that both the
 * description text and the list exist but keeps only the list in the binding. initViews sets a
 * Flexbox layout manager and starts LoadTopicsJob on the IO dispatcher in the view model's scope.
 * initListeners sets the toolbar title, hides the right menu action, and hands each emitted topics
 * value to a LambdaHandler.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import app.news.adapter.OperableTagAdapter
import app.loadmore.BaseActivity
import ui.binding.ConstraintRecyclerBinding
import app.ui.callbacks2.LambdaHandler
import app.ui.callbacks2.TopicsManagerViewModel
import app.ui.callbacks2.LoadTopicsJob
import app.util5.AppScopes
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicsManagerActivity : BaseActivity<ConstraintRecyclerBinding>() {

    /** Maps a click type's ordinal to its branch in the tag click handler; a tag click is 1. */
    object SwitchMapHolder {
        /**
         * Indexed by ClickEventType ordinal and sized to the number of entries. Every entry other
         * than DETAIL_CLICK_TAG stays 0.
         */
        @JvmField
        val switchMapClickEventType = IntArray(app.loadmore.ClickEventType.entries.size).also {
            it[app.loadmore.ClickEventType.DETAIL_CLICK_TAG.ordinal] = 1
        }
    }

    private val viewModel: TopicsManagerViewModel by viewModels()
    var topicsAdapter: OperableTagAdapter? = null

    override fun createBinding(parent: ViewGroup?): ConstraintRecyclerBinding {
        val view = layoutInflater.inflate(R.layout.activity_topics_manager, parent, false)
        var missingId = R.id.desc
        // The desc view is only checked for presence and is not passed into the binding.
        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
            missingId = R.id.topics_list
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (recyclerView != null) {
                return ConstraintRecyclerBinding(view as ConstraintLayout, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // FlexDirection.ROW places items left to right and wraps them onto new lines.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
        // Launched in viewModelScope, so the load survives activity recreation and is cancelled
        // when the view model is cleared. Dispatchers.IO keeps it off the main thread, and
        // AppScopes.handler is added to the coroutine context.
        viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            LoadTopicsJob(viewModel).run()
        }
    }

    override fun initListeners() {
        setToolbarTitle(getString(R.string.App_Preference_Classification))
        mToolbarBinding.actionRightMainMenu.isVisible = false

        // Each emitted topics value is passed to a LambdaHandler built with this activity and 3.
        viewModel.topics.observe(this) { LambdaHandler(this, 3)(it) }
    }
}
