/*
 * Loads a candidate's detail and news page as two request flows and pairs them. Each flow gets its
 * own fallback, CandidateNewsZipper unwraps the two responses, and CandidateNewsCollector writes
 * the pair into the view model. Later pages go through CandidateNewsPageConsumer instead.
 */
package com.telrenia.android.localnews.ui.election

import app.election.PeopleIdMapInvoker
import app.election.PeopleIdTokenRequestInvoker
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.election.ElectionCandidate
import app.network.createRequestFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp

internal class CandidateNewsLoader(
    private val position: Int,
    private val candidate: ElectionCandidate,
    private val viewModel: ElectionViewModel
) {
    suspend operator fun invoke() {
        val detailErrorHandler = CandidateDetailErrorHandler()
        // The catch emits a fallback response on failure, so this side still yields a value and
        // the zip is not ended by a single failed request.
        val actionFlow = ClientHolder.instance.createRequestFlow(
            PeopleIdMapInvoker(position)
        ).catch { e -> detailErrorHandler(this, e) }
        val newsErrorHandler = CandidateNewsErrorHandler(viewModel)
        // On failure the fallback page carries viewModel.singleCandidateToken as its token.
        val newsFlow = ClientHolder.instance.createRequestFlow(
            PeopleIdTokenRequestInvoker(position)
        ).catch { e -> newsErrorHandler(this, e) }
        val zipper = CandidateNewsZipper()
        // zip pairs items in order and stops when either flow ends. The casts assume each request
        // flow emits the response type named here.
        actionFlow.zip(
            newsFlow
        ) { detail, page ->
            @Suppress("UNCHECKED_CAST")
            zipper(detail as BaseResponse<CandidateDetailResp>, page as BaseResponse<PageResponse<News>>)
        }
            .collect(CandidateNewsCollector(viewModel, candidate))
    }
}
