/*
 * Inflates item_local_expand for a list footer, binds its required views by hand, and shows load
 * errors. The init block looks the views up one by one and throws if any is missing, so binding is
 * always set once construction returns. showLoadState sets visibilities from the error message and
 * reattaches both click listeners. Those listeners report a retry only while the error text is
 * visible.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telrenia.android.localnews.R
import app.functions.TriFunction
import androidx.paging.LoadState
import androidx.viewbinding.ViewBindings
import ui.binding.LinearCircularProgressBinding

class LoadStateViewHolder(
    parent: ViewGroup,
    val onClickLister: TriFunction<View, Any?, ClickEventType, Unit>
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_local_expand, parent, false
    )
) {

    /**
     * Assigned only in init, after every lookup succeeds.
     */
    val binding: LinearCircularProgressBinding
    init {
        // bind the inflated layout, failing on the first required view that is missing
        var id = R.id.action_change_location
        // Stays null unless all six lookups succeed.
        var bound: LinearCircularProgressBinding? = null
        val actionChangeLocation = ViewBindings.findChildViewById<View>(itemView, id) as ConstraintLayout?
        if (actionChangeLocation != null) {
            id = R.id.change_name
            // This view, like icon_location, is checked for presence but not kept in the binding.
            if ((ViewBindings.findChildViewById<View>(itemView, id) as TextView?) != null) {
                id = R.id.error_msg
                val errorMsg = ViewBindings.findChildViewById<View>(itemView, id) as TextView?
                if (errorMsg != null) {
                    id = R.id.icon_location
                    if ((ViewBindings.findChildViewById<View>(itemView, id) as AppCompatImageView?) != null) {
                        id = R.id.progress_bar
                        val progressBar = ViewBindings.findChildViewById<View>(itemView, id) as CircularProgressIndicator?
                        if (progressBar != null) {
                            id = R.id.retry_button
                            val retryButton = ViewBindings.findChildViewById<View>(itemView, id) as TextView?
                            if (retryButton != null) {
                                // The root must be a LinearLayout, or this cast throws.
                                bound = LinearCircularProgressBinding(
                                    itemView as LinearLayout,
                                    actionChangeLocation,
                                    errorMsg,
                                    progressBar,
                                    retryButton
                                )
                            }
                        }
                    }
                }
            }
        }
        if (bound == null) {
            // id still holds the last ID tried, which is the first missing one; for example, a
            // missing error_msg stops the chain with id set to R.id.error_msg.
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = bound
    }

    fun showLoadState(loadState: LoadState.Error) {
        binding.progressBar.visibility = View.GONE
        binding.retryButton.visibility = View.VISIBLE
        // The messages "NextPage" and "empty" hide all three views, overriding the two lines
        // above, so the footer shows no error, retry button or progress.
        if (loadState.error.message == "NextPage") {
            binding.errorMsg.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else if (loadState.error.message == "empty") {
            binding.errorMsg.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else {
            binding.errorMsg.visibility = View.VISIBLE
            // A null message matches neither string and reaches here, showing the error view with
            // empty text.
            binding.errorMsg.text = loadState.error.message
            binding.retryButton.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
        // Set again on each call, replacing the earlier listener.
        binding.retryButton.setOnClickListener {
            // When the error text is hidden, as after "NextPage" or "empty", the click does
            // nothing.
            if (binding.errorMsg.visibility == View.VISIBLE) {
                onClickLister.invoke(it, null, ClickEventType.CLICK_RETRY)
            }
        }
        // Tapping the change-location area reports the same retry event.
        binding.actionChangeLocation.setOnClickListener {
            if (binding.errorMsg.visibility == View.VISIBLE) {
                onClickLister.invoke(it, null, ClickEventType.CLICK_RETRY)
            }
        }
    }

}
