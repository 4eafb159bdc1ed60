/*
 * Shows top-level news categories as a row of text items and styles each item with a highlight and
 * a shape background. A full bind sets both styles from displayMode and position. The payload
 * overload lets callers restyle a row through notifyItemChanged with an Int payload, without
 * rebinding its text or click handler. Every holder shares the one CategorySelectHandler, and each
 * row's click goes through a debounced CategoryClickHandler.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

import app.discovery.CategorySelectHandler
import news.holder.CategoryClickHandler
import news.holder.DiscoveryItemHolder
import app.util5.setDebouncedClickListener
import ui.binding.TextOnlyBinding

class CategoryAdapter(
    val context: Context,
    val categories: List<NewsTopCategory>,
    val onClickListener: CategorySelectHandler
) : RecyclerView.Adapter<DiscoveryItemHolder>() {

    /**
     * Payload values are matched by equality in the partial bind, not as bits, so a combined value
     * such as 3 matches no branch.
     */
    val PAYLOAD_SHOW_FIRST = 1
    val PAYLOAD_HIDE_FIRST = 2
    val PAYLOAD_HIDE_OTHERS = 4
    /**
     * At 0 the first row gets the highlight and the second row gets the shape background; any
     * other value leaves every row plain.
     */
    var displayMode = 0
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(
        holder: DiscoveryItemHolder,
        position: Int
    ) {
        with(holder) {
            val category = categories[position]
            if (displayMode == 0) {
                if (position == 0) {
                    setShapeBackground(false)
                    setHighlighted(true)
                } else if (position == 1) {
                    setHighlighted(false)
                    setShapeBackground(true)
                } else {
                    setShapeBackground(false)
                    setHighlighted(false)
                }
            } else {
                setShapeBackground(false)
                setHighlighted(false)
            }
            binding.rootView.run {
                text = category.name
                // The position is captured at bind time, so if items move, the handler keeps the
                // old index until the row is bound again.
                setDebouncedClickListener(CategoryClickHandler(holder,position,category))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DiscoveryItemHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_discovery_category, parent, false)
            ?: throw NullPointerException("rootView")
        // The inflated root must itself be a TextView, or this cast throws.
        val binding = TextOnlyBinding(root as TextView)
        return DiscoveryItemHolder(context, binding, onClickListener)
    }

    override fun onBindViewHolder(
        holder: DiscoveryItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. An empty list falls back to a full bind through super,
        // and a non-Int payload or an unmatched value changes nothing.
        if (payloads.isNotEmpty()) {
            with(holder) {
                val payload = payloads[0]
                if (payload is Int) {
                    when (payload) {
                        PAYLOAD_SHOW_FIRST -> {
                            setShapeBackground(true)
                        }
                        PAYLOAD_HIDE_FIRST -> {
                            setShapeBackground(false)
                        }
                        PAYLOAD_HIDE_OTHERS -> {
                            setHighlighted(false)
                        }
                        0 -> {
                            setHighlighted(true)
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
