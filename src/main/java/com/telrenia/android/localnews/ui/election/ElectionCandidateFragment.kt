/*
 * News list fragment driven by ElectionViewModel's candidate feed. onReady and onRefresh reset the
 * paging state and load, while loadData continues from the current state. onResumeExtra logs a
 * show event keyed by how the host activity was opened. initState observes the feed with an
 * observer that forwards each value to an ActionHandler3.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dao.ActionHandler3
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.base.NewsListFragment
import kotlin.jvm.internal.FunctionAdapter

class ElectionCandidateFragment : NewsListFragment() {

    private val viewModel by viewModels<ElectionViewModel>()

    /**
     * Any running feed job is cancelled, hasMore is set to true and the token is cleared before
     * loading; onRefresh repeats the same steps.
     */
    override fun onReady() {
        viewModel.candidateFeedJob?.cancel(null)
        viewModel.candidateFeedHasMore = true
        viewModel.candidateToken = ""
        viewModel.loadCandidateAndNews()
    }

    /**
     * Unlike onReady and onRefresh, this keeps the current token and job, so loading continues
     * from the current state.
     */
    override fun loadData() {
        viewModel.loadCandidateAndNews()
    }

    override fun onRefresh() {
        viewModel.candidateFeedJob?.cancel(null)
        viewModel.candidateFeedHasMore = true
        viewModel.candidateToken = ""
        viewModel.loadCandidateAndNews()
    }

    override fun onResumeExtra() {
        activity?.let {
            // A missing extra defaults to 0 and logs "icon", 5 logs "NewsDetail", and any other
            // value logs "Other".
            when (it.intent.getIntExtra("election_activity_from", 0)) {
                0 -> {
                    UpEventUtils.logEventWithPair("Election_Candidates_Show", "From", "icon")
                }

                5 -> {
                    UpEventUtils.logEventWithPair("Election_Candidates_Show", "From", "NewsDetail")
                }

                else -> {
                    UpEventUtils.logEventWithPair("Election_Candidates_Show", "From", "Other")
                }
            }
        }
    }

    override fun initState() {
        // The observer is tied to this fragment's own lifecycle, not to its view lifecycle.
        viewModel.candidateFeed.observe(this, CandidateObserver(ActionHandler3(fragment = this)))
    }

    /**
     * Equality is based on the wrapped handler, so two observers around equal handlers compare
     * equal, and hashCode stays consistent with that.
     */
    class CandidateObserver(val function: ActionHandler3) : Observer<Any?>,
        FunctionAdapter {

        override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        /**
         * Every feed value, including null, is passed unchanged to the handler.
         */
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }
}
