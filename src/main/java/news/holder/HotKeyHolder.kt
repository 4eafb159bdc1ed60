/*
 * Shows trending keywords as wrapping chips inside a feed row. HotKeyHolder owns a nested
 * RecyclerView with a row-direction Flexbox layout, and bind replaces the chip list and redraws it
 * whole. Each chip shows its keyword and a follow icon whose look is read from FollowTagStore at
 * bind time. Tapping the keyword sends the item to the feed callback as CLICK_HOT_KEY, and tapping
 * the icon toggles the follow through followHotKey on an IO dispatcher.
 */
package news.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import ui.binding.ItemNewsHotKeyBinding
import ui.binding.TagsHolderBinding
import app.follow.FollowTagStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import androidx.viewbinding.ViewBindings

class HotKeyHolder(
    binding: TagsHolderBinding,
    onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val onClickListener = onClickLister
    val adapter = HotKeyAdapter(onClickLister)

    init {
        // FlexDirection.ROW lays the chips out left to right and wraps them onto a new line when a
        // line fills.
        val layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
        binding.apply {
            tags.layoutManager = layoutManager
            tags.adapter = adapter
        }
    }

    fun bind(item: NewsModel.HotSearchTermItem) {
        val tagList = item.list
        // The list is cleared before adding, so a rebound row never keeps chips from its previous
        // item; notifyDataSetChanged then redraws every chip.
        adapter.items.clear()
        adapter.items.addAll(tagList)
        adapter.notifyDataSetChanged()
    }

    inner class HotKeyAdapter(val onClickLister: (View, Any, ClickEventType) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = arrayListOf<DailyTrendingNewsInfo>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_hot_key, parent, false)
            val card = view as MaterialCardView
            // id always holds the view currently being looked up, so when one is missing the
            // exception names that view; for example, a layout that lacks tv_hot_key fails with
            // that resource name.
            var id = R.id.iv_follow
            val ivFollow = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
            if (ivFollow != null) {
                id = R.id.ll_content
                val llContent = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                if (llContent != null) {
                    id = R.id.tv_hot_key
                    val tvHotKey = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (tvHotKey != null) {
                        // The card is passed twice, once as the root and once as the card field.
                        val itemBinding = ItemNewsHotKeyBinding(card, card, ivFollow, llContent, tvHotKey)
                        return HotKeyViewHolder(itemBinding, onClickLister)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder as HotKeyViewHolder).apply {
                // Storing the item lets the click listeners, which are set once in the holder's
                // init, act on whatever item is currently bound.
                info = item
                binding.apply {
                    tvHotKey.text = item.keywords
                    // Follow state is read at bind time: followed chips show the check icon on a
                    // c5_7 card and the rest show the add icon on c2, with both icons tinted c5.
                    val tagIsFollow = FollowTagStore.containsTag(item.keywords ?: "")
                    if (tagIsFollow) {
                        ivFollow.setImageResource(R.drawable.icon_line_determine)
                        ivFollow.setColorFilter(
                            ContextCompat.getColor(root.context, com.telrenia.android.localnews.ui.R.color.c5)
                        )
                        card.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context, com.telrenia.android.localnews.ui.R.color.c5_7
                            )
                        )
                    } else {
                        ivFollow.setImageResource(R.drawable.icon_line_add)
                        ivFollow.setColorFilter(
                            ContextCompat.getColor(root.context, com.telrenia.android.localnews.ui.R.color.c5)
                        )
                        card.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context, com.telrenia.android.localnews.ui.R.color.c2
                            )
                        )
                    }
                }
            }
        }


    }

    inner class HotKeyViewHolder(
        val binding: ItemNewsHotKeyBinding,
        val onClickLister: (View, Any, ClickEventType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is null until the first bind, and clicks are ignored while it is null.
         */
        var info: DailyTrendingNewsInfo? = null

        init {
            binding.apply {
                llContent.setDebouncedClickListener {
                    info?.let { item -> onClickLister(llContent, item, ClickEventType.CLICK_HOT_KEY) }
                }
                ivFollow.setDebouncedClickListener {
                    info?.let { item ->
                        val isFollowed = FollowTagStore.containsTag(item.keywords ?: "")
                        CoroutineScope(Dispatchers.Main).launch {
                            // The store write runs on IO, and followHotKey switches back to Main
                            // for its toast.
                            withContext(Dispatchers.IO) {
                                followHotKey(item, isFollowed)
                            }
                        }
                    }
                }
            }
        }
    }

}
