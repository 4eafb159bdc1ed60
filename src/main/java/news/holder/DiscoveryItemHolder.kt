/*
 * Holds one discovery category item whose root view is the text view itself, and restyles it in
 * place: setHighlighted switches between two text and background color pairs, while
 * setShapeBackground resets the text color and applies one of two drawable backgrounds.
 */
package news.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.discovery.CategorySelectHandler
import com.telrenia.android.localnews.R.drawable
import com.telrenia.android.localnews.ui.R.color
import ui.binding.TextOnlyBinding
import android.content.Context

/**
 * The item view is binding.rootView itself, so colors and backgrounds set here cover the whole
 * item.
 */
class DiscoveryItemHolder(
    val context: Context,
    val binding: TextOnlyBinding,
    val onClickListener: CategorySelectHandler,
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Both branches set the text and the background color, so a recycled holder never keeps colors
     * from the other state.
     */
    fun setHighlighted(highlight: Boolean) {
        if (highlight) {
            binding.rootView.setTextColor(
                ContextCompat.getColor(context, color.t1)
            )
            binding.rootView.setBackgroundColor(
                ContextCompat.getColor(context, color.c1)
            )
        } else {
            binding.rootView.setTextColor(
                ContextCompat.getColor(context, color.t2)
            )
            binding.rootView.setBackgroundColor(
                ContextCompat.getColor(context, color.c2)
            )
        }
    }

    /**
     * The text color is always t2 here, so calling this after setHighlighted(true) drops the
     * highlight text color, and the drawable replaces any solid background color set earlier.
     */
    fun setShapeBackground(shape2: Boolean) {
        binding.rootView.setTextColor(
            ContextCompat.getColor(context, color.t2)
        )
        if (shape2) {
            binding.rootView.setBackgroundResource(drawable.ic_shape_discovery_2)
        } else {
            binding.rootView.setBackgroundResource(drawable.ic_shape_discovery_1)
        }
    }

}
