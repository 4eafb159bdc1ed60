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
    private val binding: ItemElectionCandidateSummaryBinding,
    private val onClickLister: (View, Any, ClickEventType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        if (binding.root.context is FragmentActivity) {
            val activity = binding.root.context as FragmentActivity
            // Keep the candidate lists in sync with follow changes made elsewhere
            SharedViewModels.getEventBus()?.observeEvent(
                activity,
                CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: CandidateFollowUpdateEvent ->
                binding.democratList.adapter?.run {
                    // The event is forwarded to all three lists along with its source, so each
                    // adapter decides what to redraw.
                    if (this is ElectionCandidateAdapter) {
                        this.updateCandidateFollowState(event.id, event.source)
                    }
                }
                binding.republicList.adapter?.run {
                    if (this is ElectionCandidateAdapter) {
                        this.updateCandidateFollowState(event.id, event.source)
                    }
                }
                binding.neutralList.adapter?.run {
                    if (this is ElectionCandidateAdapter) {
                        this.updateCandidateFollowState(event.id, event.source)
                    }
                }
            }
        }
    }

    fun bindCandidates(candidates: ArrayList<ElectionCandidate>) {
        // A null adapter marks the first bind. The decoration and layout manager are added only
        // then, because adding a decoration on every bind would stack the spacing.
        if (binding.republicList.adapter == null) {
            binding.republicList.addItemDecoration(SpacingDecoration(8.dpToPx().toInt()))
            binding.republicList.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            binding.republicList.adapter = ElectionCandidateAdapter(
                onClickLister
            ).also {
                // Each list receives its own filtered slice of the same input. A candidate
                // matching none of the three checks appears in no list.
                it.setCandidates(candidates.filter { item -> item.isRePublic() })
            }
        } else if (binding.republicList.adapter is ElectionCandidateAdapter) {
            (binding.republicList.adapter as ElectionCandidateAdapter).setCandidates(
                candidates.filter { item -> item.isRePublic() })
        }

        if (binding.democratList.adapter == null) {
            binding.democratList.addItemDecoration(SpacingDecoration(8.dpToPx().toInt()))
            binding.democratList.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            binding.democratList.adapter = ElectionCandidateAdapter(
                onClickLister
            ).also {
                it.setCandidates(candidates.filter { item -> item.isDemocrat() })
            }
        } else if (binding.democratList.adapter is ElectionCandidateAdapter) {
            (binding.democratList.adapter as ElectionCandidateAdapter).setCandidates(
                candidates.filter { item -> item.isDemocrat() })
        }

        if (binding.neutralList.adapter == null) {
            binding.neutralList.addItemDecoration(SpacingDecoration(8.dpToPx().toInt()))
            binding.neutralList.layoutManager =
                FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
            binding.neutralList.adapter = ElectionCandidateAdapter(
                onClickLister
            ).also {
                it.setCandidates(candidates.filter { item -> item.isNeutral() })
            }
        } else if (binding.neutralList.adapter is ElectionCandidateAdapter) {
            (binding.neutralList.adapter as ElectionCandidateAdapter).setCandidates(
                candidates.filter { item -> item.isNeutral() })
        }
    }
}
