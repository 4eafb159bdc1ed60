/*
 * Shows election candidates as cards with a name, avatar, border and follow button. setCandidates
 * replaces the whole list, and updateFollow refreshes a single row from the candidate kept in
 * ElectionViewModel.CandidateStore. Every holder is an ElectionCandidateViewHolder, which handles
 * the row and follow clicks and reports them through onClickListener with the fixed summary
 * source.
 */
package app.news.adapter

import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import app.widget2.RoundedIconDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel

import election.holder.CandidateSource
import election.holder.ElectionCandidateViewHolder

import ui.binding.ElectionCandidateBinding as UserCardBinding

class ElectionCandidateAdapter(
    val onClickListener: (View, Any, ClickEventType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val candidates = ArrayList<ElectionCandidate>()
    /**
     * Every holder built by this adapter gets this same source.
     */
    val from = CandidateSource.FromSummary

    // Copies the follow flag of the stored candidate onto the matching list item.
    fun updateFollow(id: Int) {
        // If the store has no candidate with this id, the list is left unchanged.
        val item = ElectionViewModel.CandidateStore.findCandidateById(id) ?: return
        candidates.forEachIndexed { index, candidate ->
            if (candidate.id == id) {
                candidate.setFollow(item.isFollow())
                notifyItemChanged(index)
                // Stops after the first match, so only one row is refreshed even when ids repeat.
                return
            }
        }
    }

    fun setCandidates(candidates: List<ElectionCandidate>) {
        this.candidates.clear()
        this.candidates.addAll(candidates)
        // Redraws every row, since the whole list has been replaced.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return candidates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to cast here because onCreateViewHolder only builds this holder type.
        holder as ElectionCandidateViewHolder
        val candidate = this.candidates[position]
        holder.binding.name.text = candidate.name
        // One drawable serves both while the image loads and when loading fails.
        val shape = RoundedIconDrawable(
            holder.binding.root.context
        )
        Glide.with(holder.binding.avatar)
            .load(candidate.headImage)
            .placeholder(shape)
            .error(shape)
            .into(holder.binding.avatar)

        val border = candidate.getBorderColor()
        holder.binding.boarder.setStrokeColorResource(border)

        // Both branches set alpha because recycled holders keep the previous candidate's value, so
        // a faded card would stay faded.
        if (candidate.isOut()) {
            holder.binding.boarder.alpha = 0.3f
            holder.binding.avatar.alpha = 0.3f
        } else {
            holder.binding.boarder.alpha = 1f
            holder.binding.avatar.alpha = 1f
        }

        holder.updateFollowState(candidate)

        holder.binding.root.setDebouncedClickListener {
            holder.onClickNext(it, candidate)
        }

        holder.binding.actonFollow.setDebouncedClickListener {
            holder.onClickFollow(it, candidate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = UserCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ElectionCandidateViewHolder(
            binding,
            this.onClickListener,
            this.from
        )
    }
}
