/*
 * Keeps a candidate detail row's follow button in step with the candidate's follow state through
 * two paths: updateFollowState draws it straight from a given candidate, and an event listener set
 * up at construction redraws it when a CandidateFollowUpdateEvent arrives from somewhere other
 * than the single detail page. Both paths apply the same two looks: background colour, icon and
 * label for followed or not followed. The listener only acts when the row's root tag equals the
 * event's candidate id, so whoever binds the row must set that tag.
 */
package election.holder

import com.telrenia.android.localnews.ui.election.ElectionViewModel
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.ItemElectionCandidateDetailBinding as ElectionCandidateDetailBinding
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.Dispatchers

class CandidateDetailViewHolder(
    val binding: ElectionCandidateDetailBinding,
    val onClickLister: (View, Any, ClickEventType?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is registered only when the view's context is a FragmentActivity; otherwise the
     * row never hears follow changes made elsewhere.
     */
    init {
        (binding.root.context as? FragmentActivity)?.let {
            // Follow changes made elsewhere are observed while the activity is at least CREATED
            SharedViewModels.createViewModel()?.observeEvent(
                it,
                CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: CandidateFollowUpdateEvent ->
                if (event.from == CandidateSource.FromSingleDetail) return@observeEvent
                // Rows are recycled, so the tag ties this row to one candidate; an event for id 42
                // changes nothing unless the tag is currently 42.
                if (binding.root.tag == event.id) {
                    binding.apply {
                        // The state is read from CandidateStore, not from the event; if no
                        // candidate with that id is stored, the row shows the not-followed look.
                        if (ElectionViewModel.CandidateStore.findCandidateById(event.id)?.isFollowed() == true) {
                            actonFollow.setBackgroundColor(
                                root.context.getColor(UiR.color.i1_5)
                            )
                            followFlg.setImageResource(R.drawable.icon_line_determine)
                            followStatus.text = root.context.getString(R.string.App_Me_Followed_Media)
                        } else {
                            actonFollow.setBackgroundColor(
                                root.context.getColor(UiR.color.c5)
                            )
                            followFlg.setImageResource(R.drawable.icon_line_add)
                            followStatus.text = root.context.getString(R.string.App_Common_Follow)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws from the candidate passed in, with no store lookup; CandidateFollowAction calls this
     * after its own change, because the listener above ignores events from the single detail page.
     */
    fun updateFollowState(candidate: ElectionCandidate) {
        binding.apply {
            if (candidate.isFollowed()) {
                actonFollow.setBackgroundColor(
                    root.context.getColor(UiR.color.i1_5)
                )
                followFlg.setImageResource(R.drawable.icon_line_determine)
                followStatus.text = root.context.getString(R.string.App_Me_Followed_Media)
            } else {
                actonFollow.setBackgroundColor(
                    root.context.getColor(UiR.color.c5)
                )
                followFlg.setImageResource(R.drawable.icon_line_add)
                followStatus.text = root.context.getString(R.string.App_Common_Follow)
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
