/*
 * Shows a list of tags as cards, all inflated from the single item_tag layout. The label text
 * depends on the TagBean subtype, and tapping a card passes the holder and its tag to a handler
 * that uses onClickLister through the holder. The tags are copied in once at construction.
 */
package app.news.adapter

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.UiActionFunction
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import app.functions.TriFunction
import ui.binding.CardTextBinding2
import news.holder.TapHolder
import app.news.adapter.TagItem as TagBean

class TagAdapter(tags: ArrayList<TagBean>, val onClickLister: TriFunction<View, Any, ClickEventType, Unit>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is filled from the constructor argument in init, so later changes to the caller's
     * ArrayList do not reach the adapter.
     */
    val tags = mutableListOf<TagBean>()

    init {
        this.tags.clear()
        this.tags.addAll(tags)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    /**
     * AreaTag maps to 1, CategoryTag to 2, MediaTag to 3 and anything else to 0.
     * onCreateViewHolder ignores these, so every type gets the same layout.
     */
    override fun getItemViewType(position: Int): Int {
          return when (tags[position]) {
            is TagBean.AreaTag -> {
                1
            }
            is TagBean.CategoryTag -> {
                2
            }
            is TagBean.MediaTag -> {
                3
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        if (holder is TapHolder) {
            val bean = tags[p]
            // MediaTag, and any subtype not checked below, is shown with this empty text.
            var showValue = ""
            if (bean is TagBean.NormalTag) {
                showValue = bean.tag
            }
            if (bean is TagBean.AreaTag) {
                // Area tags show the name returned by their keyWord, not a raw tag string.
                showValue = bean.keyWord.getShowName()
            }
            if (bean is TagBean.CategoryTag) {
                showValue = bean.tag
            }
            holder.binding.apply {
                text.text = showValue
                // The click handler receives the bean bound at this position, so a recycled card
                // reports its current tag.
                root.setDebouncedClickListener(UiActionFunction(2,holder, bean))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false)
        // views are looked up by hand; a missing one fails with its resource name
        var missingId = R.id.tag_name
        val tagName = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (tagName != null) {
            missingId = R.id.tag_prefix
            // tag_prefix only has to exist; only tag_name is passed to the binding.
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                return TapHolder(CardTextBinding2(view as MaterialCardView, tagName),onClickLister)
            }
        }
        // missingId names the first view that was not found, whether tag_name or tag_prefix.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
