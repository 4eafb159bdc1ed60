/*
 * Shows search-history keywords as tappable labels built from item_search_history. keys is a
 * public list that callers fill and that onBindViewHolder reads by position. Each label's click
 * handler is created with the holder and the label's key.
 */
package app.news.adapter

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.MultiClosure1
import app.news.search.SearchHistoryKeyClickListener
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import ui.binding.FrameLabelBinding
import news.holder.ClickableViewHolder

class SearchHistoryAdapter(val onClickListener: SearchHistoryKeyClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changing this list notifies nothing, so the caller has to refresh the adapter itself.
     */
    val keys = mutableListOf<String>()
    override fun getItemCount(): Int {
        return keys.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        holder as ClickableViewHolder
        val key = keys[p]
        holder.binding.label.apply {
            text = key
            // The handler is rebuilt on every bind, so a recycled row reports the key it currently
            // shows.
            setDebouncedClickListener(MultiClosure1(3,holder, key))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, p: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        val tvKeyId = R.id.tv_key
        val tvKey = ViewBindings.findChildViewById<TextView>(view, tvKeyId)
        // a missing view fails with its resource name
        if (tvKey == null) {
            // Inflation fails with the name of the missing tv_key view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(tvKeyId))
        }
        // The root of item_search_history must be a FrameLayout, or the cast throws.
        return ClickableViewHolder(FrameLabelBinding(view as FrameLayout, tvKey),onClickListener)
    }

}
