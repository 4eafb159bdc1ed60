/*
 * Shows a list of strings in a card popup anchored below a view and reports the tapped row's
 * position and text to the listener. The binding initializer runs first during construction: it
 * inflates the card, requires its RecyclerView, sets the window's size and style, and ties
 * dismissal to the activity lifecycle and to taps on the card. The init block then adds a divider
 * decoration and the adapter and loads the items. Each row's holder keeps its position and text
 * from binding so its click handler can dismiss the popup and pass them on.
 */
package app.ui.callbacks

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util5.dpToPx
import app.util5.launchOnLifecycle
import app.util5.setDebouncedClickListener
import app.view.decor.SectionDecoration
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.CardContainerBinding
import ui.binding.TextPairBinding3

class ListPop(
    private val activity: FragmentActivity,
    windowWidth: Int,
    dataList: ArrayList<String>,
    val listener: (Int, String) -> Unit,
) : PopupWindow(activity) {
    /**
     * Declared before the init block, so it is fully built, with contentView set, by the time init
     * reads binding.recyclerView.
     */
    private val binding = run {
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_list, null, false)
        val cardView = view as CardView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val cardContainerBinding = CardContainerBinding(cardView, recyclerView)
        contentView = cardView

        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ContextCompat.getDrawable(activity, UiR.drawable.bg_radius10_c1))
        elevation = dpToPx(10)

        width = windowWidth
        // Long lists are capped at two thirds of the screen width.
        height = if (dataList.size < 5) ViewGroup.LayoutParams.WRAP_CONTENT else {
            val point = Point()
            try {
                activity.resources.displayMetrics.apply {
                    point.x = widthPixels
                    point.y = heightPixels
                }
            } catch (e: Exception) {
                point.x = 1080
                point.y = 1920
            }
            point.x / 3 * 2
        }

        activity.lifecycleScope.launchOnLifecycle(activity.lifecycle) {
            dismiss()
        }

        cardView.setDebouncedClickListener {
            dismiss()
        }

        cardContainerBinding
    }

    private val adapter by lazy {
        ListAdapter()
    }

    init {
        binding.recyclerView.apply {
            addItemDecoration(SectionDecoration(
                activity,
                dpToPx(1).toInt(),
                ContextCompat.getColor(activity, UiR.color.c3))
                .apply {

                    leftInset = dpToPx(16f).toInt()
                })
            adapter = this@ListPop.adapter
        }
        // Items are copied into the adapter's own list, so later changes to dataList do not show
        // in the popup.
        adapter.items.clear()
        adapter.items.addAll(dataList)
        adapter.notifyDataSetChanged()
    }

    fun showAnchored(anchorView: View) {
        try {
            // Nothing is shown once the activity is finishing or destroyed, and any exception from
            // showing is printed rather than thrown.
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Placed 10 dp below the anchor.
                showAsDropDown(anchorView, 0, dpToPx(10).toInt(), Gravity.TOP or Gravity.END)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    inner class ListAdapter : RecyclerView.Adapter<ListItemViewHolder>() {
        val items = ArrayList<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_pop, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as AppCompatTextView
            // The same text view serves as both the root and the label of the binding.
            return ListItemViewHolder(TextPairBinding3(textView, textView))
        }

        override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
            items[position].let {
                // Position and text are stored on the holder at each bind so the click handler
                // uses the row as last bound.
                holder.itemPosition = position
                holder.text = it

                holder.binding.label.text = it
            }
        }

        override fun getItemCount() = items.size
    }

    inner class ListItemViewHolder(
        val binding: TextPairBinding3
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setDebouncedClickListener {
                // Dismisses the popup before notifying the listener with the stored position and
                // text.
                dismiss()

                listener(itemPosition, text!!)
            }
        }

        var itemPosition = 0
        var text: String? = null
    }
}
