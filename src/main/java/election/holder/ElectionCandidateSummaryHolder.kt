/*
 * Binds a summary card that splits candidates into three lists, republic, democrat and neutral.
 * Each list has its own RecyclerView with a FlexboxLayoutManager in row direction and an
 * ElectionCandidateAdapter that receives the holder's click callback. The constructor subscribes
 * to CandidateFollowUpdateEvent through the shared view model and passes each event's id to
 * updateFollow on every adapter that is present. bindCandidates sets up each list's layout,
 * spacing and adapter on first use; later binds only replace the data.
 */
package election.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.adapter.ElectionCandidateAdapter
import app.util5.dpToPx
import app.viewmodel.SharedViewModels
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import ui.binding.ItemElectionCandidateSummaryBinding
import kotlinx.coroutines.Dispatchers

class ElectionCandidateSummaryHolder(
    val binding: ItemElectionCandidateSummaryBinding,
    private val onClickLister: (View, Any, ClickEventType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // With any context other than a FragmentActivity, no observer is registered, and the lists
        // change only through bindCandidates.
        if (binding.root.context is FragmentActivity) {
            val activity = binding.root.context as FragmentActivity
            // Keep the candidate lists in sync with follow changes made elsewhere
            SharedViewModels.createViewModel()?.observeEvent(
                activity,
                CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: CandidateFollowUpdateEvent ->
                binding.democrat.adapter?.run {
                    // The adapter may still be null if bindCandidates has not run yet, and the
                    // safe call then skips it. The same id is sent to all three lists, whatever
                    // side the candidate belongs to.
                    if (this is ElectionCandidateAdapter) {
                        this.updateFollow(event.id)
                    }
                }
                binding.republic.adapter?.run {
                    if (this is ElectionCandidateAdapter) {
                        this.updateFollow(event.id)
                    }
                }
                binding.neutral.adapter?.run {
                    if (this is ElectionCandidateAdapter) {
                        this.updateFollow(event.id)
                    }
                }
            }
        }
    }

    /**
     * A null adapter marks a list that has not been set up; only then are the decoration and
     * layout manager added. addItemDecoration stacks, so adding it on every bind would widen the
     * gaps each time. A candidate matching none of the three predicates appears in no list. For
     * example, with two republic candidates and one democrat, neutral receives an empty list.
     */
    fun bindCandidates(candidates: ArrayList<ElectionCandidate>) {
        if (binding.republic.adapter == null) {
            // The 8 dp gap between items is converted to pixels once, at setup.
            binding.republic.addItemDecoration(SpacingDecoration(8.dpToPx().toInt()))
            binding.republic.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            binding.republic.adapter = ElectionCandidateAdapter(
                onClickLister
            ).also {
                it.setCandidates(candidates.filter { item -> item.isRePublic() })
            }
        } else if (binding.republic.adapter is ElectionCandidateAdapter) {
            (binding.republic.adapter as ElectionCandidateAdapter).setCandidates(
                candidates.filter { item -> item.isRePublic() })
        }

        if (binding.democrat.adapter == null) {
            binding.democrat.addItemDecoration(SpacingDecoration(8.dpToPx().toInt()))
            binding.democrat.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            binding.democrat.adapter = ElectionCandidateAdapter(
                onClickLister
            ).also {
                it.setCandidates(candidates.filter { item -> item.isDemocrat() })
            }
        } else if (binding.democrat.adapter is ElectionCandidateAdapter) {
            (binding.democrat.adapter as ElectionCandidateAdapter).setCandidates(
                candidates.filter { item -> item.isDemocrat() })
        }

        if (binding.neutral.adapter == null) {
            binding.neutral.addItemDecoration(SpacingDecoration(8.dpToPx().toInt()))
            binding.neutral.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            binding.neutral.adapter = ElectionCandidateAdapter(
                onClickLister
            ).also {
                it.setCandidates(candidates.filter { item -> item.isNeutral() })
            }
        } else if (binding.neutral.adapter is ElectionCandidateAdapter) {
            (binding.neutral.adapter as ElectionCandidateAdapter).setCandidates(
                candidates.filter { item -> item.isNeutral() })
        }
    }
}
