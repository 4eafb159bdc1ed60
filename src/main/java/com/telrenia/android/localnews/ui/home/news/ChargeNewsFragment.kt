/*
 * Shows a news card with a cover image, a description and a title. Each child view must be present
 * or createBinding throws, and debounced clicks on the card root are passed to a callback.
 */
package com.telrenia.android.localnews.ui.home.news

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import ui.binding.CardRootBinding
import app.ui.callbacks2.CallbackDispatcher as NewsClickCallback
import app.util5.setDebouncedClickListener

class ChargeNewsFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * id tracks the child currently being looked up, so the exception names the first missing view
     * among the cover, the description and the title.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_charge_news, null, false)
        var id = R.id.ivCover
        val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (cover != null) {
            id = R.id.tv_desc
            val description = ViewBindings.findChildViewById<TextView>(view, id)
            if (description != null) {
                id = R.id.tv_title
                val title = ViewBindings.findChildViewById<TextView>(view, id)
                if (title != null) {
                    return CardRootBinding(view as CardView, cover, description, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val cardBinding = binding as CardRootBinding?
    }

    override fun setupListeners() {
        (binding as CardRootBinding?)?.rootView?.let {
            // Clicks on the root pass through the debounced listener before the callback is
            // invoked.
            it.setDebouncedClickListener { view -> NewsClickCallback(this, 4)(view) }
        }
    }
}
