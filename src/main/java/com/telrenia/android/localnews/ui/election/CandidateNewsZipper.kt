/*
 * Unwraps the two responses zipped in CandidateNewsLoader into a pair of their data. The detail
 * comes first and the news page second, the order CandidateNewsCollector reads.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp

internal class CandidateNewsZipper {
    suspend operator fun invoke(
        candidateDetail: BaseResponse<CandidateDetailResp>,
        newsPage: BaseResponse<PageResponse<News>>
    ) = Pair(candidateDetail.data, newsPage.data)
}
