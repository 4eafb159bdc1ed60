/*
 * Opens the detail screen for a tapped election candidate. It runs as a suspend block that
 * onClickNext launches. If the holder's source is FromSummary, it first logs a click event with
 * the candidate's name; other sources skip the log. It then starts the detail activity with the
 * candidate id.
 */
package election.holder

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import kotlinx.coroutines.CoroutineScope
import app.util5.UpEventUtils

class CandidateClickContinuation(
    private val holder: ElectionCandidateViewHolder,
    private val candidate: ElectionCandidate
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val candidate = candidate
        when (holder.from) {
            CandidateSource.FromSummary -> {
                UpEventUtils.instance.logEventWithParams(
                    "Election_Candidates_Who_Click",
                    "from",
                    "Candidates",
                    "who",
                    candidate.name
                )
            }

            else -> {}
        }

        // 跳转候选人详情页
        val candidateId = candidate.id
        // The cast relies on onClickNext having checked that the context is a FragmentActivity.
        ElectionCandidateActivity.Launcher.launch(holder.binding.root.context as FragmentActivity, candidateId)
    }
}
