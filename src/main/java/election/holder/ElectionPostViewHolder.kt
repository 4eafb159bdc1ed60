/*
 * Binds an election discussion post into its row. bindNews fills the header, expandable content,
 * publish time, faction badge, location and hot comment from realElectionContent. It routes root
 * taps, faction taps and raw touches to the shared onClickLister. When a comment is tapped,
 * updateAdapterPosition records this row's position in the adapter that hosts it. pageType must be
 * set before bindNews for the discuss menu to be wired.
 */
package election.holder

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.adapter.NewsFeedAdapter
import app.news.adapter.SmallNewsAdapter
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.model.News
import ui.binding.ElectionDiscussItemBinding as ElectionPostBinding
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.widget.interaction.InteractionView
import actions.NewsDetailAdapter

class ElectionPostViewHolder(
    val binding: ElectionPostBinding,
    val onClickLister: (View?, Any?, ClickEventType) -> Unit,
    val allowInteraction: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by the caller. Only the value "discuss" changes behavior, by wiring the header menu to
     * NewsMenuAction.
     */
    var pageType = ""

    fun bindNews(news: News) {
        // A post without election content clears the election views and rebinds the root click
        // before returning early.
        val realElectionContent = news.realElectionContent ?: run {
            binding.content.setOriginalText(SpannableString(""))
            binding.time.text = ""
            binding.faction.visibility = View.GONE
            binding.cityName.visibility = View.GONE
            binding.locationIcon.visibility = View.GONE
            binding.dot.visibility = View.GONE
            binding.root.setDebouncedClickListener {
                onClickLister.invoke(it, news, ClickEventType.CLICK_ROOT_LAYOUT)
            }
            return
        }

        // The header is made non-interactive when allowInteraction is false.
        binding.topView.bindNews(news, !allowInteraction)
        if(pageType == "discuss") {
            // The menu choice is dropped unless both the activity and the item are present.
            binding.topView.onItemClick = { pos, activity, item ->
                if (activity != null && item != null) NewsMenuAction().invoke(pos, activity, item)
            }
        }
        // Content is always shown fully expanded.
        binding.content.expanded = true
        binding.content.setOriginalText(SpannableString(realElectionContent.content))
        binding.time.text = realElectionContent.getPublish(binding.root.context)
        // support holds a string resource id. If it is present, the badge shows that string with
        // the post's support background and text colors; if null, the badge is hidden.
        realElectionContent.support.let {
            if (it != null) {
                binding.faction.visibility = View.VISIBLE
                binding.factionName.text = binding.root.context.getString(it)
                binding.faction.setBackgroundColor(binding.root.context.getColor(realElectionContent.supportColor))
                binding.factionName.setTextColor(binding.root.context.getColor(realElectionContent.supportTextColor))
            } else {
                binding.faction.visibility = View.GONE
            }
        }

        // The city name, location icon and separator dot are shown or hidden together. An empty or
        // null displayArea hides all three.
        if (TextUtils.isEmpty(realElectionContent.displayArea)) {
            binding.cityName.visibility = View.GONE
            binding.locationIcon.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.locationIcon.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = realElectionContent.displayArea
        }

        //评论
        binding.hotCommentView.bindHotComment(news, object : InteractionView.OnCommentClickListener {
            override fun onCommentClick() {
                updateAdapterPosition()
            }
        })

        binding.root.setDebouncedClickListener {
            onClickLister.invoke(it, news, ClickEventType.CLICK_ROOT_LAYOUT)
        }
        // Faction taps are not forwarded while the row is inside the faction screen itself.
        if(binding.root.context !is ElectionDiscussFactionActivity) {
            binding.faction.setDebouncedClickListener {
                onClickLister.invoke(it, realElectionContent, ClickEventType.CLICK_ELECTION_DISCUSS_FACTION)
            }
        }

        // Every touch is forwarded as DEFAULT with a null view and the event as item. Returning
        // false lets the click listener still fire.
        binding.root.setOnTouchListener { _, event ->  onClickLister.invoke(null, event, ClickEventType.DEFAULT); false }
    }

    /**
     * A null bindingAdapter does nothing, and adapters other than the three listed are left
     * untouched. If the holder is not bound at that moment, bindingAdapterPosition yields
     * NO_POSITION (-1), which is stored as is.
     */
    fun updateAdapterPosition() {
        bindingAdapter?.apply {
            when (this) {
                is NewsFeedAdapter -> {
                    cachedPosition = bindingAdapterPosition
                }

                is NewsDetailAdapter -> {
                    lastAttachedPosition = bindingAdapterPosition
                }

                is SmallNewsAdapter -> {
                    lastPosition = bindingAdapterPosition
                }
            }
        }
    }

}
