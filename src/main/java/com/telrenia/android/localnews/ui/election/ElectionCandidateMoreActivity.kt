/*
 * Shows a list of election candidates inside a nested scroll view. Setup starts a follow-state
 * load in the view model; each time the follow-state LiveData emits, the activity reloads the
 * candidates off the main thread and hands them to the summary holder on Main. The view model is
 * the only link between the two steps, so the list only appears once the follow state has been
 * published.
 */
package com.telrenia.android.localnews.ui.election

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import androidx.core.widget.NestedScrollView
import app.dao.DispatchFunction0Alt
import election.holder.ElectionCandidateSummaryHolder
import ui.binding.NestedScrollBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.CoroutineHandlers

class ElectionCandidateMoreActivity : BaseActivity<NestedScrollBinding>(){

    private val viewModel: ElectionViewModel by viewModels()

    /**
     * Built on first use, which is the first bind in loadCandidates; the cast throws
     * ClassCastException if the produced object is not an ElectionCandidateSummaryHolder.
     */
    private val candidateAdapter by lazy { DispatchFunction0Alt(this, 4).invoke() as ElectionCandidateSummaryHolder }

    val pagerAdapter by lazy { ElectionPagerStateAdapter(this, listOf()) }

    override fun createBinding(parent: ViewGroup?): NestedScrollBinding {
        return NestedScrollBinding(NestedScrollView(this))
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Election_More))
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Runs in the view model's scope, so the load is tied to the view model's lifetime rather
        // than the activity's; failures go to the shared exception handler.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineHandlers.exceptionHandler) {
            viewModel.loadFollowState()
        }
    }

    override fun initListeners() {
        viewModel.candidateFollowState.observe(this){
            // Each emission starts its own load on the Default dispatcher, and lifecycleScope
            // cancels it when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Default) { loadCandidates() }
        }
    }

    /** Loads the candidates and shows them. */
    suspend fun loadCandidates() {
        // Loading runs on the caller's dispatcher; only the bind below touches views, so it
        // switches to Main.
        val list = ElectionViewModel.CandidateStore.loadCandidates()
        withContext(Dispatchers.Main) {
            // A new ArrayList is passed, so the holder gets its own mutable copy of the loaded
            // list.
            candidateAdapter.bindCandidates(ArrayList(list))
        }
    }
}
