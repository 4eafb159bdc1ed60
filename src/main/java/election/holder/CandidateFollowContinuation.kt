/*
 * Toggles a candidate's follow state from the row's follow button. The current isFollow value
 * picks either the unfollow or the follow request. When the row came from the summary, a click
 * event is logged first. The request is then passed to FeatureManager. Only on success is the
 * local flag flipped, saved to the candidate store, broadcast on the shared event bus and redrawn
 * on the main thread. The candidate object is changed in place.
 */
package election.holder

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.network.createRequestFlow
import app.util5.UpEventUtils
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.SharedViewModels
import app.viewmodel.EventBus

class CandidateFollowContinuation(
    private val holder: ElectionCandidateViewHolder,
    private val candidate: ElectionCandidate
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val candidate = candidate
        // isFollow() == 1 means followed, so that branch builds the unfollow request. Any other
        // value builds the follow request.
        val call = if (candidate.isFollow() == 1) {
            // UnFollow
            when (holder.from) {
                CandidateSource.FromSummary -> {
                    UpEventUtils.instance.logEventWithParams(
                        "Election_UnFollow_Who_Click",
                        "from",
                        "Candidates",
                        "who",
                        candidate.name
                    )
                }
                else -> {}
            }
            // Both branches send the candidate id under the key people_id; only the endpoint
            // differs.
            ClientHolder.instance.createRequestFlow { it.usCandidateUnFollow(hashMapOf("people_id" to candidate.id)) }
        } else {
            // Follow
            when (holder.from) {
                CandidateSource.FromSummary -> {
                    UpEventUtils.instance.logEventWithParams(
                        "Election_Follow_Who_Click",
                        "from",
                        "Candidates",
                        "who",
                        candidate.name
                    )
                }
                else -> {}
            }
            ClientHolder.instance.createRequestFlow { it.usCandidateFollow(hashMapOf("people_id" to candidate.id)) }
        }

        FeatureManager.requestWithDefaults(
            ClientHolder.instance,
            call,
            onSuccess = { _: Any ->
                toggleCandidateFollow(holder, candidate)
            }
        )
    }

    /**
     * Flips the flag from its current value, not from which request ran. For example, 1 becomes 0
     * after an unfollow succeeds. The event carries the id and source so listeners can tell which
     * row started the change.
     */
    private suspend fun toggleCandidateFollow(holder: ElectionCandidateViewHolder, candidate: ElectionCandidate) {
        val followed = candidate.isFollow() == 1
        candidate.setFollow(if (followed) 0 else 1)
        ElectionViewModel.CandidateStore.saveFollowState(candidate)

        val event = CandidateFollowUpdateEvent(
            candidate.id,
            holder.from
        )
        // If createViewModel returns null, no event is posted, but the store and the row are still
        // updated.
        val eventBus = SharedViewModels.createViewModel()
        eventBus?.post(false, CandidateFollowUpdateEvent::class.java.name, event)

        // updateFollowState touches views, so it is switched onto the main dispatcher.
        withContext(Dispatchers.Main) {
            holder.updateFollowState(candidate)
        }
    }
}
