/*
 * Suspend callback that turns a head-to-head response into an election paragraph model and hands
 * it back through a shared object reference.
 */
package app.news.detail

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlin.jvm.internal.Ref

// Stores the head-to-head candidates of a response as the election paragraph model.
class ElectionH2hContinuation(
    private val result: Ref.ObjectRef<ParagraphModel.ElectionCandidateH2hModel>,
) : suspend (CandidateH2hResp) -> Unit {
    override suspend fun invoke(resp: CandidateH2hResp) {
        val list = resp.list
        // A null list leaves the reference unchanged, and a null title becomes an empty string.
        if (list != null) {
            val title = resp.title ?: ""
            val model = ParagraphModel.ElectionCandidateH2hModel(title, list)
            result.element = model
        }
    }
}
