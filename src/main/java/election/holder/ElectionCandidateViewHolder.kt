/*
 * Binds one election candidate row and turns its taps into coroutines. A row tap launches
 * CandidateClickContinuation, and the follow button launches CandidateFollowContinuation. Both run
 * in the hosting activity's lifecycleScope, so they are cancelled when that activity is destroyed.
 * After a successful request, the follow coroutine calls back into updateFollowState. Both
 * continuations read from to decide whether to log analytics.
 */
package election.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.ElectionCandidateBinding
import kotlinx.coroutines.launch

class ElectionCandidateViewHolder(
    val binding: ElectionCandidateBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val from: CandidateSource
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A followed row hides the follow flag and shows the followed label in one color. An
     * unfollowed row shows the flag and the follow label in another color. The state comes from
     * isFollowed(), not isFollow() == 1.
     */
    fun updateFollowState(candidate: ElectionCandidate) {
        val modelFollowed = candidate.isFollowed()
        if (modelFollowed) {
            binding.followFlg.visibility = View.GONE
            binding.titleText.text = binding.root.context.getString(R.string.App_Me_Followed_Media)
            binding.titleText.setTextColor(binding.root.context.getColor(UiR.color.i1_4))
        } else {
            binding.followFlg.visibility = View.VISIBLE
            binding.titleText.text = binding.root.context.getString(R.string.App_Common_Follow)
            binding.titleText.setTextColor(binding.root.context.getColor(UiR.color.c5))
        }
    }

    /** A row tap opens the candidate; only a FragmentActivity row has a scope to run it in. */
    fun onClickNext(view: View, candidate: ElectionCandidate) {
        val context = view.context
        // If the context is not a FragmentActivity, for example a wrapped context, the tap does
        // nothing.
        if (context is FragmentActivity) {
            context.lifecycleScope.launch(block = CandidateClickContinuation(this, candidate))
        }
    }

    /** The follow button toggles the candidate's follow state the same way. */
    fun onClickFollow(view: View, candidate: ElectionCandidate) {
        val context = view.context
        if (context is FragmentActivity) {
            context.lifecycleScope.launch(block = CandidateFollowContinuation(this, candidate))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
