/*
 * Shows election cartogram cells in a RecyclerView with a single kind of row. onCreateViewHolder
 * inflates the item layout, looks up each required child by id and builds a
 * GuidelineLayoutBinding, which CartogramViewHolder keeps. onBindViewHolder takes the cell at the
 * same position in items and hands it to bind. bind writes the cell's name and hides the vote part
 * when the cell has no info. Otherwise it splits the bar by moving two guidelines to vote
 * fractions of the total.
 */
package app.widget2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.election.ElectionCartogramInfo
import ui.binding.GuidelineLayoutBinding
import androidx.viewbinding.ViewBindings

class ElectionCartogramAdapter(onClickLister: CartogramInfoCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every entry must be an ElectionCartogramInfo, because onBindViewHolder casts it and any
     * other type throws ClassCastException at bind time.
     */
    val items = ArrayList<Any>()

    override fun getItemCount(): Int = items.size


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_election_cartogram,
            parent,
            false
        )
        // id is reassigned before each lookup, so when one comes back null the exception below
        // names the first missing view in this lookup order.
        var id = R.id.content
        val content = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
        if (content != null) {
            id = R.id.dem
            val dem = ViewBindings.findChildViewById<View>(view, id)
            if (dem != null) {
                id = R.id.empty
                val empty = ViewBindings.findChildViewById<View>(view, id)
                if (empty != null) {
                    // The inflated root itself must be a ConstraintLayout, or this cast throws.
                    val rootLayout = view as ConstraintLayout
                    id = R.id.guideline1
                    val guidelineStart = ViewBindings.findChildViewById<View>(view, id) as Guideline?
                    if (guidelineStart != null) {
                        id = R.id.guideline2
                        val guidelineEnd = ViewBindings.findChildViewById<View>(view, id) as Guideline?
                        if (guidelineEnd != null) {
                            id = R.id.rep
                            val rep = ViewBindings.findChildViewById<View>(view, id)
                            if (rep != null) {
                                id = R.id.tv_electoral_votes
                                val labelOne = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                if (labelOne != null) {
                                    id = R.id.tv_name
                                    val labelTwo = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (labelTwo != null) {
                                        // The vote bar (content) is the part a cell without votes hides.
                                        return CartogramViewHolder(
                                            GuidelineLayoutBinding(
                                                rootLayout, dem, empty, content, guidelineStart,
                                                guidelineEnd, rep, labelOne, labelTwo
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id held at that
        // moment into a readable name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val cartogramViewHolder = holder as CartogramViewHolder
        val cartogramInfo = items[position] as ElectionCartogramInfo
        cartogramViewHolder.bind(cartogramInfo)
    }

    /**
     * Keeps the binding built in onCreateViewHolder and is bound again as rows are reused, so bind
     * sets the visibility in both branches.
     */
    inner class CartogramViewHolder(val binding: GuidelineLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(cartogramInfo: ElectionCartogramInfo) {
            binding.tvDay2.text = cartogramInfo.name
            val info = cartogramInfo.info
            // Without info, the whole vote part is hidden and only the name shows.
            if (info == null) {
                binding.dayHolder.visibility = View.GONE
            } else {
                binding.dayHolder.visibility = View.VISIBLE
                cartogramInfo.info?.let {
                    binding.tvDay1.text = it.total.toString()

                    // A zero total would divide by zero, so both guidelines go to 0 and the holder
                    // takes a fixed background colour from the resources instead.
                    if (it.total == 0) {
                        binding.guide1.setGuidelinePercent(0f)
                        binding.guide2.setGuidelinePercent(0f)
                        binding.dayHolder.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.election_republic_nk_70
                            )
                        )
                    } else {
                        // The 1.0f factor forces float division. With demVotes 30, repVotes 20 and
                        // total 100, guide1 sits at 0.3 and guide2 at 0.5, which leaves 0.5 past
                        // guide2.
                        binding.guide1.setGuidelinePercent(
                            it.demVotes * 1.0f / it.total
                        )
                        binding.guide2.setGuidelinePercent(
                            (it.demVotes + it.repVotes) * 1.0f / it.total
                        )
                    }
                }
            }
        }
    }
}
