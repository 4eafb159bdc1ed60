/*
 * Toggles a candidate's follow state on the server from the detail page. The current isFollow
 * value picks both the analytics event and the request, follow or unfollow. Inside the block given
 * to requestWithDefaults, the local flag is flipped, saved to CandidateStore, announced to other
 * screens and drawn on the holder, in that order.
 */
package election.holder

import app.util5.UpEventUtils
import app.chat.ClientHolder
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import app.network.createRequestFlow
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics.FeatureManager

/**
 * Follows or unfollows a candidate from the candidate detail page,
 * then announces the change and refreshes the holder on the main thread.
 */
class CandidateFollowAction(
    private val candidate: ElectionCandidate,
    private val holder: CandidateDetailViewHolder
) {
    /**
     * An extension on CoroutineScope, so it can only be called from inside a coroutine; the choice
     * of request is fixed by the flag read at the moment of the call.
     */
    suspend fun CoroutineScope.invoke() {
        // Only a value of 1 counts as followed; any other value, such as 0, sends a follow
        // request.
        val request = if (candidate.isFollow() == 1) {
            UpEventUtils.logEventWithParams(
                "Election_UnFollow_Who_Click",
                "from",
                "CandidatesDetails",
                "who",
                candidate.name
            )
            ClientHolder.instance.createRequestFlow { it.usCandidateUnFollow(hashMapOf("people_id" to candidate.id)) }
        } else {
            UpEventUtils.logEventWithParams(
                "Election_Follow_Who_Click",
                "from",
                "CandidatesDetails",
                "who",
                candidate.name
            )
            ClientHolder.instance.createRequestFlow { it.usCandidateFollow(hashMapOf("people_id" to candidate.id)) }
        }
        FeatureManager.requestWithDefaults<Any?>(ClientHolder.instance, request) {
            // Flips 1 to 0 and any other value to 1, so a flag of 2 would become 1.
            candidate.setFollow(if (candidate.isFollow() == 1) 0 else 1)
            ElectionViewModel.CandidateStore.saveFollowState(candidate)

            // Tagging the event FromSingleDetail makes the detail rows' own listeners skip it,
            // which is why the holder is updated directly below.
            val event = CandidateFollowUpdateEvent(candidate.id, CandidateSource.FromSingleDetail)
            SharedViewModels.createViewModel()
                ?.postEvent(false, CandidateFollowUpdateEvent::class.java.name, event)

            // View changes must run on the main thread.
            withContext(Dispatchers.Main) {
                holder.updateFollowState(candidate)
            }
        }
    }
}
