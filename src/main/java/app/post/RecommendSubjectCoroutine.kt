/*
 * Gives the recommended subjects for the post feed and caches them in the view model's list. A
 * list that already has items is returned at once. Otherwise recommendedSubject is called through
 * FeatureManager.runWithRetry and any items returned are appended.
 */
package app.post

import app.chat.ClientHolder as ApiClient
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.SubjectResp
import kotlinx.coroutines.CoroutineScope
import app.analytics.FeatureManager

class RecommendSubjectCoroutine(private val viewModel: PostFeedViewModel) : suspend (CoroutineScope) -> List<SubjectResp> {

    override suspend fun invoke(scope: CoroutineScope): List<SubjectResp> {
        val subjectList = viewModel.subjectList
        if (subjectList.isNotEmpty()) {
            return subjectList
        }
        val ret = FeatureManager.runWithRetry(ApiClient) { service ->
            service.recommendedSubject()
        }
        // When there is no response or no list, nothing is appended and the empty list is
        // returned, so the next call tries the request again.
        ret.response?.data?.list?.let { subjectList.addAll(it) }
        return subjectList
    }
}
