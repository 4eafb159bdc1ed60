/*
 * Shows the news feed for a single election candidate whose id comes from the host activity's
 * intent. An id of 0, which is the default when the extra is missing, makes onReady, loadData and
 * onRefresh return without loading. onReady and onRefresh cancel the running candidate job and
 * reset paging first, while loadData continues from the current state.
 */
package com.telrenia.android.localnews.ui.election

import app.util5.UpEventUtils
import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment

class ElectionSingleCandidateFragment : NewsListFragment() {

    private var candidateId = 0

    private val viewModel by viewModels<ElectionViewModel>()

    override fun initViews() {
        activity?.let {
            candidateId = it.intent.getIntExtra("intent_election_candidate_id", 0)
        }
        super.initViews()
    }

    override fun onReady() {
        if (candidateId == 0) return
        val vm = viewModel
        vm.candidateDetailJob?.cancel(null)
        vm.singleCandidateFeedHasMore = true
        vm.singleCandidateToken = ""
        vm.loadCandidate(candidateId)
    }

    override fun loadData() {
        if (candidateId == 0) return
        viewModel.loadCandidate(candidateId)
    }

    override fun onRefresh() {
        if (candidateId == 0) return
        val vm = viewModel
        vm.candidateDetailJob?.cancel(null)
        vm.singleCandidateFeedHasMore = true
        vm.singleCandidateToken = ""
        vm.loadCandidate(candidateId)
    }

    /**
     * The event is logged only when CandidateStore finds the id, and the candidate's name is sent
     * as the "from" value; for id 0 or an unknown id nothing is logged.
     */
    override fun onResumeExtra() {
        ElectionViewModel.CandidateStore.findCandidateById(candidateId)?.let {
            UpEventUtils.logEventWithPair(
                "Election_CandidatesDetails_Show",
                "from",
                it.name
            )
        }
    }

    override fun initState() {
        // Each emission of the candidate feed is handed to updateFeed.
        viewModel.singleCandidateFeed.observe(this) {
            updateFeed(it)
        }
    }
}
